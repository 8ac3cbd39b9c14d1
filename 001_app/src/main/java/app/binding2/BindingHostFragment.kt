/*
 * Gives CallbackSheetFragment subclasses the same binding lifecycle: inflated in onCreateView,
 * unbound in onDestroyView, with both callbacks final so subclasses cannot skip either step.
 */
package app.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ui.fragment.callbacks.CallbackSheetFragment

/**
 * 带 DataBinding 的 [CallbackSheetFragment] 基类。
 * @param layoutRes 布局资源 ID。
 */
abstract class BindingHostFragment<VB : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int,
) : CallbackSheetFragment() {

    lateinit var binding: VB

    final override fun getLayoutId() = layoutRes

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself.
        val b = DataBindingUtil.inflate<VB>(inflater, layoutRes, container, false)
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        return b.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

}
