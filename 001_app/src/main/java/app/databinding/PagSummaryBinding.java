/*
 * Declares the shop's VIP header binding with its crown animation view, the bound user and the
 * shop action handler, plus an inflate helper; a concrete binding implements the two setters.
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

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment;
import org.libpag.PAGView;

/**
 * Base binding of the shop's VIP status header (layout shop_top_vip_info_layout): the crown
 * animation, bound to the user and the shop's actions.
 */
public abstract class PagSummaryBinding extends ViewDataBinding {
    @NonNull
    public final PAGView pagVipCrown;

    @Bindable
    public UserInfo userInfo;

    @Bindable
    public ShopFragment.ShopActions shopFragmentHandler;

    public PagSummaryBinding(Object _bindingComponent, View _root, PAGView pagVipCrown) {
        // Reserves no observed field slots, so neither the user nor the handler is watched for
        // changes by this base.
        super(_bindingComponent, _root, 0);
        this.pagVipCrown = pagVipCrown;
    }

    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    public abstract void setShopFragmentHandler(@Nullable ShopFragment.ShopActions shopFragmentHandler);

    @NonNull
    public static PagSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding class for this layout; with attachToRoot true the new
        // view is added to root, and with false root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.shop_top_vip_info_layout, root, attachToRoot);
    }
}
