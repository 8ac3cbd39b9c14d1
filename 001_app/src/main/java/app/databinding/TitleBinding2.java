/*
 * Abstract base binding with one TextView, titleView, and no observed fields, plus an inflate
 * helper that builds an unattached binding for the layout_toast layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public abstract class TitleBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  public TitleBinding2(Object _bindingComponent, View _root, TextView titleView) {
    // Zero local field slots: nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }

  public static final int DEFAULT_TITLE = 0;

  @NonNull
  public static TitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_toast, null, false);
  }
}
