package com.pelnoren.bkfire.club.app

import androidx.test.core.app.ApplicationProvider
import app.ui.fragment.DiscoverFragment
import app.ui.fragment.DiscoverWorksFragment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner
import com.pelnoren.bkfire.club.app.ui.activity.WeeklyTopActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

        val discover = openDiscover()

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

    /** A tap on a banner opens the tab its link names: the Weekly Top banner opens the Weekly Top tab. */
    @Test
    fun bannerOpensItsTab() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        TestBackend.online(app)
        val discover = openDiscover()

        val banner = discover.binding.root.findViewById<BannerViewPager<DiscoverBanner>>(R.id.banner)
        val pager = banner.getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor("the banners and tabs") {
            discover.mTabAdapter.data.size > 1 && pages.findViewHolderForAdapterPosition(pager.currentItem) != null
        }
        assertEquals("Weekly Top", banner.data[0].name)
        pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        val weekly = discover.mTabAdapter.data.indexOfFirst { it.cate == "weekly_top" }
        waitFor("the Weekly Top tab") { discover.binding.pager.currentItem == weekly }
        assertEquals(weekly, discover.mTabAdapter.selectedPosition)
    }

    /** The texts beside last week's top works, once the Weekly top screen shows them. */
    private fun weeklyTopTexts(activity: WeeklyTopActivity): List<String> {
        val rows = activity.binding.rootLayout
        waitFor("last week's top") { rows.findViewById<View>(R.id.img_artwork_first) != null }
        val top = rows.findViewById<View>(R.id.img_artwork_first).parent as ViewGroup
        return (0 until top.childCount).mapNotNull { (top.getChildAt(it) as? TextView)?.text?.toString() }
    }

    /** The Weekly top screen shows last week's most liked work under its rule, with its author. */
    @Test
    fun weeklyTopShowsLastWeeksWorks() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        val work = CommunitySeed.publishWork(server, "Lighthouse at dusk")
        val fan = CommunitySeed.login(server, "fan-" + System.nanoTime())
        CommunitySeed.call(server, fan, "api/ai/image/display/star", mapOf("id" to "$work", "type" to "1"))
        server.advanceClock(7 * 24 * 3600L)
        val author = server.displays().single { it["id"] == work }["user_id"] as Long
        val nickname = server.users().single { (it["user_id"] as Number).toLong() == author }["nickname"] as String

        val activity = Robolectric.buildActivity(WeeklyTopActivity::class.java).setup().get()
        val texts = weeklyTopTexts(activity)
        assertTrue(texts.contains("4. The top three works of last week."))
        assertTrue(texts.contains(activity.getString(R.string.image_author, nickname)))
    }

    @Test
    fun weeklyTopNamesNoOneWithoutAWinner() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        TestBackend.online(app)
        val activity = Robolectric.buildActivity(WeeklyTopActivity::class.java).setup().get()
        val texts = weeklyTopTexts(activity)
        assertTrue(texts.toString(), texts.none { it == activity.getString(R.string.image_author, "null") })
    }

    @Test
    fun theWeeklyTopTabCanBePicked() {
        TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val (discover, weekly) = discoverWithTabs()
        discover.binding.listView.findViewHolderForAdapterPosition(weekly)!!.itemView.performClick()
        waitFor("the Weekly Top page") { discover.binding.pager.currentItem == weekly }
    }

    /** Discover with its tabs shown; returns it and the Weekly Top chip's position. */
    private fun discoverWithTabs(): Pair<DiscoverFragment, Int> {
        val discover = openDiscover()
        var weekly = -1
        waitFor("the Weekly Top tab") {
            weekly = discover.mTabAdapter.data.indexOfFirst { it.name == "Weekly Top" }
            weekly > 0 && discover.binding.listView.findViewHolderForAdapterPosition(weekly) != null
        }
        return discover to weekly
    }

    /** The "Recent works" banner (tab=recent, the first tab) leaves Weekly Top for the first tab. */
    @Test
    fun theRecentWorksBannerLeavesWeeklyTop() {
        TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val (discover, weekly) = discoverWithTabs()
        discover.binding.listView.findViewHolderForAdapterPosition(weekly)!!.itemView.performClick()
        waitFor("the Weekly Top page") { discover.binding.pager.currentItem == weekly }
        val banner = discover.binding.root.findViewById<BannerViewPager<DiscoverBanner>>(R.id.banner)
        val pager = banner.getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        pager.setCurrentItem(pager.currentItem + 1, false) // a swipe to the second banner
        waitFor("the Recent works banner") { pages.findViewHolderForAdapterPosition(pager.currentItem) != null }
        assertEquals("Recent works", banner.data[pager.currentItem % banner.data.size].name)
        pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        waitFor("the first tab") { discover.binding.pager.currentItem == 0 }
    }

    /** The chosen tab's chip is the one highlighted. */
    @Test
    fun theChosenTabsChipIsHighlighted() {
        TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val (discover, weekly) = discoverWithTabs()
        val tabs = discover.binding.listView
        fun chip(position: Int) = ((tabs.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0) as TextView).currentTextColor
        val chosen = discover.requireContext().getColor(R.color.color_383845)
        tabs.findViewHolderForAdapterPosition(weekly)!!.itemView.performClick()
        waitFor("the Weekly Top chip highlighted") { chip(weekly) == chosen && chip(0) != chosen }
    }

    /** Dragging the list past its end loads the second page. */
    @Test
    fun draggingPastTheListsEndLoadsTheSecondPage() {
        val server = TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        repeat(22) { CommunitySeed.publishWork(server, "Page work $it") }
        val works = firstPage(openDiscover())
        val list = works.binding.refreshLayout
        // the user drags the list up, past its end
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val y = list.height - 10f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..150) list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16L, MotionEvent.ACTION_MOVE, x, y - step * 40f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 151 * 16L, MotionEvent.ACTION_UP, x, y - 151 * 40f, 0))
        waitFor("the second page") { works.mWorksListAdapter.data.size > 20 }
    }

    /** The works page shown in [discover], once its first page is in and its refresh has ended. */
    private fun firstPage(discover: DiscoverFragment): DiscoverWorksFragment {
        var works: DiscoverWorksFragment? = null
        waitFor("the first page") {
            works = discover.descendants().filterIsInstance<DiscoverWorksFragment>().firstOrNull { it.isResumed }
            (works?.mWorksListAdapter?.data?.size ?: 0) >= 20 && works!!.binding.refreshLayout.state == RefreshState.None
        }
        return works!!
    }

    /**
     * The replacement server can answer a reload while the list's refresh header is still opening (as it
     * does the first page in about one run of two); the refresh ends all the same, as a header left
     * refreshing stops the paging.
     */
    @Test
    fun aReloadAnsweredAtOnceEndsItsRefresh() {
        val server = TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        repeat(22) { CommunitySeed.publishWork(server, "Page work $it") }
        val discover = openDiscover()
        val works = firstPage(discover)
        val store = works.viewModel.storeState
        val before = store.value.worksDataState.listDataUiState.version
        discover.binding.avatarFour.performClick() // the refresh icon
        // the answer is in before the main looper moves on
        val end = System.currentTimeMillis() + 10_000
        while (store.value.worksDataState.listDataUiState.version == before && System.currentTimeMillis() < end) Thread.sleep(10)
        waitFor("the refresh to end") { works.binding.refreshLayout.state == RefreshState.None }
    }
}
