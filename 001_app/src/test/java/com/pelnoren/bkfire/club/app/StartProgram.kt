package com.pelnoren.bkfire.club.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ClubServer
import java.time.Duration

/**
 * The README's start command: runs the program in its host. Robolectric boots the Application and the launcher
 * activity the manifest names, against the replacement server, then follows each screen the app opens and
 * prints what it shows. Not a test (surefire's default patterns skip it); run it with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun run() {
        val server = ClubServer.start()
        System.setProperty("club.api.baseUrl", server.baseUrl)
        println("server: ${server.baseUrl}")
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        println("application: ${app.javaClass.name}")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
            ?.let { Intent(launcher).setClassName(app, it.activityInfo.name) }
        var screens = 0
        while (intent != null && screens++ < 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(50)
            }
            println("screen ${type.simpleName}: ${shown(activity.window.decorView)}")
            intent = shadowOf(app).nextStartedActivity
        }
        server.stop()
    }

    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
