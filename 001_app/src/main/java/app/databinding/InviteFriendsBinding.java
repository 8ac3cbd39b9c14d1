/*
 * Abstract binding base for the invite-friends screen, with a root constraint layout, a recycler
 * list and a spacer. One bindable slot holds an observable padding item and another holds the
 * presenter for clicks. The generated subclass implements both setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import app.padding.ContentPaddingObservable;

import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity;

public abstract class InviteFriendsBinding extends ViewDataBinding {

  /**
   * The only observable variable here; the subclass registers it for change callbacks, which is
   * why one field slot is reserved below.
   */
  @Bindable
  @Nullable public ContentPaddingObservable item;

  @Bindable
  @Nullable public InviteFriendsActivity.InviteFriendsPresenter clickHandler;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spaceView;

  public InviteFriendsBinding(
      Object bindingComponent,
      View root,
      ConstraintLayout rootLayout,
      RecyclerView recyclerView,
      Space spaceView) {
    // One observable slot, for the padding item; the presenter is a plain reference and needs no
    // listener.
    super(bindingComponent, root, 1);

    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
  }

  public abstract void setItem(@Nullable ContentPaddingObservable item);

  public abstract void setClickHandler(
      @Nullable InviteFriendsActivity.InviteFriendsPresenter clickHandler);
}
