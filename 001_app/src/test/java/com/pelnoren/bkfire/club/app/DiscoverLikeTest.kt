/*
 * Checks that tapping the like counter on a Discover card stars the work. A work is seeded on the
 * replacement server and a guest logs in. After the click, the list's copy of the work and the
 * server's record each show one star.
 */
package com.pelnoren.bkfire.club.app

import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.ui.fragment.DiscoverWorksFragment
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverLikeTest {
    @Test
    fun likingAWorkInTheListCountsOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        val work = CommunitySeed.publishWork(server, "Fox in the snow")
        // Guest login before Discover opens, so the like is made as that user.
        runBlocking { UserRepository.loginByUuid() }

        val discover = openDiscover()
        var works: DiscoverWorksFragment? = null
        waitFor("the list") {
            works = discover.descendants().filterIsInstance<DiscoverWorksFragment>().firstOrNull { it.isResumed }
            works?.mWorksListAdapter?.data?.size == 1
        }
        val list = works!!.mWorksListAdapter
        assertEquals(0, list.data[0].starStatus)

        // The like counter on the first card.
        waitFor("the first card") { list.getViewByPosition(0, R.id.tv_like_number_big) != null || list.getViewByPosition(0, R.id.tv_like_number_small) != null }
        // A card has a big and a small like counter; the big one is used when it is shown,
        // otherwise the small one.
        val like = list.getViewByPosition(0, R.id.tv_like_number_big)?.takeIf { it.isShown } ?: list.getViewByPosition(0, R.id.tv_like_number_small)!!
        like.performClick()
        waitFor("the like") { list.data[0].starStatus == 1 }
        assertEquals(1, list.data[0].star)
        // The server's own count for the work must reach 1 too, not only the list's copy.
        assertEquals(1, server.displays().single { it["id"] == work }["star"])
    }
}
