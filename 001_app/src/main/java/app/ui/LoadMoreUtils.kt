/*
 * Forces the private loadMoreStatus field of a BaseLoadMoreModule to Complete through reflection,
 * and any failure is printed and leaves the status as it was.
 */
package app.ui

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule

fun BaseLoadMoreModule.markLoadComplete() {
    try {
        // getDeclaredField searches only the runtime class, so on a subclass instance it throws
        // and lands in the catch.
        val field = this.javaClass.getDeclaredField("loadMoreStatus")
        field.apply {
            isAccessible = true
            set(this@markLoadComplete, LoadMoreStatus.Complete)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
