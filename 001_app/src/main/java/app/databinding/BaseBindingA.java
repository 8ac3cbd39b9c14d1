package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the account menu's task dot (layout layout_main_menu_account_task_dot). It has
 * no views or variables of its own.
 */
public abstract class BaseBindingA extends ViewDataBinding {
    public BaseBindingA(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
