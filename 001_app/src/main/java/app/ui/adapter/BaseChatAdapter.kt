package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item provider of a BaseProviderMultiAdapter whose rows are data-binding layouts: each row's
 * holder is a BaseDataBindingHolder bound to [layoutId], and the subclass binds the item through
 * that holder.
 */
abstract class BaseChatAdapter<T> : BaseItemProvider<T>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseDataBindingHolder<ViewDataBinding>(view)
    }

    final override fun convert(helper: BaseViewHolder, item: T) {
        convert(helper as BaseDataBindingHolder<*>, item)
    }

    final override fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {
        convert(helper as BaseDataBindingHolder<*>, item, payloads)
    }

    abstract fun convert(holder: BaseDataBindingHolder<*>, item: T)

    /** A bind with payloads; by default the row is bound again in full. */
    open fun convert(holder: BaseDataBindingHolder<*>, item: T, payloads: List<Any>) {
        convert(holder, item)
    }
}
