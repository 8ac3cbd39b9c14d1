/*
 * Inflates layoutRes through DataBindingUtil when the view is created and unbinds it when the view
 * is destroyed, so binding is usable only between those two callbacks.
 */
package app.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ui.fragment.callbacks.CallbackFragment

/**
 * 带 DataBinding 的 Fragment 基类。
 *
 * 自动管理 DataBinding 生命周期。
 *
 * @param layoutRes 布局资源 ID。
 */
abstract class BindingFragment<VB : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int,
) : CallbackFragment() {

    lateinit var binding: VB

    final override fun getLayoutId() = layoutRes

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<VB>(inflater, layoutRes, container, false)
        // Uses the view lifecycle rather than the fragment's, so LiveData observed by the layout
        // stops when the view goes away.
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        return b.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

}
