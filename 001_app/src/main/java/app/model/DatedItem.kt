/*
 * Marks a multi-type list item that can supply a date string.
 */
package app.model

import com.chad.library.adapter.base.entity.MultiItemEntity

interface DatedItem : MultiItemEntity {
    fun getDateString(): String
}
