/*
 * Checks what the application sets up as it starts. The context holder must hold the application,
 * the activity tracker must be registered, CrashHandler must be the default uncaught handler, a
 * LogWriter must be on the logger's printer, and the device ids must read the same twice. A second
 * test swaps the handler that CrashHandler passes crashes on to, and records whether a crash file
 * with the message already exists at that moment. The third test asks the package manager for the
 * package's launcher activities.
 */
package com.pelnoren.bkfire.club.app

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.crash.CrashHandler
import app.lifecycle.ActivityTracker
import logging.Logger
import logwriter.LogWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsAndCreatesItsComponent() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        assertSame(app, AppContextHolder.application)
        assertTrue(ActivityTracker.registered)
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler())
        // BaseAppComponent.create ran: the log writer is on the printer and a device id was kept
        assertTrue(Logger.printer.adapters.any { it is LogWriter })
        // Reading the ids twice and comparing them shows they stay the same between calls in one
        // process.
        val id = deviceid.DeviceIdProvider.getIds(app)
        assertEquals(id, deviceid.DeviceIdProvider.getIds(app))
    }

    @Test
    fun anUncaughtExceptionIsLoggedBeforeTheProcessEnds() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        // Set only inside the replacement handler, so it stays false if the crash is never passed
        // on.
        var loggedWhenHandedOn = false
        // the next handler ends the process, so the crash log must be on disk when it is called
        CrashHandler.defaultHandler = Thread.UncaughtExceptionHandler { _, _ ->
            loggedWhenHandedOn = File(app.filesDir, "crash").listFiles().orEmpty().any { it.readText().contains("boom") }
        }
        // Calls the handler directly on the test thread instead of throwing, so the test can check
        // the flag once the handler returns.
        CrashHandler.instance.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(loggedWhenHandedOn)
    }

    @Test
    fun welcomeActivityIsTheLauncher() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0)
        // The list must hold exactly this name, so a second launcher entry fails the test as well.
        assertEquals(listOf("com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity"), found.map { it.activityInfo.name })
    }
}
