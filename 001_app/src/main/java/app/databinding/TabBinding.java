/*
 * Abstract binding base for a discovery tab item: one name text view, bound to a tab entity and a
 * selected flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.DiscoverTab;
import com.google.android.material.textview.MaterialTextView;

public abstract class TabBinding extends ViewDataBinding {

  /**
   * Defaults to false, so a tab shows as unselected until setSelected(true) is called.
   */
  @Bindable public boolean selected;

  @Bindable
  @Nullable public DiscoverTab tab;

  @NonNull
  public final MaterialTextView txtName;

  public TabBinding(Object bindingComponent, View root, MaterialTextView txtName) {
    // Zero observable fields, so selection changes are pushed only through setSelected.
    super(bindingComponent, root, 0);

    this.txtName = txtName;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setTab(@Nullable DiscoverTab tab);
}
