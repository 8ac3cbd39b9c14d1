/*
 * Declares a bare ViewDataBinding base, extended by CharacterItemBinding, that passes its
 * constructor arguments straight through and adds only a DEFAULT_FLAG constant of zero.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public PlainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
