/*
 * Holds a single RecyclerView for the invite-friends rule dialog and a bindable dismiss listener
 * that a subclass stores through setListener; null is accepted.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.InviteFriendsRuleDialog;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public InviteFriendsRuleDialog.RuleDismissListener mListener;

  public RecyclerListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    // Registers no local observable fields.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(
      @Nullable InviteFriendsRuleDialog.RuleDismissListener listener);
}
