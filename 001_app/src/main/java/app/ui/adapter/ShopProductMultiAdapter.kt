/*
 * Shows shop products in three layouts chosen by each item's item type, binding either a normal
 * product entity or an activity product with its countdown. It marks the item at selectedPosition,
 * which is an index into the data, so each bind subtracts the header count from the holder's
 * adapter position before comparing. The diff callback matches items by type and id. When only an
 * activity's countdown changed, it sends "payload_countdown" so that row updates its product and
 * countdown text without a full rebind. Callers can use "payload_selected" to refresh just the
 * selection state.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.ActivityProductBinding
import app.databinding.ProductItemBinding
import app.databinding.ProductItemBinding4
import app.model.ProductType
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.ShopProductModel

class ShopProductMultiAdapter :
    BaseMultiItemQuickAdapter<ShopProductModel, BaseDataBindingHolder<ViewDataBinding>>() {
    /**
     * Declared 0 but set to -1 in init, which runs after this initializer, so no item starts
     * selected.
     */
    var selectedPosition = 0

    init {
        this.setDiffCallback(ShopProductDiffCallback())
        // Each model's item type picks one of these layouts; convert then tells the layouts apart
        // by binding class, not by the type number.
        addItemType(1, R.layout.item_shop_product_normal_grid)
        addItemType(2, R.layout.shop_googs_item)
        addItemType(3, R.layout.item_shop_product_activity)
        selectedPosition = -1
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ShopProductModel) {

        val dataBindingHolder = holder
        val dataBinding = dataBindingHolder.dataBinding
        if (dataBinding != null) {
            val binding = dataBinding
            if (binding is ProductItemBinding4) {
                binding.setProduct(item.productEntity)
                // Example: with one header, the holder at adapter position 3 is data index 2 and
                // is selected when selectedPosition is 2.
                val check =
                    dataBindingHolder.absoluteAdapterPosition - headerLayoutCount == this.selectedPosition
                binding.setSelected(check)
            } else if (binding is ProductItemBinding) {
                binding.setProduct(item.productEntity)
                val check =
                    dataBindingHolder.absoluteAdapterPosition - headerLayoutCount == this.selectedPosition
                binding.setSelected(check)
            } else if (binding is ActivityProductBinding) {
                val activityProductModel = item.activityProductModel
                binding.setProduct(activityProductModel)
                val check =
                    dataBindingHolder.absoluteAdapterPosition - headerLayoutCount == this.selectedPosition
                // Activity rows show selection as a visible price rather than a selected state,
                // and their checked state follows the countdown's visibility.
                binding.setShowPrice(check)
                binding.setChecked(activityProductModel?.activityProductCountDownVisibility ?: false)
                binding.setTitle(activityProductModel?.activityProductCountDown)
            }
        }

    }

    override fun convert(
        holder: BaseDataBindingHolder<ViewDataBinding>,
        item: ShopProductModel,
        payloads: List<Any>,
    ) {
        val dataBindingHolder = holder
        if (payloads.isEmpty()) {
            super.convert(dataBindingHolder, item, payloads)
        } else {
            // "payload_selected" refreshes only the selection and "payload_countdown" an
            // activity item's product and countdown. Other payloads are ignored.
            payloads.forEach { pay ->
                if (pay == "payload_selected") {
                    val dataBinding = dataBindingHolder.dataBinding
                    if (dataBinding != null) {
                        val binding = dataBinding
                        if (binding is ProductItemBinding4) {
                            val check =
                                dataBindingHolder.absoluteAdapterPosition - headerLayoutCount == this.selectedPosition
                            binding.setSelected(check)
                        } else if (binding is ProductItemBinding) {
                            val check =
                                dataBindingHolder.absoluteAdapterPosition - headerLayoutCount == this.selectedPosition
                            binding.setSelected(check)
                        } else if (binding is ActivityProductBinding) {
                            val check =
                                dataBindingHolder.absoluteAdapterPosition - headerLayoutCount == this.selectedPosition
                            binding.setShowPrice(check)
                        }
                    }
                } else if (pay == "payload_countdown") {
                    val dataBinding = dataBindingHolder.dataBinding
                    if (dataBinding != null) {
                        val binding = dataBinding
                        // Countdown updates reach only activity rows, and the selection is left as
                        // it was.
                        if (binding is ActivityProductBinding) {
                            val activityProductModel = item.activityProductModel
                            binding.setProduct(activityProductModel)
                            binding.setChecked(activityProductModel?.activityProductCountDownVisibility ?: false)
                            binding.setTitle(activityProductModel?.activityProductCountDown)
                        }
                    }
                }
            }
        }
    }


    class ShopProductDiffCallback : DiffUtil.ItemCallback<ShopProductModel>() {

        override fun areItemsTheSame(
            oldItem: ShopProductModel,
            newItem: ShopProductModel,
        ): Boolean {
            // Identity needs both type and id, so a normal product and an activity product sharing
            // an id are different items.
            return oldItem.productType == newItem.productType && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ShopProductModel,
            newItem: ShopProductModel,
        ): Boolean {
            // The when has no else, so it covers each ProductType; items of differing type are
            // never equal in content.
            return when (oldItem.productType) {
                ProductType.Normal -> {
                    if (newItem.productType == oldItem.productType) {
                        oldItem.productEntity == newItem.productEntity
                    } else {
                        false
                    }
                }

                ProductType.Activity -> {
                    if (newItem.productType == oldItem.productType) {
                        oldItem.activityProductModel == newItem.activityProductModel
                    } else {
                        false
                    }
                }
            }
        }

        // Only a changed countdown of an activity product gets its own payload
        override fun getChangePayload(
            oldItem: ShopProductModel,
            newItem: ShopProductModel,
        ): Any? {
            return when (oldItem.productType) {
                ProductType.Normal -> super.getChangePayload(oldItem, newItem)
                ProductType.Activity -> {
                    // Any difference other than an activity's countdown gets the default null
                    // payload, so the row is fully rebound through the two-argument convert.
                    if (oldItem.activityProductModel?.activityProductCountDown != newItem.activityProductModel?.activityProductCountDown) {
                        "payload_countdown"
                    } else {
                        super.getChangePayload(oldItem, newItem)
                    }
                }
            }
        }

    }
}
