package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.NotificationModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule

class NotificationAdapter :
    BaseProviderMultiAdapter<NotificationModel>(), UpFetchModule, LoadMoreModule {
    init {
        setDiffCallback(NotificationDiffCallback())
        // Each itemType in the data must be declared by one of these providers, or no provider
        // matches it.
        addItemProvider(DateProvider<NotificationModel>(1))
        addItemProvider(NotificationTextProvider())
        addItemProvider(NotificationGraphicProvider())
    }

    /**
     * Determines the item type based on the data at the given position.
     * This function extracts the item type from the NotificationModel at the specified position.
     *
     * @param data List of NotificationModel containing the item data.
     * @param position Index of the item in the data list.
     * @return Integer representing the item type.
     */
    override fun getItemType(data: List<NotificationModel>, position: Int): Int {
        // The type comes straight from the model, with no mapping or default.
        return data[position].itemType
    }

    /**
     * Class for calculating differences between old and new lists in a RecyclerView.
     */
    class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationModel>() {
        /**
         * Determines whether two items are the same, which means they represent the same data.
         * This function first checks the itemType of the old and new items. If the itemType
         * is the same, it then checks if the identifier (date or notification ID) is the same.
         *
         * @param oldItem The old NotificationModel item.
         * @param newItem The new NotificationModel item.
         * @return true if the items represent the same data, false otherwise.
         */
        override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
            val oldData = oldItem
            val newData = newItem

            // Items of different types never match.
            return if (oldData.itemType == newData.itemType) {
                // Type 1000 rows match on dateString. Other rows match on notification id, and two
                // null notifications also match. Example: ids 5 and 5 match, but null and non-null
                // do not.
                if (oldData.itemType == 1000) {
                    oldData.getDateString() == newData.getDateString()
                } else {
                    val oldNotification = oldData.notification
                    val newNotification = newData.notification
                    oldNotification?.let { newNotification?.id == it.id } ?: (newNotification == null)
                }
            } else {
                false
            }
        }
        /**
         * Determines whether two items have the same contents, which means they represent the same data.
         * If the old item is a date item, it checks whether the date is the same;
         * all other items count as unchanged.
         *
         * @param oldItem The old NotificationModel item.
         * @param newItem The new NotificationModel item.
         * @return true if the items have the same contents, false otherwise.
         */
        override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
            val oldData = oldItem
            val newData = newItem

            // Only the old item's type is checked; DiffUtil calls this only after areItemsTheSame,
            // so both types are equal. A notification row whose id is unchanged is never rebound.
            return if (oldData.itemType == 1000) {
                oldData.getDateString() == newData.getDateString()
            } else {
                true
            }
        }

    }
}
