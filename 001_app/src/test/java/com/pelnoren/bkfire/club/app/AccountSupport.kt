package com.pelnoren.bkfire.club.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.storage.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.server.ClubServer
import java.time.Duration
import java.util.concurrent.FutureTask

/** Shared steps of the account tests: a signed-in guest on the replacement server, and waiting. */
object AccountSupport {
    /** Brings the server up and signs in as a guest the way the app does (api/user/login). */
    fun signIn(): ClubServer {
        val server = TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val res = offMain { UserRepository.loginByUuid() }
        assertNotNull("login answered", res?.data)
        assertNotNull("token stored", UserSession.token)
        return server
    }

    /** The server's record of the signed-in user. */
    fun me(server: ClubServer): Map<String, Any?> =
        server.users().first { (it["user_id"] as Number).toLong() == UserSession.userId }

    /** Runs [block] on another thread while the main looper keeps turning. */
    fun <T> offMain(block: suspend () -> T): T {
        val task = FutureTask { runBlocking { block() } }
        Thread(task, "test-io").start()
        while (!task.isDone) idle()
        return task.get()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** Lets the main looper and the IO threads work until [done] holds (at most 10 s). */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
        }
    }
}
