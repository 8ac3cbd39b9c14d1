/*
 * Moves the classify adapter's selection to a new index and refreshes the new and old rows with a
 * select payload.
 */
package app.ui.dialog

class PromptTagSelectObserver(private val f: PromptTagDialog) {
    operator fun invoke(index: Int) {
        val adapter = f.mClassifyAdapter
        val oldIndex = adapter.selectedPosition
        if (oldIndex != index) {
            // An out-of-range index leaves the selection unchanged, but the old row is still
            // refreshed.
            if (index>=0 && index<adapter.data.size){
                adapter.selectedPosition = index
                adapter.notifyItemChanged(index,"payload_select")
            }
            if (oldIndex>=0 && oldIndex<adapter.data.size){
                adapter.notifyItemChanged(oldIndex,"payload_select")
            }
        }
    }
}
