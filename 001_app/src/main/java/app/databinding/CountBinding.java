package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The local field count comes from the subclass rather than being fixed here.
 */
public abstract class CountBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  /**
   * A boxed Integer, so it can be null, unlike an int field.
   */
  @Bindable
  public Integer mCount;

  public CountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(@Nullable Integer count);
}
