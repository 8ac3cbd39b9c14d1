package app.flow2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle2.ViewUtils
import kotlin.math.abs

/**
 * ViewPager2 的淡入淡出效果，实现 ViewPager2.PageTransformer 接口
 */
class FadePageTransformer : ViewPager2.PageTransformer {
    /**
     * position 表示 page 相对当前屏幕所处的位置：
     * 当处于正中间时，position 为 0
     * 右侧相邻页面的 position 为 1，左侧相邻页面的 position 为 -1
     * 当入参 position 为其余值时，则视作不可见，直接隐藏
     *
     * @param page     需要转换效果的页面
     * @param position 表示 page 所在的位置
     */
    override fun transformPage(page: View, position: Float) {
        // 抵消页面本身的滑动位移，使各页面叠放在同一位置
        page.translationX = -page.width * position

        // position 在 -1~1 区间时，越靠近中间越不透明；其余位置完全透明
        var alpha = 0f
        // Example: position -0.4 gives alpha 0.6; positions exactly ±1 give alpha 0 and are hidden
        // too.
        if (position <= 1 && position >= -1) {
            alpha = 1 - abs(position)
        }
        page.alpha = alpha

        // 完全透明的页面隐藏，其余页面显示
        if (alpha == 0f) {
            ViewUtils.hide(page)
        } else {
            ViewUtils.show(page)
        }

    }
}
