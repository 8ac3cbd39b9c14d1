/*
 * Base binding for a layout that shows a nullable Integer count. Its static helper inflates the
 * dialog_vip_daily_reward layout through DataBindingUtil, which returns the concrete subclass
 * built for that layout.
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

public abstract class CountBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  @Bindable
  public Integer count;

  public CountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(@Nullable Integer count);

  @NonNull
  public static CountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with a null root the XML root's
    // layout params are not applied.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_vip_daily_reward, root, attachToRoot);
  }
}
