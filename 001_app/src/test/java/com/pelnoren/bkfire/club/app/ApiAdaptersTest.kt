/*
 * Checks two things against the replacement server: the API built by the app's network factory,
 * and the Moshi adapters for the login, user info and config entities. The server is brought
 * online before ServiceCreator builds the API, so the calls go to it. The first test chains its
 * calls. The guest login's token goes into UserSession before the user info call, and that call
 * must then report the login's user id. Each entity must also come back equal after a JSON write
 * and read.
 */
package com.pelnoren.bkfire.club.app

import androidx.test.core.app.ApplicationProvider
import app.api.ClubApi
import app.network.ServiceCreator
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.entity.AppConfig
import com.pelnoren.bkfire.club.app.entity.LoginEntity
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's network factory and its own JSON adapters against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ApiAdaptersTest {
    private val moshi = Moshi.Builder().build()
    private lateinit var api: ClubApi

    @Before
    fun setUp() {
        TestBackend.online(ApplicationProvider.getApplicationContext())
        api = ServiceCreator.create(ClubApi::class.java)
    }

    /**
     * Writes the value to JSON with the adapter for T's class and parses it back; equality with
     * the input shows no field was lost or changed, and a null parse fails the test.
     */
    private inline fun <reified T> roundTrip(value: T): T =
        moshi.adapter(T::class.java).let { it.fromJson(it.toJson(value))!! }

    @Test
    fun guestLoginUserInfoAndConfigReadAndWriteBack() = runBlocking {
        val login = api.login("device-adapters", null, null)
        assertEquals(200, login.errorCode)
        val entity: LoginEntity = login.data!!
        assertTrue(entity.token.isNotEmpty() && entity.userId > 0)
        assertEquals(entity, roundTrip(entity))

        UserSession.token = entity.token
        val info: UserInfo = api.getUserInfo(null, null).data!!
        assertEquals(entity.userId, info.userId)
        assertEquals(info, roundTrip(info))

        val config: AppConfig = api.getAppConfig().data!!
        assertNotNull(config.version)
        assertEquals(config, roundTrip(config))
    }

    @Test
    fun refreshWithAnUnknownTokenIsRefused() {
        // Uses the call's synchronous execute outside runBlocking; the refusal comes back as error
        // code 401 in a parsed body with no data, not as a missing body.
        val response = api.refreshLogin("not-a-token", "device-adapters", null, null).execute().body()!!
        assertEquals(401, response.errorCode)
        assertEquals(null, response.data)
    }
}
