/*
 * Binds one row of a notification list to a NotificationModel. Changing the model or invalidating
 * marks dirty bits. executeBindings then reads the date and the wrapped notification and pushes an
 * image, three texts and one visibility into the row. A missing model or notification yields null
 * texts and image, which leaves the secondary line hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.Notification;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.image.ImageBindingAdapters;
import app.model.NotificationModel;

public final class NotificationItemBinding extends ItemBinding {
    /**
     * The photo and divider views have no binding tags and are found by id at slots 5 and 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final MaterialTextView subtitleView;
    /**
     * Bit 1 means itemData changed and bit 2 means a full rebind. Both are read and cleared
     * together under the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_photo, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public NotificationItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7,
                null, sViewsWithIds));
    }

    private NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The divider found by id at slot 6 is passed to the base class together with the tagged
        // views at slots 3, 4 and 2.
        super(bindingComponent, root, (View) bindings[6],
                (ShapeableImageView) bindings[3], (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        final ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[5];
        this.itemImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView = (MaterialTextView) bindings[1];
        this.subtitleView.setTag(null);
        this.itemTitle.setTag(null);
        this.itemSubtitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItemData(@Nullable NotificationModel itemData) {
        // Marks bit 1; the next pass rewrites every bound view of the row.
        this.itemData = itemData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int subtitleVisibility = 0;
        boolean hasTitle = false;

        final String dateString;
        String itemImageImg = null;
        String itemTitleText = null;
        String itemSubtitleText = null;
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final NotificationModel itemData = this.itemData;

        Notification notification = null;
        String s = null;
        // Either bit causes a full recompute, because every bound view depends on itemData.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            dateString = ((itemData != null) ? itemData.getDateString() : null);
            if (itemData != null) {
                notification = itemData.getNotification();
            }
            boolean titleNotEmpty;
            if (notification != null) {
                itemImageImg = notification.getImg();
                itemTitleText = notification.getTitle();
                s = notification.getMessage();
            } else {
                // With no notification, the image, title and message all stay null.
                s = null;
                itemImageImg = s;
            }
            // The title counts only when it is non-null and has at least one character.
            titleNotEmpty = (itemTitleText != null && itemTitleText.length() > 0);
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                if (titleNotEmpty) {
                    mDirtyFlags |= 0x8L;
                } else {
                    mDirtyFlags |= 0x4L;
                }
            }
            itemSubtitleText = s;
            hasTitle = titleNotEmpty;
        } else {
            dateString = null;
            itemSubtitleText = null;
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            final ShapeableImageView itemImage = this.itemImage;
            // The default art drawable is the placeholder, and null is passed for the error
            // drawable.
            ImageBindingAdapters.loadImage(itemImage, itemImageImg, AppCompatResources.getDrawable(itemImage.getContext(), R.drawable.ic_art_img_default), null);
            // The model's date string goes to subtitleView.
            TextViewBindingAdapter.setText(this.subtitleView, dateString);
            // itemTitle receives the notification message, and itemSubtitle receives the
            // notification title.
            TextViewBindingAdapter.setText(this.itemTitle, itemSubtitleText);
            TextViewBindingAdapter.setText(this.itemSubtitle, itemTitleText);
            if (!hasTitle) {
                // For example, a title of "" or null hides itemSubtitle entirely, while any
                // non-empty title shows it.
                subtitleVisibility = View.GONE;
            }
            this.itemSubtitle.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies the 0x3 check, so the whole row is rebound.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object o) {
        // Accepts only the id used in setItemData's notifyPropertyChanged; anything else returns
        // false.
        if (61 == n) {
            this.setItemData((NotificationModel) o);
        } else {
            return false;
        }
        return true;
    }
}
