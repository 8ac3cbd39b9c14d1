/*
 * Shows a DescPopupWindow next to its anchor image. It chooses above or below, shows the matching
 * arrow, and centres the popup on the anchor inside the screen margins. It then points the arrow
 * at the anchor's centre, shows the window and queues the auto-dismiss. It depends on the sizes
 * DescPopupWindow cached at construction and on the anchor's current screen position.
 */
package app.ui.helper

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import app.lifecycle2.ViewUtils
import com.google.android.material.imageview.ShapeableImageView

class PopupPositionTask(
    val anchorView: ShapeableImageView,
    val preferAbove: Boolean,
    val offset: Int,
    val popup: DescPopupWindow,
    val delayMillis: Long
) : Runnable {

    override fun run() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        var strategy: Boolean
        var yOffset: Int
        // 判断适合展示位置是否是顶部还是底部
        if (preferAbove) {
            // Goes above only if the content and the gap fit above the anchor; for example, 200 +
            // 24 <= 300 means above.
            strategy = popup.contentHeight + offset <= anchorY
        } else {
            // Goes above only when the space below is too small. For example, a screen of 2000,
            // anchorY 1800 and a height of 100 leave 100, and 224 > 100 means above.
            strategy = popup.contentHeight + offset > popup.screenHeight - anchorY - anchorView.height
        }

        // 根据策略显示对应的箭头，并计算纵向位置
        val targetImageView: View
        // strategy true places the popup above the anchor, so its top is the content height plus
        // the gap above anchorY.
        if (strategy) {
            ViewUtils.show(popup.binding.imageA)
            ViewUtils.hide(popup.binding.imageB)
            targetImageView = popup.binding.imageA
            yOffset = anchorY - offset - popup.contentHeight
        } else {
            ViewUtils.show(popup.binding.imageB)
            ViewUtils.hide(popup.binding.imageA)
            targetImageView = popup.binding.imageB
            yOffset = anchorY + anchorView.height + offset
        }

        // 计算popup居中对齐的位置
        val centeredX = (anchorView.width / 2.0f + anchorX - popup.contentWidth / 2.0f).toInt()
        // Example: anchorX 900 and width 100 give a centre of 950; with a content width of 600,
        // centeredX is 650.
        var xOffset = centeredX
        // 左侧越界时贴齐左边距
        if (xOffset < popup.startMargin) {
            xOffset = popup.startMargin
        }
        // 右侧越界时贴齐右边距
        if (xOffset + popup.contentWidth > popup.screenWidth - popup.endMargin) {
            // Continuing the example: 650 + 600 = 1250 exceeds 1080 - 48, so xOffset becomes 432.
            // This right clamp runs after the left clamp, so it wins when the content is wider
            // than the space between the margins.
            xOffset = popup.screenWidth - popup.endMargin - popup.contentWidth
        }

        // 以居中对齐的位置计算箭头的位置
        val desireMarginStart = (anchorView.width / 2.0f + anchorX - xOffset - popup.arrowWidth / 2.0f).toInt()
        // 设置箭头的margin值
        (targetImageView.layoutParams as LinearLayout.LayoutParams).apply {
            // Continuing the example with an arrow 30 px wide: 950 - 432 - 15 gives a start margin
            // of 503, so the arrow stays under the anchor's centre after clamping.
            marginStart = desireMarginStart
        }.also {
            // Setting layoutParams again makes the view lay out again, which applies the new
            // margin.
            targetImageView.layoutParams = it
        }

        // 根据策略展示windows
        popup.showAtLocation(anchorView, Gravity.START or Gravity.TOP, xOffset, yOffset)

        // 设置超时关闭
        popup.handler.postDelayed(PopupDismissRunnable(popup), delayMillis)
    }
}
