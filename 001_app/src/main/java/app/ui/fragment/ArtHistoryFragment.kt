/*
 * Shows artwork history as a two-column staggered grid with pull-to-refresh and automatic paging,
 * driven by ArtHistoryViewModel. onViewReady connects the view model's query and repository flows
 * to helper observers, and subscribes to bus events for new and deleted artwork. initViews builds
 * the empty view, adapter, layout manager and refresh listener. Every user action reaches the view
 * model as an intent on viewModel.intentsFlow: load-more sends RefreshAction, while
 * pull-to-refresh and onLoad send DismissAction.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.BindingPageFragment
import app.databinding.RefreshListBinding5
import app.databinding.RootLayoutBinding2
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.onClick
import app.ui.adapter.ArtHistoryAdapter
import app.ui.model.DataUiAction
import app.viewmodel.ArtHistoryViewModel
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class ArtHistoryFragment :
    BindingPageFragment<RefreshListBinding5>(R.layout.fragment_art_history) {
    
    companion object {
        const val DEFAULT_FLAG = 0
    }
    
    val viewModel by viewModels<ArtHistoryViewModel>()
    /**
     * Handler object given to the layout binding in initViews.
     */
    val placeholder = ClickHandler()
    
    /**
     * Set to true by onLoad, right after it sends DismissAction.
     */
    var pendingRefresh = false
    /**
     * These three are assigned in initViews, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLayoutManager: StaggeredGridLayoutManager
    lateinit var mHistoryAdapter: ArtHistoryAdapter
    lateinit var mEmptyBinding: RootLayoutBinding2
    
    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        
        // The same queryFlow is observed twice through two wrapper flows, each with its own
        // handler.
        observeFragmentFlow(ArtHistoryStateFlow(viewModel.queryFlow), ArtHistoryListUpdater(this))
        observeFragmentFlow(ArtHistoryFlagFlow(viewModel.queryFlow), ArtHistoryRefreshCoroutine(this))
        // A new ArtHistoryLoadMoreObserver is built for each emitted value and invoked once with
        // that value.
        collectFragmentFlow(viewModel.repositoryFlow) { ArtHistoryLoadMoreObserver(this)(it) }
        
        // Both bus subscriptions are tied to viewLifecycleOwner rather than to the fragment
        // itself.
        FlowBus.subscribe("event_artwork_success", viewLifecycleOwner, FragmentEventHandler(this))
        // The deletion event carries the artwork id as a Long, which is passed unchanged into a
        // DeleteDataUiIntent.
        FlowBus.subscribe<Long>("event_artwork_delete_success", viewLifecycleOwner) { id ->
            viewModel.intentsFlow.handle(DataUiAction.DeleteDataUiIntent(id))
        }
    }
    
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(requireContext())
        // attachToParent is false because the view is handed to the adapter through setEmptyView
        // instead of being added to emptyContainer.
        mEmptyBinding = RootLayoutBinding2.inflate(inflater, binding.emptyContainer, false)
        // With no artwork yet, the empty view leads to the art room.
        mEmptyBinding.rootEmpty.onClick {
            MainActivity.ActivityLauncher.start(requireContext(), R.id.art_room)
        }
        
        mHistoryAdapter = ArtHistoryAdapter().apply {
            animationEnable = true
            headerWithEmptyEnable = true
            isUseEmpty = true
            setEmptyView(mEmptyBinding.root)
            // Inside apply, this is the adapter itself; the listener also receives the fragment.
            setOnItemClickListener(ResultItemClickListener(0, this, this@ArtHistoryFragment))
            
            loadMoreModule.apply {
                // Paging triggers automatically near the list end, but not while the first page
                // does not fill the screen.
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    viewModel.intentsFlow.handle(DataUiAction.RefreshAction)
                }
            }
        }
        
        // GAP_HANDLING_NONE stops the manager from moving items between spans on its own, so the
        // scroll listener below recomputes span assignments itself.
        mLayoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL,
        ).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        
        binding.listView.apply {
            layoutManager = mLayoutManager
            adapter = mHistoryAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // There is one slot per span; after the call, each slot holds that column's
                    // first fully visible position, or RecyclerView.NO_POSITION.
                    val firstVisibleItemPositions = IntArray(2)
                    mLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions)
                    
                    // Recompute span assignments once scrolling stops with item 1 fully visible in a column
                    if (
                        newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)
                    ) {
                        // For example, an idle state with positions {0, 1} matches because the
                        // second column starts at item 1, while {4, 5} does not match.
                        mLayoutManager.invalidateSpanAssignments()
                    }
                }
                })
        }
        
        binding.refreshLayout.setOnRefreshListener {
            // The load-more state is reset before refreshing, so paging starts over.
            mHistoryAdapter.loadMoreModule.loadMoreComplete()
            // This is the same intent that onLoad sends.
            viewModel.intentsFlow.handle(DataUiAction.DismissAction)
        }
        
        binding.setHandler(placeholder)
    }
    
    /**
     * Sends the same DismissAction as pull-to-refresh, then marks a refresh as pending.
     */
    override fun onLoad() {
        viewModel.intentsFlow.handle(DataUiAction.DismissAction)
        pendingRefresh = true
    }
    
    /**
     * Declares no members; it serves only as the handler object for the binding.
     */
    inner class ClickHandler


}
