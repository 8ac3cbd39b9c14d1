/*
 * Shows approved artworks in a two-column staggered grid with pull-to-refresh and automatic
 * load-more. initViews builds the adapter and turns taps, likes, refreshes and paging into
 * ArtworkAction intents on ArtworkDetailViewModel. onViewReady collects the view model's state and
 * effect flows into small updater objects and subscribes to FlowBus report and like events. onLoad
 * starts the first load. Data leaves the fragment as actions and comes back through the view
 * model's state flow.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.SwipeRefreshRecyclerBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.ui.adapter.ArtworkAdapter
import app.binding2.BindingPageFragment
import app.analytics.AnalyticsHelper
import app.ui.model.ArtworkAction
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import kotlinx.coroutines.flow.map
import app.viewmodel.ArtworkDetailViewModel
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow

class ApprovedArtworkFragment :
    BindingPageFragment<SwipeRefreshRecyclerBinding>(R.layout.fragment_approved_artwork) {

    lateinit var mArtworkAdapter: ArtworkAdapter
    val viewModel: ArtworkDetailViewModel by viewModels()

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        val stateFlow = viewModel.getStateFlow()
        // Only the dataState slice of each state reaches ApprovedArtworkUpdater; the refreshing
        // indicator is fed separately below from showRefreshingUi.
        collectFragmentFlow(stateFlow.map { it.dataState }, ApprovedArtworkUpdater(this)::update)
        val refreshStateFlow = viewModel.getStateFlow()
        collectFragmentFlow(refreshStateFlow.map { it.showRefreshingUi }) { RefreshStateUpdater(this)(it) }
        // One-shot effects go to ArtworkLoadMoreFailHandler, apart from the state flow.
        collectFragmentFlow(viewModel.effectFlow, ArtworkLoadMoreFailHandler(this)::handle)

        val flowBus = FlowBus
        // Both bus subscriptions are bound to viewLifecycleOwner, so they end with the fragment's
        // view.
        flowBus.subscribe<Long>(
            "event_artwork_item_report_success",
            viewLifecycleOwner,
            ItemIdDispatcher2(this)
        )
        flowBus.subscribe<Artwork>(
            "event_artwork_item_like_state_change",
            viewLifecycleOwner,
            ArtworkSelectDispatcher(this)
        )
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val adapter = ArtworkAdapter().apply {
            setOnItemClickListener { _, _, position ->
                // A tapped work opens its details page.
                val artwork = getItem(position)
                WorkDetailActivity.start(requireContext(), artwork)
                AnalyticsHelper.trackEvent(
                    "art_casepicture",
                    mapOf(
                        "casepicture_id" to artwork.id.toString(),
                        "firstlist" to "approved"
                    )
                )
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivLike -> {
                        // Only the adapter position is sent, not the Artwork itself.
                        viewModel.getIntentStore().handle(ArtworkAction.ClickLikeUiAction(position))
                    }
                }
            }
            loadMoreModule.run {
                isEnableLoadMore = true
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false  // 不满一屏时不触发加载更多
                setOnLoadMoreListener {
                    // Reaching the list end dispatches Reset, while pull-to-refresh and onLoad
                    // dispatch Clear.
                    viewModel.getIntentStore().handle(ArtworkAction.Reset)
                }
            }
        }
        // mArtworkAdapter is lateinit, so any read of it before initViews runs throws
        // UninitializedPropertyAccessException.
        mArtworkAdapter = adapter
        binding.let {
            it.refreshLayout.setOnRefreshListener {
                viewModel.getIntentStore().handle(ArtworkAction.Clear)
            }
            it.recyclerView.run {
                layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                this.adapter = mArtworkAdapter
            }
        }
        with(mArtworkAdapter) {
            // The empty layout shows whenever the adapter's list holds no items.
            setEmptyView(R.layout.layout_approved_artwork_empty)
        }
    }

    override fun onLoad() {
        // The first load uses the same Clear action as pull-to-refresh.
        viewModel.getIntentStore().handle(ArtworkAction.Clear)
    }
}
