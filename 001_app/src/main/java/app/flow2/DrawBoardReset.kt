/*
 * Wipes the drawing board to an empty transparent canvas in paint mode, then disables drawing and
 * sets isRedoEnabled on the binding.
 */
package app.flow2

import android.graphics.Color
import android.graphics.PorterDuff
import app.databinding.DrawImageBinding
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchDrawImageActivity
import com.pelnoren.bkfire.club.app.widget.DrawingBoardView

class DrawBoardReset(private val activity: MagicRetouchDrawImageActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding as DrawImageBinding
        binding.isRedoEnabled = true

        binding.drawingBoard.setPaintModel(DrawingBoardView.PaintModel.PAINT)

        // Stored paths, the canvas bitmap and the current path are all cleared before invalidate,
        // so the redraw shows nothing.
        binding.drawingBoard.paths.clear()
        binding.drawingBoard.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        binding.drawingBoard.path.reset()
        binding.drawingBoard.invalidate()

        binding.drawingBoard.setDrawEnabled(false)
    }
}
