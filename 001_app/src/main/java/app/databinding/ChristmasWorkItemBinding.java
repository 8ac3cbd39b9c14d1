/*
 * Typed holder for one item of a works list: a cover image, a title and a like toggle, with
 * bindable works and position values set through setters a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChristmasWorkItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final AppCompatCheckedTextView likeCheck;

    /**
     * Views are assigned in parameter order, and the 0 passed to ViewDataBinding registers no
     * observable fields.
     */
    public ChristmasWorkItemBinding(Object _bindingComponent, View _root, ShapeableImageView coverImage, MaterialTextView titleText, AppCompatCheckedTextView likeCheck) {
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.likeCheck = likeCheck;
    }

    public abstract void setWorks(@Nullable ChristmasWorks works);

    public abstract void setPosition(int position);
    @Bindable
    public ChristmasWorks works;
    /**
     * position is an int, so before setPosition is first called it reads as 0 rather than as
     * absent.
     */
    @Bindable
    public int position;

}
