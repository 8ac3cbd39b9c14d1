/*
 * Binds one Christmas works card: the prompt of a ChristmasWorks goes into titleText and the URL
 * of its image into coverImage. setWorks, or setVariable with id 112, stores the item and sets
 * dirty bit 0x1, while invalidateAll sets 0x2. executeBindings reads the item only when one of
 * those bits is pending. A null item or a null image gives null values instead of an exception.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapters;
import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ChristmasWorkBindingImpl extends ChristmasWorksBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // space_center has no binding expression, so it is found by id and put in slot 3. Slots 0
        // to 2 hold the card, coverImage and titleText, found by tag, which makes four slots in
        // all.
        VIEW_IDS.put(R.id.space_center, 3);
    }

    public long dirtyFlags;

    public ChristmasWorkBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ChristmasWorkBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
        // The superclass takes titleText before coverImage, the reverse of their slot order (2,
        // then 1).
        super(_bindingComponent, root, (MaterialTextView) bindings[2], (ShapeableImageView) bindings[1]);
        // All bits start set, then invalidateAll replaces them with 0x2, so the first pass is a
        // full bind.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWorks(@Nullable ChristmasWorks works) {
        this.works = works;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 112 is the id that setVariable maps to setWorks.
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the pending bits under the lock; a setWorks that lands after this is
            // handled in the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChristmasWorks works = this.works;
        String img = null;

        ServiceImageInfo worksImg = null;

        java.lang.String worksPrompt = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is guarded. For example, a works whose getImg() returns null still
                // yields its prompt but leaves img null, and a null works leaves both null.
                if (works != null) {
                    // read works.getImg()
                    worksImg = works.getImg();
                    // read works.getPrompt()
                    worksPrompt = works.getPrompt();
                }

                if (worksImg != null) {
                    // read works.getImg().getUrl()
                    img = worksImg.getUrl();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together on either bit, so a new item also reissues the image
            // load with the current URL.
            TextViewBindingAdapter.setText(this.titleText, worksPrompt);
            ImageBindingAdapters.loadImage(this.coverImage, img, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 0x2, which executeBindings treats the same as 0x1 since
            // both fall inside mask 0x3.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (112 == variableId) {
            // A value that is not a ChristmasWorks fails the cast with ClassCastException; null
            // passes through as a null item.
            setWorks((ChristmasWorks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
}
