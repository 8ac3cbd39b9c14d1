/*
 * Holds the views of one art-history list item (a root ConstraintLayout, a shaped image and a
 * title) together with the ArtHistory value bound to it. The constructor only stores the views it
 * is handed and registers no observed fields with ViewDataBinding. The bound value is assigned
 * through the abstract setter, which a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ArtHistory;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ArtHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView ivImg;

    @NonNull
    public final MaterialTextView titleText;

    @Bindable
    public ArtHistory artHistory;

    public ArtHistoryItemBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                                    ShapeableImageView ivImg, MaterialTextView titleText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.ivImg = ivImg;
        this.titleText = titleText;
    }

    public abstract void setArtHistory(@Nullable ArtHistory artHistory);
}
