/*
 * Shows magic history items in a two-column staggered grid with swipe refresh, paging and an empty
 * view. Taps, refreshes, paging and bus events become MagicHistoryAction values sent to the view
 * model's action handler. State then flows back from the view model into the adapter, the refresh
 * spinner and the load-more module. The collectors in onViewReady use the lateinit adapter and
 * layout manager, so they rely on initViews having run first.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelnoren.bkfire.club.R
import app.binding2.BindingPageFragment
import app.databinding.RootLayoutBinding2
import app.databinding.SwipeRefreshListBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.onClick
import app.ui.adapter.MagicHistoryAdapter
import app.analytics.AnalyticsHelper
import app.ui.model.LoadMoreEvent2
import com.pelnoren.bkfire.club.app.model.MagicDetailParams
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import com.pelnoren.bkfire.club.app.ui.model.MagicHistoryAction
import app.viewmodel.MagicHistoryViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class MagicHistoryFragment :
    BindingPageFragment<SwipeRefreshListBinding>(R.layout.fragment_magic_history) {

    companion object {
        /**
         * The list position the grid scrolls back to after a load or refresh.
         */
        const val DEFAULT_POSITION = 0
    }

    inner class EmptyMarker

    internal val viewModel by viewModels<MagicHistoryViewModel>()
    private val emptyMarker = EmptyMarker()
    /**
     * Set by onLoad and by swipe refresh, and cleared by the uiState collector after its single
     * scroll to the top.
     */
    internal var needsRefresh = false

    private lateinit var mLayoutManager: StaggeredGridLayoutManager

    private lateinit var mEmptyBinding: RootLayoutBinding2

    lateinit var mHistoryAdapter: MagicHistoryAdapter

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(requireContext())
        // Inflated against the refresh layout to get layout params, but not attached to it; the
        // adapter attaches it as its empty view.
        mEmptyBinding = RootLayoutBinding2.inflate(inflater, binding.refreshLayout, false)
        // The empty view loads the list again.
        mEmptyBinding.rootEmpty.onClick {
            viewModel.actionHandler.value.handle(MagicHistoryAction.Reset)
        }
        mHistoryAdapter = MagicHistoryAdapter().apply {
            animationEnable = true
            // With this set, any header stays visible together with the empty view.
            headerWithEmptyEnable = true
            isUseEmpty = true
            setEmptyView(mEmptyBinding.root)
            setOnItemClickListener { _, _, position ->
                // A tapped work opens its magic result, with the delete button shown.
                val data = getItem(position)
                MagicDetailsActivity.Launcher.start(
                    requireContext(),
                    MagicDetailParams(data.id, true, false, true),
                )
                // Each tap also logs an analytics event carrying the item id and the "magic"
                // history type.
                AnalyticsHelper.trackEvent(
                    "account_history",
                    mapOf(
                        "history_id" to data.id.toString(),
                        "history_type" to "magic",
                    ),
                )
            }
            loadMoreModule.run {
                // Paging starts automatically as the list end nears, but not while the first page
                // is too short to fill the screen.
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    viewModel.actionHandler.value.handle(MagicHistoryAction.LoadMore)
                }
            }
        }
        mLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // GAP_HANDLING_NONE stops the layout manager from moving items between columns by
                // itself; the scroll listener below rebalances them by hand.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        binding.recyclerView.apply {
            layoutManager = mLayoutManager
            adapter = mHistoryAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val intArray = IntArray(2)
                    // Fills the array with the first fully visible position of each column, one
                    // entry for each of the two spans.
                    mLayoutManager.findFirstCompletelyVisibleItemPositions(intArray)
                    // Recompute span assignments once scrolling stops with an item at position 1 in view
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (intArray[0] == 1 || intArray[1] == 1) {
                            mLayoutManager.invalidateSpanAssignments()
                        }
                    }
                }
            });
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.actionHandler.value.handle(MagicHistoryAction.Reset)
            // Set together with the reset, so the grid returns to the top once the refreshed list
            // arrives.
            needsRefresh = true
        }
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(MagicHistoryFlow(viewModel.uiState)) {
            // The update runs before the scroll check, so any scroll happens after the new state
            // has been handled.
            MagicHistoryUpdateCoroutine(it, this)()
            // An empty result leaves needsRefresh set, so the scroll waits for the first non-empty
            // list.
            if (it.histories.isNotEmpty() && needsRefresh) {
                binding.recyclerView.scrollToPosition(DEFAULT_POSITION)
                needsRefresh = false
            }
        }
        collectFragmentFlow(MagicHistoryFlagFlow(viewModel.uiState)) {
            // The spinner follows the refreshing flag.
            binding.refreshLayout.isRefreshing = it
        }
        observeFragmentFlow(viewModel.loadMoreEvent) {
            // Other load-more event types are ignored. A failure marks the load as failed. An end
            // flag also stops further paging, and passing true hides the end view.
            if (it is LoadMoreEvent2.LoadMoreFinishUiEvent) {
                val success = it.success
                val loadMoreEnd = it.loadMoreEnd
                if (success) {
                    mHistoryAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mHistoryAdapter.loadMoreModule.loadMoreFail()
                }
                if (loadMoreEnd) {
                    mHistoryAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        }
        // A new magic work loads the list again, once the page has loaded.
        FlowBus.subscribe<Long>(
            "event_magic_success",
            viewLifecycleOwner
        ) {
            // Success events that arrive before the first load are dropped; onLoad fetches the
            // list at that point anyway.
            if (hasLoaded) {
                viewModel.actionHandler.value.handle(MagicHistoryAction.Reset)
            }
        }
        // This event carries the deleted work's id.
        FlowBus.subscribe<Long>("event_magic_delete_success", viewLifecycleOwner) {
            // Removal goes to the view model by id rather than reloading the whole list.
            viewModel.actionHandler.value.handle(
                MagicHistoryAction.DeleteArtwork(
                    it
                )
            )
        }
    }

    override fun onLoad() {
        viewModel.actionHandler.value.handle(MagicHistoryAction.Load)
        // Set after the load request, so the first non-empty result scrolls the grid to
        // DEFAULT_POSITION.
        needsRefresh = true
    }
}
