/*
 * Gives CallbackDialogFragment subclasses a binding inflated from layoutRes and tied to the view
 * lifecycle; onDestroyView is left open here, so an override must call super for unbind to run.
 */
package app.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ui.fragment.callbacks.CallbackDialogFragment

/**
 * 带 DataBinding 的 [CallbackDialogFragment] 基类。
 * @param layoutRes 布局资源 ID。
 */
abstract class BindingPageFragment<VB : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int,
) : CallbackDialogFragment() {

    lateinit var binding: VB

    /**
     * Final, so the layout reported here is always the one inflated below.
     */
    final override fun getLayoutId() = layoutRes

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<VB>(inflater, layoutRes, container, false)
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

}
