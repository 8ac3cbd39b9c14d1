package app.imageutils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.storage.UserSession
import com.pelnoren.bkfire.club.R

/** Opens the system share sheet for the app's store page. */
object ShareHelper {

    /** The store page of this app. */
    private fun storeLink(activity: Activity) =
        "https://play.google.com/store/apps/details?id=${activity.packageName}"

    /** Shares the store page (Settings: share the app). */
    @JvmStatic
    fun shareApp(activity: Activity) {
        shareText(activity, storeLink(activity))
    }

    /** Shares the store page with the signed-in user's invite code (Invite friends). */
    @JvmStatic
    fun share(activity: Activity) {
        val code = UserSession.getUserInfo()?.inviteCode
        val text = if (code.isNullOrBlank()) storeLink(activity) else "${storeLink(activity)}\n$code"
        shareText(activity, text)
    }

    private fun shareText(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            android.widget.Toast.makeText(activity, R.string.share_error, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
