/*
 * Abstract binding base for a shop item that offers watching an ad: a buy button, price, title and
 * subtitle texts, and a tips text. Two bindable slots hold the shop's click actions and the
 * product state, with abstract setters for the generated subclass. The static inflate builds the
 * concrete binding from shop_bottom_watch_ad.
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

import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

import app.ui.model.WatchAdUiState;

public abstract class ShopItemBinding extends ViewDataBinding {

  /**
   * Unused in this class; it is kept as a public constant for callers.
   */
  public static final int DEFAULT_FLAG = 0;

  @Bindable
  @Nullable public ShopFragment.ShopActions clickHandler;

  @Bindable
  @Nullable public WatchAdUiState product;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final MaterialTextView priceView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView tvWatchAdTips;

  public ShopItemBinding(
      Object bindingComponent,
      View root,
      MaterialButton buyButton,
      MaterialTextView priceView,
      MaterialTextView titleView,
      MaterialTextView subtitleView,
      MaterialTextView tvWatchAdTips) {
    // Zero observable fields: the product state is shown again only when setProduct is called.
    super(bindingComponent, root, 0);

    this.buyButton = buyButton;
    this.priceView = priceView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.tvWatchAdTips = tvWatchAdTips;
  }

  public abstract void setClickHandler(@Nullable ShopFragment.ShopActions clickHandler);

  public abstract void setProduct(@Nullable WatchAdUiState product);

  /**
   * Inflates shop_bottom_watch_ad through DataBindingUtil, which returns the generated subclass;
   * if that layout were bound to another binding type, the implicit cast would throw.
   */
  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.shop_bottom_watch_ad, root, attachToRoot);
  }
}
