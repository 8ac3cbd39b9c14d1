package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links outside the app: a web page, or the app's page in the store. */
object AppLinks {
    /** Returns false when no app can open the link. */
    fun openUrl(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** The store app when there is one, else the store's web page. */
    fun openAppMarket(context: Context, packageName: String) {
        if (!openUrl(context, "market://details?id=$packageName")) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    fun openStorePage(context: Context, packageName: String) = openAppMarket(context, packageName)
}
