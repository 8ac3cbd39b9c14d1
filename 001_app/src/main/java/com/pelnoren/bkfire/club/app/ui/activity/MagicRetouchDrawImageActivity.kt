/*
 * Lets the user paint over the original image on a DrawingBoardView. Coil loads the image from the
 * passed MagicRetouchParams into the board. The toolbar fades out when the board enters the
 * DRAWING state, and the fadeInToolbar extension fades it back in. A seek bar sets the brush
 * width, which is applied to both the board and the eraseButton size. Undo is enabled only while
 * the board reports that it has content.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.updateLayoutParams
import coil.Coil
import coil.request.ImageRequest
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams
import com.pelnoren.bkfire.club.app.widget.DrawingBoardView
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import androidx.core.content.IntentCompat
import app.databinding.DrawImageBinding
import app.ui.dialog.ResetImageDialog
import app.lifecycle2.setEdgeToEdge
import app.util.dpToPx

class MagicRetouchDrawImageActivity :
    BaseDataBindingActivity<DrawImageBinding>(R.layout.magic_retouch_draw_image_activity) {

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun MagicRetouchDrawImageActivity.fadeInToolbar() {
            val view = binding.toolbar
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .withStartAction {
                        view.visibility = View.VISIBLE
                    }
                    .start()
            }
        }
    }

    inner class DrawImageCallback {
        val activity = this@MagicRetouchDrawImageActivity
    }

    val callback = DrawImageCallback()

    var params: MagicRetouchParams? = null

    /**
     * Nothing in this activity assigns it, so it stays null unless other code sets it.
     */
    var resetDialog: ResetImageDialog? = null

    override fun initWithBundle(bundle: Bundle?) {
        window.setEdgeToEdge()
        params = IntentCompat.getParcelableExtra(intent, "params_retouch", MagicRetouchParams::class.java);
        binding.apply {
            drawingBoard.apply {
                drawStateChangeListener = object : DrawingBoardView.DrawStateChangeListener {
                    override fun onDrawStateChanged(
                        oldState: DrawingBoardView.DrawState,
                        newState: DrawingBoardView.DrawState
                    ) {
                        // Hide the toolbar while the user is drawing.
                        if (newState == DrawingBoardView.DrawState.DRAWING) {
                            val view = binding.toolbar
                            // The check skips repeated DRAWING events once the bar is hidden.
                            // Resetting alpha to 1 makes every fade start from full opacity.
                            if (view.visibility != View.GONE) {
                                view.alpha = 1f
                                view.animate()
                                    .alpha(0f)
                                    .setDuration(300)
                                    .withEndAction {
                                        // Visibility changes only after the fade ends, so the bar
                                        // keeps its layout space while it fades.
                                        view.visibility = View.GONE
                                    }
                                    .start()
                            }
                        }
                    }

                };
                contentStateChangeListener = object : DrawingBoardView.ContentStateChangeListener {
                    override fun onContentChanged(hasContent: Boolean) {
                        setUndoEnabled(hasContent);
                    }
                };
                val drawImg = params?.originalImagePath
                Coil.imageLoader(drawingBoard.context).enqueue(
                    ImageRequest.Builder(drawingBoard.context)
                        .data(drawImg)
                        .target(drawingBoard)
                        .apply {
                            // Hardware bitmaps cannot be read or drawn over in software, so the
                            // board is given a software bitmap.
                            allowHardware(false)
                        }
                        .build()
                );
                setPaintModel(DrawingBoardView.PaintModel.PAINT)
                setRedoEnabled(true);
            }
            brushSize.apply {
                val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // The float multiply avoids integer division, and the result maps progress
                        // linearly to 8–24 dp: progress 0 gives 8, 50 gives 16 and 100 gives 24,
                        // assuming the seek bar's default max of 100.
                        val radius = progress * 1.0f / 100 * 16 + 8
                        val strokeWidth = this@MagicRetouchDrawImageActivity.dpToPx(radius);
                        binding.eraseButton.updateLayoutParams<ViewGroup.LayoutParams> {
                            width = strokeWidth.toInt()
                            // The erase button is kept square and sized to the stroke, so it
                            // previews the brush diameter.
                            height = width
                        }
                        binding.drawingBoard.setPaintWidth(strokeWidth.toFloat())
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                }
                setOnSeekBarChangeListener(onSeekBarChangeListener)
                // (8/16)*100 = 50, which gives a radius of 16 dp. The listener is attached first,
                // so this change moves the progress off its default of 0, fires onProgressChanged
                // and sets the initial width on both the board and the button.
                progress = ((8f / 16f) * 100).toInt()
            }
            setPresenter(callback);
            setTool(this@MagicRetouchDrawImageActivity.eventDispatcher)
            // Undo starts disabled and is switched on by the content listener once the board has
            // content.
            setUndoEnabled(false)
        }
    }

}
