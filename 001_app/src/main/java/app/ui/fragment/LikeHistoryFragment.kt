/*
 * Shows the user's liked artworks in a two-column staggered grid with pull-to-refresh and
 * automatic paging. Taps, pulls and page requests become ArtworkUiAction3 intents sent to
 * LikeHistoryViewModel. Its state flow comes back through helper classes built with this fragment,
 * which feed the list, the refresh spinner and the load-more footer. Like-state changes and report
 * successes from other screens arrive on FlowBus, and both subscriptions are tied to the view
 * lifecycle.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.BindingPageFragment
import app.databinding.RefreshRecyclerBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.ArtworkAdapter
import app.ui.model.ArtworkUiAction3
import app.viewmodel.LikeHistoryViewModel
import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import kotlinx.coroutines.flow.map
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * 作品点赞历史fragment
 */
class LikeHistoryFragment :
    BindingPageFragment<RefreshRecyclerBinding>(R.layout.fragment_like_history) {

    companion object {
        const val INITIAL_PAGE = 0
    }

    val viewModel by viewModels<LikeHistoryViewModel>()

    /**
     * Assigned in initViews, and reading it before then throws because it is lateinit.
     */
    lateinit var mArtworkAdapter: ArtworkAdapter

    override fun onViewReady() {

        viewModel.registerCommonEvent(this)

        this.collectFragmentFlow(
            viewModel.loadMoreStateFlow,
            LoadMoreStateCoroutine(this)::update
        )

        // Each list state is handed to a new ArtworkListCoroutine created for that state.
        this.observeFragmentFlow(
            LikeHistoryFlow(viewModel.stateFlow)
        ) { ArtworkListCoroutine(this, it)() }

        // LikeHistoryRefreshCollector receives only the showRefreshingUi flag of each state, not
        // the whole state.
        this.observeFragmentFlow(
            viewModel.stateFlow.map { it.showRefreshingUi },
            LikeHistoryRefreshCollector(this)
        )

        //观察作品点赞状态变化事件
        FlowBus.subscribe<Artwork>("event_artwork_item_like_state_change",
            viewLifecycleOwner, ArtworkClickListener2(this)
        )

        //观察作品举报成功事件
        FlowBus.subscribe<Long>("event_artwork_item_report_success",
            viewLifecycleOwner
        ) { viewModel.intentFlow.handle(ArtworkUiAction3.ReportArtworkAction(it)) }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        binding.refreshLayout.setOnRefreshListener {
            viewModel.intentFlow.handle(ArtworkUiAction3.ClickNoneUiAction)
        }

        mArtworkAdapter = ArtworkAdapter().apply {

            //item 点击事件
            setOnItemClickListener { _, _, position ->
                val item = this.getItem(position)
                // The detail screen gets the tapped artwork itself, and the tap is logged with
                // that artwork's id and "like" as the source list.
                WorkDetailActivity.start(requireContext(), item)
                AnalyticsHelper.logEvent("art_casepicture", linkedMapOf(
                    "casepicture_id" to item.id.toString(),
                    "firstlist" to "like",
                ))
            }

            //item点赞/取消点赞 点击事件
            setOnItemChildClickListener { _, view, position ->

                //点击点赞按钮
                if (view.id == R.id.pictureLikeImageButton) {
                    // Only the adapter position is sent, not the artwork, so it must still match
                    // the same item in the view model's list.
                    viewModel.intentFlow.handle(
                        ArtworkUiAction3.ClickLikeUiAction(position)
                    )
                }
            }

            //加载跟多
            loadMoreModule.apply {
                isEnableLoadMore = true
                isAutoLoadMore = true
                // When the first page does not fill the screen, the load-more footer does not
                // trigger, so a short list does not page by itself.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    // Reaching the end of the list sends ClickEmptyUiAction, which is the paging
                    // intent here, unlike the ClickNoneUiAction used for a reload.
                    viewModel.intentFlow.handle(ArtworkUiAction3.ClickEmptyUiAction)
                }
            }
        }

        binding.recyclerView.apply {
            // Two vertical columns, and each item keeps its own height instead of sharing one row
            // height.
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )
            layoutManager = staggeredGridLayoutManager
            adapter = mArtworkAdapter
        }

        //无数据
        mArtworkAdapter.setEmptyView(R.layout.like_history_no_data)

    }

    override fun onLoad() {
        // The first load sends ClickNoneUiAction, which reloads from the first page; pull-to-refresh sends the same.
        viewModel.intentFlow.handle(ArtworkUiAction3.ClickNoneUiAction)
    }
}
