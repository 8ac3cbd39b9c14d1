/*
 * Base activity that pairs a data-binding layout with a BaseViewModel subclass found at runtime
 * from the type argument, then passes the view model's common events to the screen. onContentReady
 * creates the view model and registers it as a lifecycle observer. initObserver collects
 * commonEventFlow and routes loading changes to onLoadingChanged and toasts to showMessageText.
 */
package com.pelnoren.club.base.core.base.ui.vbvm

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.CommonUiEvent
import coroutine.launchInLifecycle
import java.lang.reflect.Modifier
import utils.getViewModelClass

abstract class BaseVbVmActivity<VB : ViewDataBinding, VM : BaseViewModel<*, *, *>>(@LayoutRes layoutId: Int) :
    BaseVbActivity<VB>(layoutId) {

    protected lateinit var viewModel: VM

    final override fun onContentReady() {
        //获取VM类
        val vmClass = getViewModelClass<VM>(this)
        // A view model is created only for a concrete class other than plain ViewModel. Otherwise
        // viewModel stays unassigned, and any later read of it, such as in initObserver, throws.
        if (vmClass != null && vmClass != ViewModel::class.java && !Modifier.isAbstract(vmClass.modifiers)) {
            viewModel = ViewModelProvider(this)[vmClass]
            lifecycle.addObserver(viewModel)
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        launchInLifecycle {
            viewModel.commonEventFlow.collect { uiEvent ->
                when (uiEvent) {
                    is CommonUiEvent.ShowLoadingDialog -> {
                        onLoadingChanged(uiEvent.show)
                    }
                    is CommonUiEvent.ShowToast -> {
                        showMessageText(uiEvent.duration, uiEvent.charSequence)
                    }
                }
            }
        }
    }

    protected open fun onLoadingChanged(showLoading: Boolean) {

    }

}
