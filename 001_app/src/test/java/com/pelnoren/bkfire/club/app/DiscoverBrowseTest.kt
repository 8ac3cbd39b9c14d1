package com.pelnoren.bkfire.club.app

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.fragment.DiscoverFragment
import app.ui.fragment.DiscoverWorksFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverBrowseTest {
    @Test
    fun discoverTabListsTheServersWorks() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        val published = (1..22).map { CommunitySeed.publishWork(server, "Browse work $it") }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val discover = DiscoverFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, discover).commitNow()

        // The first tab ("All", from api/config) shows the first page of api/ai/image/list, newest first.
        var works: DiscoverWorksFragment? = null
        waitFor("the first page") {
            works = discover.descendants().filterIsInstance<DiscoverWorksFragment>().firstOrNull { it.isResumed }
            works?.mWorksListAdapter?.data?.size == 20
        }
        val list = works!!.mWorksListAdapter
        assertEquals(published.reversed().take(20), list.data.map { it.id })
        assertEquals("Browse work 22", list.data.first().name)

    }

    @Test
    fun theWeeklyTopTabCanBePicked() {
        TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val discover = DiscoverFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, discover).commitNow()
        val tabs = discover.binding.listView
        var weekly = -1
        waitFor("the Weekly Top tab") {
            weekly = discover.mTabAdapter.data.indexOfFirst { it.name == "Weekly Top" }
            weekly > 0 && tabs.findViewHolderForAdapterPosition(weekly) != null
        }
        tabs.findViewHolderForAdapterPosition(weekly)!!.itemView.performClick()
        waitFor("the Weekly Top page") { discover.binding.pager.currentItem == weekly }
    }
}
