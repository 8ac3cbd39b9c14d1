/*
 * Gives typed access to a weekly-top card: six cover images, three VIP icons, three author names
 * and a title. It also holds four bindable variables, the title and three artwork entries, that
 * concrete subclasses fill through the abstract setters. The view references are set once in the
 * constructor and never change. No observable fields are tracked, as the zero local field count
 * shows.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.WeeklyTop;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class WeeklyTopItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * The six covers are separate fields rather than an array, so code that works with one cover
     * must pick its field by name.
     */
    @NonNull
    public final ShapeableImageView cover1;

    @NonNull
    public final ShapeableImageView cover2;

    @NonNull
    public final ShapeableImageView cover3;

    @NonNull
    public final ShapeableImageView cover4;

    @NonNull
    public final ShapeableImageView cover5;

    @NonNull
    public final ShapeableImageView cover6;

    /**
     * The VIP icons and the author texts each come as first, second and third triples, named like
     * the three artwork variables.
     */
    @NonNull
    public final ShapeableImageView firstVipIcon;

    @NonNull
    public final ShapeableImageView secondVipIcon;

    @NonNull
    public final ShapeableImageView thirdVipIcon;

    @NonNull
    public final MaterialTextView firstAuthorText;

    @NonNull
    public final MaterialTextView secondAuthorText;

    @NonNull
    public final MaterialTextView thirdAuthorText;

    @NonNull
    public final MaterialTextView titleText;

    @Bindable
    public String title;

    @Bindable
    public WeeklyTop.ArtworkInfo firstArtwork;

    @Bindable
    public WeeklyTop.ArtworkInfo secondArtwork;

    @Bindable
    public WeeklyTop.ArtworkInfo thirdArtwork;

    public WeeklyTopItemBinding(Object _bindingComponent, View _root,
            ShapeableImageView cover1, ShapeableImageView cover2, ShapeableImageView cover3,
            ShapeableImageView cover4, ShapeableImageView cover5, ShapeableImageView cover6,
            ShapeableImageView firstVipIcon, ShapeableImageView secondVipIcon, ShapeableImageView thirdVipIcon,
            MaterialTextView firstAuthorText, MaterialTextView secondAuthorText, MaterialTextView thirdAuthorText,
            MaterialTextView titleText) {
        // Zero tells ViewDataBinding that this layout registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.cover4 = cover4;
        this.cover5 = cover5;
        this.cover6 = cover6;
        this.firstVipIcon = firstVipIcon;
        this.secondVipIcon = secondVipIcon;
        this.thirdVipIcon = thirdVipIcon;
        this.firstAuthorText = firstAuthorText;
        this.secondAuthorText = secondAuthorText;
        this.thirdAuthorText = thirdAuthorText;
        this.titleText = titleText;
    }

    /**
     * Every setter accepts null; the concrete subclass decides how the value reaches the views.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setFirstArtwork(@Nullable WeeklyTop.ArtworkInfo firstArtwork);

    public abstract void setSecondArtwork(@Nullable WeeklyTop.ArtworkInfo secondArtwork);

    public abstract void setThirdArtwork(@Nullable WeeklyTop.ArtworkInfo thirdArtwork);
}
