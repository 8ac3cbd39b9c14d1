/*
 * Decides whether the main screen's draggable gift box is shown, and if so styles it and runs a
 * countdown on its button. show() first hides the box while the config's Christmas event is
 * opened. Otherwise it loads the user's latest gift box record on the IO dispatcher, creating and
 * storing a new one when none exists for today. Back on the calling context it styles the header
 * by gift box type and sets its click handlers. It then either plays the matching PAG animation
 * and starts a GiftBoxCountdownTimer kept on the activity, or pauses the animation and hides the
 * box. The timer rewrites the button text each second and hides the box when it ends.
 */
package app.flow2

import android.content.res.ColorStateList
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.databinding.PagImageButtonBinding
import app.db.migration.ServiceLocator
import app.lifecycle2.hide
import app.lifecycle2.setThrottledClick
import app.lifecycle2.show
import app.ui.DurationFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.storage.AppConfig2
import app.storage.UserSession
import app.util.isSameDay

class GiftBoxDisplayTask(
    private val activity: MainActivity,
    private val giftBoxType: Int
) {

    suspend fun show() {
        val event = AppConfig2.instance.christmasActivity()
        // An opened event takes priority: the box is hidden and no record is read or created.
        if (event != null && event.opened) {
            activity.binding.dragLayout.hide()
            return
        }

        // The block yields either the stored record for today or the one it has just inserted, so
        // giftBoxTime is never null below.
        val giftBoxTime = withContext(Dispatchers.IO) {
            val giftBoxTimeDao = ServiceLocator.getInstance().giftBoxTimeDao()
            val userId = UserSession.instance.userId()
            val giftBoxTime = giftBoxTimeDao.findLatestByUser(userId)
            // A missing record or one from an earlier day starts a new countdown
            if (giftBoxTime == null || !giftBoxTime.startCountdownTime.isSameDay()) {
                GiftBoxTime(
                    userId = userId,
                    startCountdownTime = System.currentTimeMillis(),
                    purchased = false
                ).also { giftBoxTimeDao.insert(it) }
            } else {
                giftBoxTime
            }
        }

        val navHeader = activity.binding.navHeader
        val button = navHeader.actionButton
        // Types other than 1 and 2 leave the button's colours unchanged.
        when (giftBoxType) {
            1 -> {
                button.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_f6ca65))
                button.setTextColor(ContextCompat.getColor(activity, R.color.color_ff785628))
                button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_fffcf1dc))
            }

            2 -> {
                button.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_fc8a64))
                button.setTextColor(ContextCompat.getColor(activity, R.color.color_b13d32))
                button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_fff7f6))
            }
        }
        // Both header handlers use an 800 ms throttle; the whole header passes the gift box type
        // as the product position.
        navHeader.shapeImage.setThrottledClick(800L) {
            val message = activity.getString(R.string.christmas_gift_box_funny_comment)
            activity.attentionTooltipsPopup(navHeader.shapeImage, message)
        }
        navHeader.pagImage.setRepeatCount(0)
        navHeader.root.setThrottledClick(
            800L,
            listener = RecommendProductClickListener(
                position = giftBoxType,
                activity = activity,
            )
        )
        val startCountdownTime = giftBoxTime.startCountdownTime
        // The gift box offer lasts 30 minutes from the start of the countdown
        if (System.currentTimeMillis() - startCountdownTime < 1800000L && !giftBoxTime.purchased) {
            activity.binding.dragLayout.show()
            // Type 1 gets the welcome animation; every other type uses the normal one.
            val pagPAth = when (giftBoxType) {
                1 -> "assets://pag/main_gift_box_welcome.pag"
                else -> "assets://pag/main_gift_box_normal.pag"
            }
            // Playback starts only in the callback, after the path has been set asynchronously.
            navHeader.pagImage.setPathAsync(pagPAth) {
                navHeader.pagImage.play()
            }
            // 开始倒计时
            val remainingTime = (startCountdownTime + 1800000L) - System.currentTimeMillis()
            // A timer from an earlier call is cancelled first, so only one timer writes to the
            // button and hides the box.
            activity.countDownTimer?.cancel()
            activity.countDownTimer = GiftBoxCountdownTimer(
                millisInFuture = remainingTime,
                navHeader = navHeader,
                activity = activity,
            )
            activity.countDownTimer?.start()
        } else {
            // Expired or purchased boxes stop a running animation before being hidden.
            if (navHeader.pagImage.isPlaying) {
                navHeader.pagImage.pause()
            }
            activity.binding.dragLayout.hide()
        }
    }

    /**
     * Ticks every 1000 ms, writing the remaining time formatted by DurationFormatter into the
     * action button.
     */
    class GiftBoxCountdownTimer(
        millisInFuture: Long,
        val navHeader: PagImageButtonBinding,
        val activity: MainActivity,
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            navHeader.actionButton.text = DurationFormatter.format(millisUntilFinished)
        }

        /**
         * Does the same as the expired branch of show(): pauses a playing animation and hides the
         * box.
         */
        override fun onFinish() {
            if (navHeader.pagImage.isPlaying) {
                navHeader.pagImage.pause()
            }
            activity.binding.dragLayout.hide()
        }

    }
}
