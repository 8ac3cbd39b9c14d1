/*
 * Displays products in two layouts chosen by each entity's item type, 1 or 2, and marks at most
 * one product as selected. Selection is kept as a data index: the holder's adapter position minus
 * headerLayoutCount, so header rows do not shift it. The row's binding class decides whether the
 * flag is set through setChecked or setSelected, both in the full bind and in the
 * "payload_selected" partial bind. selectedPosition is a public var, and assigning it does not
 * notify any row by itself.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import app.databinding.ProductItemBinding
import app.databinding.ProductItemBinding5
import com.pelnoren.bkfire.club.app.entity.ProductEntity

class ProductAdapter : BaseMultiItemQuickAdapter<ProductEntity, BaseDataBindingHolder<ViewDataBinding>>(null) {
    /**
     * -1 means no product is selected, since no data index is negative.
     */
    var selectedPosition = -1

    class ProductDiffCallback : DiffUtil.ItemCallback<ProductEntity>() {
        override fun areItemsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean {
            // During a diff, rows with the same id are rebound only when one of these listed
            // fields changes.
            return oldItem.id == newItem.id &&
                    oldItem.first == newItem.first &&
                    oldItem.favour == newItem.favour &&
                    oldItem.vipFavour == newItem.vipFavour &&
                    oldItem.coin == newItem.coin &&
                    oldItem.price == newItem.price &&
                    oldItem.productId == newItem.productId
        }
    }

    init {
        setDiffCallback(ProductDiffCallback())
        addItemType(1, R.layout.item_product)
        addItemType(2, R.layout.shop_googs_item)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ProductEntity) {
        val dataBindingHolder = holder

        dataBindingHolder.dataBinding?.let {
            when (it) {
                is ProductItemBinding5 -> {
                    it.setProduct(item)
                    // For example, with one header the row at adapter position 3 is data index 2,
                    // so it shows as checked when selectedPosition is 2.
                    val position = dataBindingHolder.absoluteAdapterPosition - headerLayoutCount
                    it.setChecked(position == selectedPosition)
                }
                is ProductItemBinding -> {
                    it.setProduct(item)
                    val position = dataBindingHolder.absoluteAdapterPosition - headerLayoutCount
                    it.setSelected(position == selectedPosition)
                }
                else -> {}
            }
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ProductEntity, payloads: List<Any>) {
        val dataBindingHolder = holder
        if (payloads.isEmpty()) {
            super.convert(dataBindingHolder, item, payloads)
            return
        }

        // Payloads other than "payload_selected" leave the row unchanged, so a content change
        // needs a full bind through an empty payload list.
        payloads.forEach {
            when (it) {
                "payload_selected" -> {
                    dataBindingHolder.dataBinding?.let { binding ->
                        val position = dataBindingHolder.absoluteAdapterPosition - headerLayoutCount
                        val isSelected = position == selectedPosition
                        when (binding) {
                            is ProductItemBinding5 -> {
                                binding.setChecked(isSelected)
                            }
                            is ProductItemBinding -> {
                                binding.setSelected(isSelected)
                            }
                            else ->{}
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
