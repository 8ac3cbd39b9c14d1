/*
 * Activity base that inflates its content through data binding. Both layout getters return empty
 * values, so the layout step falls through to initDefaultLayout, which sets the content view and
 * stores the binding.
 */
package com.pelnoren.bkfire.club.framework.base.ui.databinding

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.framework.base.ui.function.BaseFunctionActivity
import java.lang.reflect.InvocationTargetException

abstract class BaseDataBindingActivity<VB : ViewDataBinding> @Throws(
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(@LayoutRes private val layoutResId: Int) :
    BaseFunctionActivity() {
    /**
     * Lateinit, so reading it before the layout step in onCreate throws.
     */
    lateinit var binding: VB
    final override fun initDefaultLayout() {
        binding = DataBindingUtil.setContentView(this, layoutResId)
    }

    final override fun getLayoutResId(): Int = 0

    final override fun getLayoutView(): View? = null
}
