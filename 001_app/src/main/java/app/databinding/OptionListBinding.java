/*
 * Declares a data binding base for an option row with a label and a LinearLayout list container.
 * It holds an int position and a ClickCallback as variables and offers a static inflate for its
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

import callback.ClickCallback;

public abstract class OptionListBinding extends ViewDataBinding {
    public static final int FLAGS_NONE = 0;

    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final LinearLayout listContainer;

    /**
     * This is a primitive, so it reads 0 until setPosition is called.
     */
    @Bindable
    public int position;
    @Bindable
    public ClickCallback item;

    public OptionListBinding(Object _bindingComponent, View _root
        , LinearLayout listContainer, MaterialTextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.listContainer = listContainer;
    }
    public abstract void setPosition(int position);
    public abstract void setItem(@Nullable ClickCallback item);

    @NonNull
    public static OptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout's generated binding must be an OptionListBinding, or the implicit cast on
        // this return fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.shop_bottom_purchase, root, attachToRoot);
    }
}
