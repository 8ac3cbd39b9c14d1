/*
 * Abstract binding base for the weekly-top screen: a root linear layout and a spacer, with an
 * observable padding item and a back-press handler as bindable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.padding.ContentPaddingObservable;

import com.pelnoren.bkfire.club.app.ui.activity.WeeklyTopActivity;

public abstract class WeeklyTopBinding extends ViewDataBinding {

  @Bindable
  @Nullable public ContentPaddingObservable item;

  @Bindable
  @Nullable public WeeklyTopActivity.BackPressState clickHandler;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Space spacer;

  public WeeklyTopBinding(
      Object bindingComponent,
      View root,
      LinearLayout rootLayout,
      Space spacer) {
    // One observable slot, for the padding item; the handler is a plain reference.
    super(bindingComponent, root, 1);

    this.rootLayout = rootLayout;
    this.spacer = spacer;
  }

  public abstract void setItem(@Nullable ContentPaddingObservable item);

  public abstract void setClickHandler(@Nullable WeeklyTopActivity.BackPressState clickHandler);
}
