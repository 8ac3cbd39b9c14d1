package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row spacing: [horizontal] pixels after every item but the last, and [vertical] pixels below
 * every item.
 */
class SpaceItemDecoration(private val horizontal: Int, private val vertical: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = horizontal
        }
        outRect.bottom = vertical
    }
}
