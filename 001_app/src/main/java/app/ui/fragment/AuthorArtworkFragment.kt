/*
 * Shows one author's works in a two-column staggered grid with pull-to-refresh and automatic
 * load-more, and turns each gesture into an ArtworkUiAction2 for ArtworkIntentViewModel.
 * newInstance puts the user id and sort name in the arguments, onAttach reads them back, initViews
 * wires the adapter and list, and onViewReady collects the view model's state and event flows and
 * the FlowBus like and report events. Loading starts from onLoad, which watches the author page's
 * activity-scoped ArtImageStyleViewModel.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsHelper
import app.binding2.BindingPageFragment
import app.databinding.RefreshListBinding2
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.ArtworkAdapter
import app.ui.model.ArtworkSource
import app.ui.model.ArtworkUiAction2
import app.viewmodel.ArtImageStyleViewModel
import app.viewmodel.ArtworkIntentViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * One page of an author's works in one sort order ([type]). The page reloads whenever the styles
 * chosen on the author page change, and follows likes and reports made on other screens.
 */
class AuthorArtworkFragment : BindingPageFragment<RefreshListBinding2>(R.layout.fragment_anthor_artwork) {

    val viewModel: ArtworkIntentViewModel by viewModels()
    /**
     * Scoped to the activity, so every sort-order page of the author reads the same style choice.
     */
    private val authorViewModel: ArtImageStyleViewModel by activityViewModels()
    /**
     * Stays 0 until onAttach finds arguments.
     */
    var userId = 0L
    var type = ArtworkSource.NEWEST
    lateinit var mArtworkAdapter: ArtworkAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            userId = it.getLong(PARAMS_USER_ID)
            // valueOf throws IllegalArgumentException for a name that is not an ArtworkSource
            // constant; only a missing string falls back to NEWEST.
            type = ArtworkSource.valueOf(it.getString(PARAMS_TYPE) ?: ArtworkSource.NEWEST.name)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        mArtworkAdapter = ArtworkAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val artwork = getItem(position)
                WorkDetailActivity.start(requireContext(), artwork)
                AnalyticsHelper.trackEvent("art_casepicture", mapOf("casepicture_id" to artwork.id.toString(), "firstlist" to "author"))
            }
            setOnItemChildClickListener { _, _, position ->
                viewModel.intents().handle(ArtworkUiAction2.ClickLikeUiAction(position))
            }
            loadMoreModule.run {
                isEnableLoadMore = true
                isAutoLoadMore = true
                // With this off, a first page too short to fill the screen does not fire load-more
                // by itself.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener { viewModel.intents().handle(ArtworkUiAction2.LoadMoreAction) }
            }
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.intents().handle(ArtworkUiAction2.RefreshAction) }
        // Two columns, laid out vertically; staggered so items of different heights pack without
        // gaps.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = mArtworkAdapter
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(ArtworkFlow(viewModel.stateFlow), AuthorArtworkObserver(this)::onState)
        collectFragmentFlow(BooleanFlow(viewModel.stateFlow)) { AuthorRefreshObserver(this)(it) }
        collectFragmentFlow(viewModel.eventsFlow) { ArtworkLoadMoreStateCoroutine(it, this)() }
        FlowBus.subscribe<Artwork>("event_artwork_item_like_state_change", viewLifecycleOwner, ArtworkClickLambda(this))
        FlowBus.subscribe<Long>("event_artwork_item_report_success", viewLifecycleOwner, FavoriteIdLambda(this))
    }

    override fun onLoad() {
        // The styles flow starts with the current choice, so this also makes the first load.
        observeFragmentFlow(AuthorArtworkStylesFlow(authorViewModel.stateFlow), AuthorStyleIdsCoroutine(this))
    }

    companion object {
        const val flag = 0
        private const val PARAMS_USER_ID = "params_user_id"
        private const val PARAMS_TYPE = "params_type"

        fun newInstance(userId: Long, type: ArtworkSource) = AuthorArtworkFragment().apply {
            arguments = Bundle().apply {
                putLong(PARAMS_USER_ID, userId)
                // Stored by name so that onAttach's valueOf reads the same constant back.
                putString(PARAMS_TYPE, type.name)
            }
        }
    }
}
