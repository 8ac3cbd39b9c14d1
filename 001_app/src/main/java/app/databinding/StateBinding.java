/*
 * Abstract base binding holding three bindable values, an int count and the loading and refreshing
 * flags, each with an abstract setter that a concrete subclass implements to update its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StateBinding extends ViewDataBinding {
  @Bindable
  public int count;

  @Bindable
  public boolean loading;

  @Bindable
  public boolean refreshing;

  public StateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(int count);

  public abstract void setLoading(boolean loading);

  public abstract void setRefreshing(boolean refreshing);

  public static final int DEFAULT_STATE = 0;
}
