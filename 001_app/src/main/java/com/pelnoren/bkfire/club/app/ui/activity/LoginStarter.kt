/*
 * Starts the login type screen from the main activity, ignoring the Boolean argument, then hands
 * the login type class to ActivityTracker.finishActivities.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.lifecycle.ActivityTracker

/**
 * 跳转登录方式页面
 */
class LoginStarter(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(t: Boolean) {
        val context = activity
        val intent = Intent(context, LoginTypeActivity::class.java)
        IntentCallbackWrapper(null).invoke(intent)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent, null)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }

        ActivityTracker.finishActivities(arrayListOf(LoginTypeActivity::class.java))
    }

}
