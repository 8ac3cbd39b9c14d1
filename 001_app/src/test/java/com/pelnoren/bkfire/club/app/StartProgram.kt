package com.pelnoren.bkfire.club.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: runs the program in its host. Robolectric boots the Application and the launcher
 * activity the manifest names, against the replacement server, then follows each screen the app opens and
 * prints what it shows; where a screen opens nothing by itself it presses the screen's first button, as a user would,
 * and a screen that closes with a result returns it to the screen that opened it. Not a test (surefire's default patterns skip it); run it with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        println("server: ${server.baseUrl}")
        println("application: ${app.javaClass.name}")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
            ?.let { Intent(launcher).setClassName(app, it.activityInfo.name) }
        var screens = 0
        var previous: Activity? = null
        while (intent != null && screens++ < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            idle()
            println("screen ${type.simpleName}: ${shown(activity.window.decorView)}")
            var next = shadowOf(app).nextStartedActivity
            // A screen that opens nothing by itself waits for the user: its buttons are pressed in turn.
            var clicks = 0
            while (next == null && !activity.isFinishing && clicks++ < 5) {
                val button = firstButton(activity) ?: break
                println("  press: ${button.text}")
                button.performClick()
                idle()
                next = shadowOf(app).nextStartedActivity
            }
            // A screen that closes with a result returns it to the screen that opened it.
            if (next == null && activity.isFinishing && previous != null) {
                shadowOf(previous).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                idle()
                next = shadowOf(app).nextStartedActivity
            }
            previous = activity
            intent = next
        }
        server.stop()
    }

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(50)
    }

    /** The first button of the page the user sees: a resumed fragment's, else the screen's. */
    private fun firstButton(activity: Activity): Button? {
        val pages = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isResumed && it.view != null }
        return pages.firstNotNullOfOrNull { buttons(it.requireView()).firstOrNull() }
            ?: buttons(activity.window.decorView).firstOrNull()
    }

    private fun buttons(view: View): List<Button> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is Button && view.isEnabled -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
