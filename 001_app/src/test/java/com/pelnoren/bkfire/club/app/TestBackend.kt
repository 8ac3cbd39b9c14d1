package com.pelnoren.bkfire.club.app

import android.content.Context
import android.content.pm.PermissionGroupInfo
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ClubServer
import java.time.Duration

/**
 * The replacement server, one a JVM (the repositories keep the Retrofit service they made first), the
 * network state the app checks before each request, and the platform permission groups a device has.
 */
object TestBackend {
    val server: ClubServer by lazy {
        ClubServer.start().also { System.setProperty("club.api.baseUrl", it.baseUrl) }
    }

    /** Starts the server if needed and makes the active network report internet, as a device online does. */
    fun online(context: Context): ClubServer {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The platform's photos group, which a device declares and PermissionX's reason dialog shows (label and icon).
        shadowOf(context.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            name = "android.permission-group.READ_MEDIA_VISUAL"
            packageName = "android"
            labelRes = Resources.getSystem().getIdentifier("app_category_image", "string", "android")
            icon = android.R.drawable.ic_menu_gallery
        })
        return server
    }
}

/** Runs the main looper (and lets the IO threads answer) until [done] or the time is up. */
fun settle(seconds: Long = 10, done: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (done()) return true
        Thread.sleep(40)
    }
    return done()
}
