/*
 * Builds the binding for the magic creating screen from its inflated root and hands the five
 * tagged views to the base class. It binds no variables, so after the constructor's first pass its
 * dirty flag only moves between the full-rebind bit and zero. Each method keeps the runtime's
 * bookkeeping consistent without touching any view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

/**
 * Binding of the magic creating screen (layout activity_magci_creating). Slots: 0 the root, 1 the
 * tip switcher, 2 the animation, 3 the banner container, 4 the progress text and 5 the progress
 * bar, all found by their binding tags. It has no variables; the screen drives the views.
 */
public final class ProgressBannerBindingImpl extends ProgressBannerBinding {
    /**
     * Starts with every bit set until invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public ProgressBannerBindingImpl(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills six slots, the root and five views, from their binding tags; the slot
        // order must match the casts in the private constructor.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ProgressBannerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (TextSwitcher) bindings[1], (PAGView) bindings[2],
                (FrameLayout) bindings[3], (MaterialTextView) bindings[4], (View) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each tag is cleared after mapping; setRootTag then links this binding to the root, and
        // invalidateAll schedules the first pass.
        this.switcher.setTag(null);
        this.pagView.setTag(null);
        this.bannerContainer.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between a call to invalidateAll and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing it, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because there is no bound value to push to the views.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
