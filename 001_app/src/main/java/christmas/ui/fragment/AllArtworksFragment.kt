/*
 * Shows a paged, pull-to-refresh list of artworks backed by AllArtworksViewModel. User actions go
 * to the view model as ArtworksAction values through eventSubscription, and results return through
 * uiState, which the fragment applies to the adapter. The first load and pull-to-refresh send
 * RefreshData, scrolling to the end sends LoadData, and like taps send WorksVote. Vote changes
 * posted on FlowBus under "vote_state_change" are forwarded as VoteStateChange with the work id.
 */
package christmas.ui.fragment

import adapter.ArtworksAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import app.binding2.BindingPageFragment
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.LargePictureActivity
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.RefreshListBinding3 as RefreshListBinding
import app.lifecycle2.collectFragmentFlow as observeEvent
import app.lifecycle2.collectFragmentFlow as observeState
import christmas.viewmodel.AllArtworksViewModel
import app.viewstate.ArtworksAction
import app.viewstate.ArtworksEvent

class AllArtworksFragment : BindingPageFragment<RefreshListBinding>(R.layout.fragment_all_artworks) {

    private val viewModel: AllArtworksViewModel by viewModels()

    /**
     * Assigned in initViews and read by the uiState observer, so initViews must run before a state
     * arrives or the lateinit access throws.
     */
    private lateinit var mWorksAdapter: ArtworksAdapter

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh goes through onLoad, so it sends the same RefreshData as the first
        // load.
        binding.refreshLayout.setOnRefreshListener{ onLoad() }
        val worksAdapter = ArtworksAdapter().apply {
            loadMoreModule.apply {
                isAutoLoadMore = true
                // Load-more fires automatically at the list end, but not while the loaded items
                // don't fill the page.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    // The next page comes back through uiState, where loadMoreComplete or
                    // loadMoreFail resets the footer.
                    viewModel.eventSubscription.value.handle(ArtworksAction.LoadData)
                }
            }
            setOnItemChildClickListener { _, view, position ->
                when(view.id) {
                    R.id.work_like -> {
                        // A signed-in user votes for the work (or takes the vote back); anyone
                        // else is sent to log in first.
                        if (UserSession.isLoggedIn()) {
                            viewModel.eventSubscription.value.handle(ArtworksAction.WorksVote(position))
                        } else {
                            startActivity(Intent(requireActivity(), LoginTypeActivity::class.java))
                        }
                    }
                }
            }
            setOnItemClickListener { _, view, position ->
                // The work opens full-size; the tapped cover is the shared element.
                val activity = requireActivity()
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, Pair(view, "shareImg_0")
                ).toBundle()
                val intent = Intent(activity, LargePictureActivity::class.java)
                // Passes only the tapped work's image URL, together with its adapter position.
                ArtworkViewerIntentInitializer(data[position].img.url, position).invoke(intent)
                startActivity(intent, options)
            }
        }
        mWorksAdapter = worksAdapter
        binding.recyclerView.adapter = worksAdapter
        mWorksAdapter.setEmptyView(R.layout.layout_christmas_all_works_empty)
    }

    override fun onLoad() {
        // Posting defers the send to a later turn of the main thread's message queue instead of
        // sending it inside onLoad.
        binding.refreshLayout.post {
            viewModel.eventSubscription.value.handle(ArtworksAction.RefreshData)
        }
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)

        observeState(viewModel.uiState) {
            // States before initData is set are ignored, so the adapter keeps its initial empty
            // view.
            if(!it.initData) return@observeState
            if(it.requestSuccess) {
                // A refresh replaces the list outright, while a page load diffs against the
                // current items; either way the adapter ends up holding exactly it.works.
                if(it.refreshData) {
                    mWorksAdapter.setNewInstance(it.works.toMutableList())
                } else {
                    mWorksAdapter.setDiffNewData(it.works.toMutableList())
                }
                mWorksAdapter.loadMoreModule.loadMoreComplete()
                // Runs after loadMoreComplete, so the end state wins over the completed footer.
                if(it.noMoreData) {
                    mWorksAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                // A failed load still ends loading when noMoreData is set.
                mWorksAdapter.loadMoreModule.loadMoreFail()
                if(it.noMoreData) {
                    mWorksAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
            // Both the success and the failure paths stop the refresh spinner.
            binding.refreshLayout.isRefreshing = false
        }

        observeEvent(viewModel.events) {
            // Only LoadDataFinish is handled; it also stops the spinner, and every other event is
            // ignored.
            when(it) {
                ArtworksEvent.LoadDataFinish -> {
                    binding.refreshLayout.isRefreshing = false
                }
                else -> {}
            }
        }

        // Tied to viewLifecycleOwner, so the subscription ends when the view is destroyed.
        FlowBus.subscribe<Long>("vote_state_change", viewLifecycleOwner) { workId ->
            viewModel.eventSubscription.value.handle(ArtworksAction.VoteStateChange(workId))
        }
    }
}
