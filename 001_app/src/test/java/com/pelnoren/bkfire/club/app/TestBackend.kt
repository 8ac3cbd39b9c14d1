package com.pelnoren.bkfire.club.app

import android.content.Context
import android.content.pm.PermissionGroupInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Surface
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ClubServer
import java.time.Duration

/**
 * The replacement server, one a JVM (the repositories keep the Retrofit service they made first), the
 * network state the app checks before each request, the platform permission groups a device has and a device's video encoder.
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
        // A device's H.264 encoder: frames (up to 512x512) come in from its input surface (SurfaceEncoder)
        // and go out as the samples the muxer writes.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { frame, sample -> sample.put(frame) })
        return server
    }
}

/**
 * Robolectric's MediaCodec shadow (registered in robolectric.properties) with the input surface a device's encoder
 * gives: each frame drawn on it and posted goes to the codec as an input buffer.
 */
@Implements(MediaCodec::class)
class SurfaceEncoder : ShadowMediaCodec() {
    @Implementation
    protected fun createInputSurface(): Surface {
        val format = getInputFormat()
        val frame = Bitmap.createBitmap(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT), Bitmap.Config.ARGB_8888)
        // The surface's canvas draws on the frame in either graphics mode (NATIVE gives a SurfaceTexture's Surface no buffer).
        return object : Surface() {
            override fun lockCanvas(dirty: Rect?) = Canvas(frame)
            override fun unlockCanvasAndPost(canvas: Canvas) {
                val index = native_dequeueInputBuffer(-1)
                val buffer = getBuffer(true, index)
                frame.copyPixelsToBuffer(buffer)
                native_queueInputBuffer(index, 0, buffer.position(), 0, 0)
            }
        }
    }

    /** The end of input, which the encoder marks on its last output buffer. */
    @Implementation
    protected fun signalEndOfInputStream() {
        native_queueInputBuffer(native_dequeueInputBuffer(-1), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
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
