/*
 * Binds a slider dialog's layout to two variables: the SamplerStepsDialog that owns it and a label
 * string. The label is formatted through the default_value string resource into valueLabel. The
 * button gets a ClickListener with id 1 that calls back into onClick. A click passes the current
 * slider value as an int to the dialog's onStepsChanged callback, when one is set, and then
 * dismisses the dialog. Bits 0x1 (item), 0x2 (label) and 0x4 (full refresh from invalidateAll)
 * track pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.SamplerStepsDialog;
import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.TextSlider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function1;

public final class SliderBindingImpl extends SliderBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These four views have no bindings and are found by id into slots 3 to 6; slot 6 is the
        // slider handed to the superclass. Slots 0 to 2 are the root, valueLabel and the button,
        // found by tag.
        VIEW_IDS.put(R.id.space_nav, 3);
        VIEW_IDS.put(R.id.tv_title, 4);
        VIEW_IDS.put(R.id.tv_desc, 5);
        VIEW_IDS.put(R.id.slider, 6);
    }

    @NonNull
    public final MaterialButton button;
    @Nullable
    public final ClickListener clickCallback;
    public long dirtyFlags;

    public SliderBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, VIEW_IDS));
    }

    private SliderBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (TextSlider) bindings[6], (MaterialTextView) bindings[1]);
        // Replaced by 0x4 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button = (MaterialButton) bindings[2];
        this.button.setTag(null);
        this.valueLabel.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the full pass can attach it to the button.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // The dialog is read on each click, so setItem needs no view update; with no item, the
        // click does nothing.
        final SamplerStepsDialog that = this.item;
        if (that != null) {
            Function1 onStepsChanged = that.getOnStepsChanged();
            if (onStepsChanged != null) {
                // The slider is reached through the dialog's getBinding(), cast to SliderBinding.
                SliderBinding binding = (SliderBinding) that.getBinding();
                onStepsChanged.invoke((int) binding.slider.getValue());
            }
            // The dialog is dismissed whether or not a callback was set.
            that.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setItem(@Nullable SamplerStepsDialog item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 19 is the id that setVariable routes to setItem; bit 0x1 is set, but executeBindings
        // updates no view for it.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // 30 pairs with setLabel in setVariable.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.label;
        String javaLangStringR_javaLangObjectStringLabel = null;

        // Mask 0x6 covers a label change (0x2) and a full refresh (0x4). An item-only change (0x1)
        // skips this step and both steps below.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // The label fills the format argument of the default_value resource. For example,
                // a label "20" is substituted into that template before the result reaches
                // valueLabel.
                javaLangStringR_javaLangObjectStringLabel = valueLabel.getResources().getString(R.string.default_value, label);
            }
        }
        // The click listener is attached only on a full refresh, since the callback object never
        // changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setOnClick(this.button, null, this.clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.valueLabel, javaLangStringR_javaLangObjectStringLabel);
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
            // Setting only 0x4 still refreshes the label, because 0x4 lies inside the 0x6 mask
            // checked in executeBindings.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((SamplerStepsDialog) variable);
        } else if (30 == variableId) {
            // A non-String value fails the cast with ClassCastException.
            setLabel((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
