package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the items of a list or grid: horizontal between columns, vertical between
 * rows; each item takes half of each gap on its sides.
 */
class GridSpacingDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontal / 2
        outRect.right = horizontal - horizontal / 2
        outRect.top = vertical / 2
        outRect.bottom = vertical - vertical / 2
    }
}
