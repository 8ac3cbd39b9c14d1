/*
 * Declares the binding for a shop entry with one button and one label. It exposes two bindable
 * variables, a watch-ad UI state and a shop actions object, whose abstract setters a concrete
 * subclass implements. The static inflate method builds the binding from its layout resource
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.WatchAdUiState;
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

public abstract class ShopItemBinding2 extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView label;

    @Bindable
    public WatchAdUiState mState;

    @Bindable
    public ShopFragment.ShopActions mItem;

    public ShopItemBinding2(Object _bindingComponent, View _root,
            MaterialButton button, MaterialTextView label) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.label = label;
    }

    public abstract void setState(@Nullable WatchAdUiState state);

    public abstract void setItem(@Nullable ShopFragment.ShopActions item);

    @NonNull
    public static ShopItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil returns the concrete binding class for this layout, typed here by
        // generic inference; attachToRoot has the usual inflater meaning.
        return DataBindingUtil.inflate(inflater, R.layout.shop_top_vip_ad_reward_layout, root, attachToRoot);
    }
}
