/*
 * A description popup with two arrow images, measured once at construction so that it can later be
 * placed next to an anchor. The constructor inflates the layout, measures it within a width limit,
 * and caches the content size, screen size and arrow width. It also sizes the window to the
 * content. showAnchored posts a PopupPositionTask that reads those cached values, shows the popup
 * and queues an auto-dismiss on handler. The dismiss listener clears that handler queue.
 */
package app.ui.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import app.databinding.TwoImageBinding as LayoutPopupWindowDescBinding
import app.util.dpToPx
import com.google.android.material.imageview.ShapeableImageView

import me.jessyan.autosize.AutoSizeConfig

class DescPopupWindow(
    context: Context,
    descContent: String,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    gravity: Int = Gravity.CENTER,
    val startMargin: Int = context.dpToPx(16f),
    val endMargin: Int = context.dpToPx(16f)
) : PopupWindow(context) {

    /**
     * Main-looper handler that holds only the auto-dismiss task; both dismiss paths empty it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val binding: LayoutPopupWindowDescBinding = LayoutPopupWindowDescBinding.inflate(LayoutInflater.from(context))
    /**
     * Set once in init from the measure pass; PopupPositionTask reads these to place the window
     * and the arrow.
     */
    val contentWidth: Int
    val contentHeight: Int
    val arrowWidth: Int

    val screenWidth: Int
    val screenHeight: Int

    init {

        // 读取 autosize 的设计宽度（返回值未使用）
        AutoSizeConfig.getInstance().designWidthInDp

        // 设置文本内容
        binding.textValue.apply {
            // this.gravity is the TextView's property, while the bare gravity is the constructor
            // argument, so the caller controls text alignment.
            this.gravity = gravity
            text = descContent
        }

        // 缓存
        screenWidth = context.resources.displayMetrics.widthPixels
        screenHeight = context.resources.displayMetrics.heightPixels

        // 由调用者设置窗口的宽度，如果不合法，则使用屏幕宽度减去左右边距
        // 高度适配内容
        val widthMeasureSpec = when {

            // MATCH_PARENT (-1), WRAP_CONTENT (-2) and widths above the screen fall to the else
            // branch. For example, with a 1080 px screen and 48 px margins, the content gets at
            // most 984 px.
            width >= 0 && width <= screenWidth -> View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)

            else -> View.MeasureSpec.makeMeasureSpec(screenWidth - startMargin - endMargin, View.MeasureSpec.AT_MOST)

        }
        // UNSPECIFIED lets the content take its full height for the chosen width.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(widthMeasureSpec, heightMeasureSpec)
        contentWidth = binding.root.measuredWidth
        contentHeight = binding.root.measuredHeight

        // 缓存箭头的宽度
        arrowWidth = when {
            // Both arrows were measured by the pass above; whichever one the layout has visible
            // provides the width, and 0 is used when neither is visible.
            binding.imageB.visibility == View.VISIBLE -> binding.imageB.measuredWidth
            binding.imageA.visibility == View.VISIBLE -> binding.imageA.measuredWidth
            else -> 0
        }

        // 设置宽高
        setWidth(contentWidth)
        // The window is exactly the size of the content, so the offsets passed to showAtLocation
        // position the content's top-left corner.
        setHeight(contentHeight)

        // 设置内容
        contentView = binding.root

        // 设置焦点
        isFocusable = true

        // 设置背景透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置窗口关闭监听，处理handler，避免内存泄漏
        setOnDismissListener(PopupDismissListener(this))
    }

    companion object {
        /**
         * The offset of 8 dp is the gap between the anchor and the popup. The delay of 3000 ms
         * makes the popup close itself three seconds after it is shown.
         */
        @JvmStatic
        fun showAnchored(popup: DescPopupWindow, view: ShapeableImageView, preferAbove: Boolean) {
            val context: Context = view.context
            val offset = context.dpToPx(8f)

            // 在视图布局完成后进行定位和显示
            view.post(
                PopupPositionTask(
                anchorView = view,
                preferAbove = preferAbove,
                offset = offset,
                popup = popup,
                delayMillis = 3000
            ))
        }
    }
}
