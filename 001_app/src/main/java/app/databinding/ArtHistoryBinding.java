/*
 * Binds one ArtHistory entry to a row. The title text shows the name of the entry's image style,
 * and a second text view shows how many result images the entry holds. Setting the entry through
 * setArtHistory or setVariable marks a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes the derived strings into both views. Every
 * read and write of mDirtyFlags is synchronized on the binding, so a setter and a rebind pass
 * cannot lose each other's bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ArtHistory;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public final class ArtHistoryBinding extends ArtHistoryItemBinding {

    /**
     * Maps view ids that carry no binding tag to their slot in the array built by mapBindings.
     * Here iv_img lands in slot 3, which the constructor hands to the parent as the image view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_img, 3);
    }

    @NonNull
    public final TextView mboundView2;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with the single 0x2 bit.
     */
    public long mDirtyFlags = -1L;

    public ArtHistoryBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree into a four-slot array: slot 0 is the root layout, slots
        // 1 and 2 are tagged text views, and slot 3 is the image found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ArtHistoryBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0],
            (ShapeableImageView) bindings[3],
            (MaterialTextView) bindings[2]);
        // Clears the layout tags that mapBindings matched on; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this binding accepts; any other id returns false, so the
        // caller knows the value was not applied.
        if (4 == variableId) {
            setArtHistory((ArtHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setArtHistory(@Nullable ArtHistory artHistory) {
        this.artHistory = artHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArtHistory artHistory = this.artHistory;
        int artHistoryResultSize7 = 0;
        String artHistoryResultSizeText = null;
        List<ServiceImageInfo> artHistoryResult4 = null;
        String GeneratedTextViewartHistoryImageStyleName2ImageStyleGetName14 = null;
        ImageStyle artHistoryImageStyle5 = null;

        // 0x1: artHistory changed, 0x2: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {
                // A null entry is allowed: both reads fall back to null, so the count text becomes
                // "0" and the title is cleared. For example, an entry with three results gives the
                // count text "3".
                artHistoryResult4 = artHistory != null ? artHistory.getResult() : null;
                artHistoryImageStyle5 = artHistory != null ? artHistory.getImageStyle() : null;

                artHistoryResultSize7 = artHistoryResult4 != null ? artHistoryResult4.size(): 0;
                GeneratedTextViewartHistoryImageStyleName2ImageStyleGetName14 = artHistoryImageStyle5 != null ? artHistoryImageStyle5.getName() : null;
                artHistoryResultSizeText = String.valueOf(artHistoryResultSize7);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, artHistoryResultSizeText);
            TextViewBindingAdapter.setText(this.titleText, GeneratedTextViewartHistoryImageStyleName2ImageStyleGetName14);
        }
    }
}
