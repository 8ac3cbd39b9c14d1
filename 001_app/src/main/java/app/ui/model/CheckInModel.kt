/*
 * Pairs a check-in day with its signed flag so it can be used as a multi-type adapter item.
 */
package app.ui.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelnoren.bkfire.club.app.entity.CheckInItem

data class CheckInModel(
    val checkInItem: CheckInItem,
    /**是否已签到*/
    val signed: Boolean,
) : MultiItemEntity {
    override val itemType: Int
        get() {
            // Days 4 and 7 map to item type 2. Every other day, for example 3, maps to type 1.
            return if (checkInItem.days == 4 || checkInItem.days == 7) 2 else 1
        }
}
