/*
 * Builds a click listener for a recommendation slot. Position 1 or 2 queues a dialog interceptor
 * built from the stored recommended product onto the activity's dialog chain, then logs an
 * analytics event for that slot. Other positions do nothing.
 */
package app.flow2

import android.view.View
import app.analytics.AnalyticsHelper
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import dialogs.ChatMoreMenuInterceptor
import dialogs.EditNicknameInterceptor

fun RecommendProductClickListener(
    position: Int,
    activity: MainActivity
) = View.OnClickListener {
    // The product is read at click time rather than when the listener is built, so the latest
    // stored product is used.
    val product = UserSession.recommendProduct
    // 处理点击事件
    if (product != null) {
        when (position) {
            1 -> {
                activity.mDialogChain.add(
                    EditNicknameInterceptor(activity.supportFragmentManager, product, null)
                )
            }
            2 -> {
                val interceptor = ChatMoreMenuInterceptor(activity.supportFragmentManager, product, null)
                activity.mDialogChain.add(interceptor)
            }
        }
    }
    // The event is tracked even when no product is stored
    when (position) {
        1 -> AnalyticsHelper.trackEvent("event_nopurcahse_levitation", null)
        2 -> AnalyticsHelper.trackEvent("event_purcahse_levitation", null)
    }
}
