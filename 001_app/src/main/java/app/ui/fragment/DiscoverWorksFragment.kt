/*
 * Shows a two-column staggered grid of artworks for one discover tab and an optional filter, both
 * read from the arguments in onAttach. Pull to refresh, load more and like clicks are sent as
 * DiscoverUiAction intents to the per-fragment DiscoverTabViewModel. The filter style ids always
 * come from the DiscoverViewModel shared with the enclosing DiscoverFragment. The view model's
 * state flows and FlowBus events are observed in onViewReady. Non-VIP users get the list wrapped
 * in a native ad adapter, and VIP users get the bare list adapter. Loading first starts in onLoad,
 * which sets firstVisible; refreshData reloads only after that.
 */
package app.ui.fragment

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.BindingPageFragment
import app.databinding.RefreshListBinding
import app.context.AppContextHolder
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.mvi.contract.IFragmentRefreshData
import app.ui.adapter.ArtworkAdapter
import app.ui.adapter.NativeAdWrapperAdapter
import app.util.dpToPx
import app.viewmodel.DiscoverTabViewModel
import app.viewmodel.DiscoverViewModel
import app.storage.UserSession
import app.ui.model.DiscoverUiAction
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings
import com.appsflyer.AppsFlyerLib
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter
import com.pelnoren.bkfire.club.app.ui.common.ScrollableToTop
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import java.util.Locale

class DiscoverWorksFragment :
    BindingPageFragment<RefreshListBinding>(R.layout.fragment_discover_works_list), IFragmentRefreshData,
    ScrollableToTop {

    companion object {

        /**
         * The tab is always stored under "params_cate" and the filter only when non-null, so
         * onAttach reads back a null filter when none was given.
         */
        fun newInstance(discoverTab: DiscoverTab, discoverTabFilter: DiscoverTabFilter?) = DiscoverWorksFragment().apply {
            arguments = Bundle().apply {
                putParcelable("params_cate", discoverTab)
                if (discoverTabFilter != null) {
                    putParcelable("params_filter", discoverTabFilter)
                }
            }
        }
    }

    /**
     * Per-fragment view model that holds this tab's list state and handles its intents.
     */
    val viewModel by viewModels<DiscoverTabViewModel>()
    /**
     * Shares DiscoverViewModel with the enclosing DiscoverFragment, whether it is the direct
     * parent or the grandparent. Lazy because requireParentFragment only works once attached.
     */
    private val parentViewModel by lazy {
        val parent = requireParentFragment()
        if (parent is DiscoverFragment) ViewModelProvider(parent)[DiscoverViewModel::class.java]
        else ViewModelProvider(parent.requireParentFragment())[DiscoverViewModel::class.java]
    }

    /**
     * Both are filled from the arguments in onAttach and passed unchanged into every
     * InitDataUiAction and loadTab call.
     */
    var discoverTab: DiscoverTab? = null
    var discoverTabFilter: DiscoverTabFilter? = null
    /**
     * False until onLoad runs. It is kept across recreation through the saved state and gates
     * refreshData.
     */
    private var firstVisible = false

    /**
     * These lateinit fields are assigned only in initViews, so reading them earlier throws;
     * onDestroyView relies on mMaxRecyclerAdapter having been built there.
     */
    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var mWorksListAdapter: ArtworkAdapter
    private lateinit var mMaxAdPlacerSettings: MaxAdPlacerSettings
    lateinit var mMaxRecyclerAdapter: NativeAdWrapperAdapter<*>

    /**
     * Before the first onLoad this does nothing, so a tab that was never shown does not load;
     * afterwards it calls loadTab directly with the filter style ids read from the parent state at
     * call time.
     */
    override suspend fun refreshData() {
        if (firstVisible) {
            viewModel.loadTab(discoverTab, discoverTabFilter, parentViewModel.stateFlow.value.filterStyles.map { it.id })
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        // Store state, mapped by DiscoverWorkFlowMapper, is rendered by DiscoverWorksListObserver,
        // and intentState events are collected separately by DiscoverWorksUiEventObserver.
        observeFragmentFlow(DiscoverWorkFlowMapper(viewModel.storeState), DiscoverWorksListObserver(this))
        collectFragmentFlow(viewModel.intentState, DiscoverWorksUiEventObserver(this))
        // Each emission of the parent state, mapped by DiscoverProductFlowMapper, is handed to a
        // newly created WorksLayoutModeUpdater.
        observeFragmentFlow(DiscoverProductFlowMapper(parentViewModel.stateFlow)) { WorksLayoutModeUpdater(this)(it) }

        // The subscriptions are bound to the view lifecycle owner, so they end with the view; the
        // string keys must match the ones used by the publishers.
        FlowBus.subscribe<Artwork>("event_artwork_item_like_state_change", this.viewLifecycleOwner, ArtworkClickHandler(this))
        FlowBus.subscribe<Long>("event_artwork_item_report_success", this.viewLifecycleOwner, ItemIdDispatcher(this))
        FlowBus.subscribe<Boolean>("event_user_info_updated", this.viewLifecycleOwner, AdapterSwitchHandler(this))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Restores the flag so a recreated, already shown tab still answers refreshData.
        savedInstanceState?.let {
            firstVisible = it.getBoolean("first_visible")
        }
        val binding = this.binding
        // Two spans, scrolling vertically.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager = manager
        binding.recyclerView.layoutManager = manager
        val adapter = ArtworkAdapter()
        adapter.setOnItemClickListener(ArtworkClickListener(binding, this, adapter))
        adapter.setOnItemChildClickListener { _, _, clickPosition ->
            // Positions of the ad adapter are mapped back to the list's own.
            val position = if (binding.recyclerView.adapter == mMaxRecyclerAdapter) mMaxRecyclerAdapter.getOriginalPosition(clickPosition) else clickPosition
            viewModel.intents.handle(DiscoverUiAction.ClickLikeUiAction(position))
        }
        // The adapter's own load-more module is switched off; paging is driven only by the refresh
        // layout's load-more listener.
        adapter.loadMoreModule.run {
            isEnableLoadMore = false
            isAutoLoadMore = false
            isEnableLoadMoreIfNotFullPage = false
        }
        mWorksListAdapter = adapter

        // The settings are kept in a field because onAdRevenuePaid reads their adUnitId.
        mMaxAdPlacerSettings = MaxAdPlacerSettings("YOUR_NATIVE_AD_UNIT_ID").apply {
            setPlacement("11_empty_network")
            setRepeatingInterval(4)
        }
        // The ad adapter wraps mWorksListAdapter instead of replacing it, so list data stays in
        // the inner adapter and positions must be mapped back on clicks.
        mMaxRecyclerAdapter = NativeAdWrapperAdapter<RecyclerView.ViewHolder>(mMaxAdPlacerSettings, mWorksListAdapter, requireActivity()).apply {
            adPlacer.setAdSize(-1, -2)
            setListener(object : MaxAdPlacer.Listener {
                override fun onAdRemoved(position: Int) {
                    // Each callback checks the debuggable flag and logs only when it is set.
                    if ((AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        Log.d("AdHelper", "MaxNativeAdapter ---> onAdRemoved")
                    }
                }

                override fun onAdLoaded(position: Int) {
                    if ((AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        Log.d("AdHelper", "MaxNativeAdapter ---> onAdLoaded")
                    }
                }

                override fun onAdClicked(ad: MaxAd) {
                    if ((AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        Log.d("AdHelper", "MaxNativeAdapter ---> onAdClicked")
                    }
                }

                override fun onAdRevenuePaid(ad: MaxAd) {
                    if ((AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        Log.d("AdHelper", "MaxNativeAdapter ---> onAdRevenuePaid")
                    }
                    // Network name and ad unit id must be present, only the revenue is reported
                    val networkName = ad.networkName!!
                    val adUnitId = mMaxAdPlacerSettings.adUnitId!!
                    // The revenue is formatted with Locale.US to five decimals, so 0.0012345678
                    // becomes "0.00123" with a dot separator on any device locale.
                    val revenue = String.format(Locale.US, "%.5f", ad.revenue)
                    // Only the formatted revenue is sent, under "af_revenue" in an "ad_revenue"
                    // event.
                    AppsFlyerLib.getInstance().logEvent(
                        AppContextHolder.context, "ad_revenue", mapOf("af_revenue" to revenue)
                    )
                }
            })
        }

        binding.recyclerView.run {
            // The adapter is chosen once, when the views are created, from the VIP state; the like
            // click mapping above checks which one is attached.
            this.adapter = if (UserSession.isVip()) mWorksListAdapter else mMaxRecyclerAdapter
            // The empty view is set on the inner list adapter, which is also the one wrapped by
            // the ad adapter.
            mWorksListAdapter.setEmptyView(
                layoutInflater.inflate(R.layout.layout_discover_empty, this, false)
            )
        }

        // Top padding is zero inside DiscoverSecondTabFragment and 12 dp otherwise; only the top
        // padding changes below.
        val padding = if (parentFragment is DiscoverSecondTabFragment) 0 else requireContext().dpToPx(12f)
        binding.refreshLayout.apply {
            setPadding(paddingStart, padding, paddingEnd, paddingBottom)
            // Pull to refresh sends a fresh InitDataUiAction with the filter style ids read from
            // the parent state at the moment of the refresh.
            setOnRefreshListener {
                viewModel.intents.handle(
                    DiscoverUiAction.InitDataUiAction(
                        discoverTab, discoverTabFilter, parentViewModel.stateFlow.value.filterStyles.map { it.id })
                )
            }
            setOnLoadMoreListener { viewModel.intents.handle(DiscoverUiAction.LoadMoreDataUiAction) }
        }

        binding.refreshHeader.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_383845))
    }

    override fun onLoad() {
        // The first load is posted 100 ms later, but firstVisible is set right away, so a
        // refreshData in that window calls loadTab before this intent is handled.
        binding.refreshLayout.postDelayed({
            viewModel.intents
                .handle(
                    DiscoverUiAction.InitDataUiAction(
                        discoverTab, discoverTabFilter, parentViewModel.stateFlow.value.filterStyles.map { it.id })
                )
        }, 100)
        firstVisible = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The arguments are read in onAttach, before the views exist, so discoverTab and
        // discoverTabFilter are set before any handler in initViews can use them.
        this.arguments?.let {
            discoverTab = BundleCompat.getParcelable(it, "params_cate", DiscoverTab::class.java)
            discoverTabFilter = BundleCompat.getParcelable(it, "params_filter", DiscoverTabFilter::class.java)
        }
    }

    override fun onDestroyView() {
        // The ad adapter is released with the view; a recreated view builds a new one in
        // initViews.
        mMaxRecyclerAdapter.destroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This flag is restored in initViews from the saved state.
        outState.putBoolean("first_visible", firstVisible)
    }
}
