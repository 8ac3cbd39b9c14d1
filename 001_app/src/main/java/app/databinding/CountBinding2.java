/*
 * Abstract data-binding base that exposes a bindable int count and inflates the toast_get_coins
 * layout into a binding. A concrete subclass supplies setCount.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public abstract class CountBinding2 extends ViewDataBinding {
  @Bindable
  public int count;

  public CountBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(int count);

  public static final int DEFAULT_COUNT = 0;

  @NonNull
  public static CountBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false gives an unattached view tree, so the caller
    // must add the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.toast_get_coins, null, false);
  }
}
