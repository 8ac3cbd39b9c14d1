package com.pelnoren.bkfire.club.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.fragment.DiscoverFragment
import org.robolectric.Robolectric
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper while the app's requests go to the replacement server, until [done] holds. */
fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** Runs the main looper for about [millis] ms of real and looper time. */
fun idle(millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** The Discover tab in a plain host, as the main screen adds it. */
fun openDiscover(): DiscoverFragment {
    val discover = DiscoverFragment()
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, discover).commitNow()
    return discover
}

/** Every fragment under [root], depth first. */
fun Fragment.descendants(): List<Fragment> =
    if (!isAdded) emptyList() else childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
