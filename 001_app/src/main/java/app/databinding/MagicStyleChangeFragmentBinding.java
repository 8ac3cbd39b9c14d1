/*
 * Holds the card, root layout, style list, title and divider of a style change fragment. It
 * declares four bindable inputs: an action handler, a UI state, a padding observable passed as a
 * click event, and user info. Only the handler and the state have fields here. The other two
 * setters have no backing field in this class, so a subclass must keep those values if it needs
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment;

import app.padding.ContentPaddingObservable;
import app.ui.model.MagicStyleChangeUiState;

public abstract class MagicStyleChangeFragmentBinding extends ViewDataBinding {
  /**
   * Both fields stay null until their setters run.
   */
  @Bindable public MagicStyleChangeFragment.ActionHandler mFragmentCallback;
  @Bindable public MagicStyleChangeUiState mViewState;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView styleList;
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final android.view.View dividerView;

  public MagicStyleChangeFragmentBinding(Object _bindingComponent, View _root
    , androidx.cardview.widget.CardView cardView
    , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    , androidx.recyclerview.widget.RecyclerView styleList
    , android.widget.TextView titleView
    , android.view.View dividerView
  ) {
    // The 1 tells the base class to track one local observable field for this layout.
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.styleList = styleList;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  /**
   * ClickEvent and UserInfo have no field in this class, so what these setters do depends entirely
   * on the subclass.
   */
  public abstract void setClickEvent(@Nullable ContentPaddingObservable ClickEvent);
  public abstract void setViewState(@Nullable MagicStyleChangeUiState ViewState);
  public abstract void setFragmentCallback(@Nullable MagicStyleChangeFragment.ActionHandler FragmentCallback);
  public abstract void setUserInfo(@Nullable UserInfo UserInfo);
}
