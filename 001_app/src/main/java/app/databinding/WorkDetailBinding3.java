/*
 * Abstract binding for the header of a work detail page. It holds thirteen views (cover, avatar,
 * badge, share and thumb images, a divider, a like check and six text views) and two bindable
 * values: a WorkDetailUiState and a WorkDetailActivity.AuthorClickHandler presenter. A concrete
 * subclass implements setWorkItem and setPresenter, and inflate creates it from
 * item_work_detail_header.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.WorkDetailUiState;
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

public abstract class WorkDetailBinding3 extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final ShapeableImageView shareImage;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * A CheckedTextView, so it keeps a checked state in addition to its text.
     */
    @NonNull
    public final CheckedTextView likeCheck;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView authorText;
    @NonNull
    public final ShapeableImageView thumbImage;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final MaterialTextView priceText;
    @Bindable
    public WorkDetailUiState workItem;
    @Bindable
    public WorkDetailActivity.AuthorClickHandler presenter;

    static {
        NONE = 0;
    }

    /**
     * Parameters follow the field declaration order exactly, and each one is stored in the field
     * of the same name, so callers must pass the views in that order.
     */
    public WorkDetailBinding3(Object _bindingComponent, View _root,
                              ShapeableImageView coverImage, ShapeableImageView avatarImage,
                              View divider, ShapeableImageView badgeImage,
                              ShapeableImageView shareImage, MaterialTextView titleText,
                              CheckedTextView likeCheck, MaterialTextView dateText,
                              MaterialTextView authorText, ShapeableImageView thumbImage,
                              MaterialTextView countText, MaterialTextView statusText,
                              MaterialTextView priceText) {
        // Reserves no local-field observer slots.
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.shareImage = shareImage;
        this.titleText = titleText;
        this.likeCheck = likeCheck;
        this.dateText = dateText;
        this.authorText = authorText;
        this.thumbImage = thumbImage;
        this.countText = countText;
        this.statusText = statusText;
        this.priceText = priceText;
    }

    public abstract void setWorkItem(@Nullable WorkDetailUiState workItem);

    public abstract void setPresenter(@Nullable WorkDetailActivity.AuthorClickHandler presenter);

    @NonNull
    public static WorkDetailBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must add the returned root
        // view itself. With a null parent, LayoutInflater builds no LayoutParams from the root's
        // layout_ attributes. The generic result is cast to WorkDetailBinding3, so the layout must
        // map to a subclass of it.
        return DataBindingUtil.inflate(inflater, R.layout.item_work_detail_header, null, false);
    }
}
