package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CountBinding2 extends ViewDataBinding {
  @Bindable
  public int count;

  public CountBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass picks the observable slot count; count itself is a plain bindable int.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(int count);

  public static final int DEFAULT_COUNT = 0;
}
