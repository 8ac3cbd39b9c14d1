/*
 * Drives the app's start screens under Robolectric against the replacement server. It covers the
 * welcome screen's choice between the guide, the login choice and the main screen, the guide's
 * pages, and guest login. It also covers logout, deep links through RouterActivity and e-mail
 * sign-in refusals. Each test begins signed out from the @Before step. Most tests check which
 * screen came next by popping the activity starts the shadow application records, so the order in
 * which those starts are read matters.
 */
package com.pelnoren.bkfire.club.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.storage.AppConfig2
import app.storage.UserSession
import com.google.android.material.button.MaterialButton
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.GuideActivity
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.activity.RouterActivity
import com.pelnoren.bkfire.club.app.ui.activity.SignInActivity
import com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start path (splash, guide, guest login) and logout, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class EntryTest {
    /**
     * Read through a getter, so the application context is fetched anew on every use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()

    /**
     * Puts the app on the replacement server and clears the token, refresh token and user info, so
     * no test inherits a login.
     */
    @Before
    fun signedOut() {
        TestBackend.online(app)
        UserSession.token = null
        UserSession.refreshToken = null
        UserSession.userInfo = null
    }

    /**
     * Each round moves the main looper 500 ms and sleeps 50 ms of real time, so background
     * requests can answer; the default ten rounds are 5 s of looper time and 0.5 s of real time.
     * Inside this class it is called in place of the file-level idle.
     */
    private fun idle(rounds: Int = 10) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(50)
    }

    /**
     * Pops the oldest recorded activity start, or null once none are left; each call consumes one.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Collects the MaterialButtons of a view tree depth first, in child order, so first() is the
     * earliest one in the layout.
     */
    private fun buttons(view: View): List<MaterialButton> = when (view) {
        is MaterialButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstStartShowsTheGuide() {
        // guideShown true is the state in which the welcome screen sends the user to the guide;
        // the guide test below ends with it false.
        AppConfig2.guideShown = true
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        idle()
        assertEquals(GuideActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun guideButtonsGoThroughThePagesAndStoreTheConsent() {
        AppConfig2.guideShown = true
        AppConfig2.privacyAgreed = false
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        idle(2)
        // Three pages: a tap on the first button of the resumed page moves on, and the third tap
        // finishes the guide.
        repeat(3) { page ->
            val fragment = guide.supportFragmentManager.fragments.first { it.isResumed }
            assertFalse("page $page", guide.isFinishing)
            buttons(fragment.requireView()).first().performClick()
            idle(2)
        }
        // Finishing with RESULT_OK also sets guideShown to false and privacyAgreed to true, as
        // checked next.
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        assertFalse(AppConfig2.guideShown)
        assertTrue(AppConfig2.privacyAgreed)
    }

    @Test
    fun afterTheGuideWithoutALoginTheLoginChoiceOpens() {
        // With guideShown false and the session cleared by signedOut, the welcome screen goes to
        // the login choice and closes itself.
        AppConfig2.guideShown = false
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        assertEquals(LoginTypeActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun aStoredLoginIsRefreshedAndOpensTheMainScreen() {
        AppConfig2.guideShown = false
        // A real guest login first, so the welcome screen finds a stored token to refresh.
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        val first = UserSession.token
        assertNotNull(first)
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        // the refresh answer's token replaced the stored one
        assertNotEquals(first, UserSession.token)
        // The refreshed session still belongs to a user the server knows.
        assertTrue(TestBackend.server.users().any { it["user_id"] == UserSession.userId })
    }

    @Test
    fun guestLoginStoresTheServersTokenAndOpensTheMainScreen() {
        val login = Robolectric.buildActivity(LoginTypeActivity::class.java).setup().get()
        idle(2)
        // The login button runs the guest login through the app itself.
        login.binding.loginButton.performClick()
        idle()
        assertNotNull(UserSession.token)
        assertTrue(TestBackend.server.users().any { it["user_id"] == UserSession.userId })
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun logoutFromTheDrawerClearsTheSessionAndOpensTheLoginChoice() {
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Drains the starts made while the main screen opened, so the next start read is the one
        // the logout makes.
        while (nextStarted() != null) Unit
        (main.binding as app.databinding.ActivityMainBindingImpl).resetUuidButton.performClick()
        idle(2)
        assertNull(UserSession.token)
        assertEquals(LoginTypeActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun aDeepLinkOfASignedInUserOpensItsScreen() {
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aifun://activity/christmas"))
        Robolectric.buildActivity(RouterActivity::class.java, link).setup()
        idle(2)
        assertEquals(ChristmasDetailsActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun aDeepLinkWithoutALoginOpensOnlyTheLoginChoice() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aifun://activity/christmas"))
        Robolectric.buildActivity(RouterActivity::class.java, link).setup()
        idle(2)
        // Reads every recorded start, so the check fails if the target screen opened as well as
        // the login choice.
        val opened = generateSequence { nextStarted() }.map { it.component?.className }.toList()
        assertEquals(listOf(LoginTypeActivity::class.java.name), opened)
    }

    @Test
    fun aShopLinkWithANonNumericSourceStillOpensTheShop() {
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aifun://main/shop?source=banner"))
        Robolectric.buildActivity(RouterActivity::class.java, link).setup()
        idle(2)
        // A source that is not a number must not stop the route: the main screen is started with
        // select_id set to the shop tab.
        assertEquals(R.id.shop, nextStarted()?.getIntExtra("select_id", 0))
    }

    @Test
    fun theUploadLinkGoesOnFromTheDiscoverTabToTheAccountTab() {
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aifun://main/artroom?features=upload"))
        Robolectric.buildActivity(RouterActivity::class.java, link).setup()
        idle(2)
        // The router's start is the main screen on the Discover tab; the main screen is then built
        // from that very intent to see what it starts next.
        val discover = nextStarted()!!
        assertEquals(R.id.discover, discover.getIntExtra("select_id", 0))
        Robolectric.buildActivity(MainActivity::class.java, discover).setup()
        idle()
        val opened = generateSequence { nextStarted() }.toList()
        // One of the starts must reopen the main screen with select_id set to the account tab; the
        // whole list is printed on failure.
        assertTrue(opened.toString(), opened.any { it.component?.className == MainActivity::class.java.name && it.getIntExtra("select_id", 0) == R.id.account })
    }

    @Test
    fun signInRefusesAnEmptyEmailThenShowsTheServersRefusal() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val binding = activity.binding as app.databinding.SignInBinding2
        binding.btnSignIn.performClick()
        idle(1)
        // An empty e-mail is refused with the please_enter_email toast.
        assertEquals(app.getString(R.string.please_enter_email), ShadowToast.getTextOfLatestToast())
        binding.accountInput.setText("nobody@example.com")
        binding.passwordInput.setText("wrong-password")
        Thread.sleep(1100) // the button takes one tap a second
        binding.btnSignIn.performClick()
        idle()
        // The toast now carries the server's refusal text, and no token is stored.
        assertEquals("Incorrect e-mail or password", ShadowToast.getTextOfLatestToast())
        assertNull(UserSession.token)
    }
}
