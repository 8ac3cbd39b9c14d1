/*
 * Base activity whose content view comes from layoutId: onNoLayout inflates it with
 * DataBindingUtil.setContentView, which also sets it as the activity's content view, and keeps the
 * result in binding.
 */
package com.pelnoren.club.base.core.base.ui.viewbinding

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnoren.club.base.core.base.ui.function.BaseFunctionActivity

/**
 * ViewBinding Activity 基类
 */
abstract class BaseVbActivity<VB : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    BaseFunctionActivity() {

    /** 布局Binding */
    protected lateinit var binding: VB

    final override fun getLayoutId(): Int {
        return 0
    }

    final override fun onNoLayout() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    final override fun initViews() {

    }

}
