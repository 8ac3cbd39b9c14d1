/*
 * Drives the artwork search screen under Robolectric against a backend that TestBackend brings
 * online, with works seeded through CommunitySeed over the server's HTTP API. Each test types into
 * the search field and submits it with the IME search action, because setting the text alone
 * starts no search. Results are read from the works adapter, and the history is read both from
 * AppConfig2 and from the view model's state.
 */
package com.pelnoren.bkfire.club.app

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import app.storage.AppConfig2
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArtworkSearchTest {
    @Test
    fun aSearchShowsOnlyMatchingWorksAndKeepsTheQueryInHistory() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        // Three works are seeded and two have "castle" in their names, one of them capitalised, so
        // the match has to ignore case and leave "Quiet forest" out.
        val castle = CommunitySeed.publishWork(server, "Castle in the clouds")
        CommunitySeed.publishWork(server, "Quiet forest")
        val castle2 = CommunitySeed.publishWork(server, "Sand castle")

        val activity = Robolectric.buildActivity(ArtworkSearchActivity::class.java).setup().get()
        idle(500)
        activity.binding.searchInput.setText("castle")
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the results") { activity.mWorksListAdapter.data.isNotEmpty() }
        // The expected order puts "Sand castle", published after the other match, first.
        assertEquals(listOf(castle2, castle), activity.mWorksListAdapter.data.map { it.id })
        assertTrue(AppConfig2.searchHistory!!.contains("castle"))
        // The view model's history must hold exactly this one query.
        assertEquals(listOf("castle"), activity.viewModel.getState().value.searchHistoryState.searchContents)
    }

    @Test
    fun aPastSearchTappedInTheHistoryFillsTheInput() {
        TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val first = Robolectric.buildActivity(ArtworkSearchActivity::class.java).setup().get()
        first.binding.searchInput.setText("harbour")
        first.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the stored search") { AppConfig2.searchHistory?.contains("harbour") == true }

        // A second activity is built so that its history list comes from what the first one
        // stored.
        val activity = Robolectric.buildActivity(ArtworkSearchActivity::class.java).setup().get()
        val history = activity.binding.historyList
        waitFor("the history row") { history.findViewHolderForAdapterPosition(0) != null }
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("harbour", activity.binding.searchInput.text.toString())
    }

    @Test
    fun emptyingTheFieldAfterASearchShowsTheHistoryAgain() {
        TestBackend.online(ApplicationProvider.getApplicationContext<ClubApplication>())
        val activity = Robolectric.buildActivity(ArtworkSearchActivity::class.java).setup().get()
        activity.binding.searchInput.setText("lantern")
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both conditions must hold in the same check: the query is in the history state and the
        // history container is hidden while results show.
        waitFor("the history hidden by the search") {
            activity.viewModel.getState().value.searchHistoryState.searchContents.contains("lantern") &&
                activity.binding.historyContainer.visibility == View.GONE
        }
        // Clearing the text with no editor action must bring the history back.
        activity.binding.searchInput.setText("")
        waitFor("the history again") { activity.binding.historyContainer.visibility == View.VISIBLE }
    }
}
