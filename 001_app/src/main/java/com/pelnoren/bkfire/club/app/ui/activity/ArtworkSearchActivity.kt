/*
 * The screen sends user actions to the view model as ArtworkUiAction values through
 * viewModel.intentHolder, and it draws whatever the view model's state stream emits.
 * initWithBundle builds the three adapters and the input listener. initViews binds each slice of
 * state to a handler that refills an adapter or sets a binding variable, and it also collects
 * one-off effects and bus events. initData sends the first intent. The style filter panel closes
 * through hideFilterPanel, which fades the mask and slides the container out.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsHelper
import app.databinding.ArtworkSearchBinding
import app.databinding.EmptyStateBinding
import app.decoration.GridSpacingDecoration
import app.flow2.ArtworkClickHandler
import app.flow2.ArtworkSearchCountCollector
import app.flow2.ArtworkSearchCountFlow
import app.flow2.ArtworkSearchIdClickAction
import app.flow2.ArtworkSearchListFlow
import app.flow2.ArtworkSearchLoadStateObserver
import app.flow2.ArtworkSearchStateHandler
import app.flow2.BooleanFlowCollector
import app.flow2.KeywordFlowMapper
import app.flow2.SearchEditorActionListener
import app.flow2.SearchHistoryUpdater
import app.flow2.SearchHistoryVisibilityObserver
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.ui.adapter.ArtworkAdapter
import app.ui.adapter.FilterAdapter
import app.ui.adapter.SearchHistoryAdapter
import app.ui.model.ArtworkUiAction
import app.util.dpToPx
import app.viewmodel.ArtworkSearchViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.flow.map

/**
 * Searches community works by prompt and style: the search history under the input, the style
 * filter panel that drops down from the top, and the results in a two-column grid.
 */
class ArtworkSearchActivity :
    BaseDataBindingActivity<ArtworkSearchBinding>(R.layout.activity_artwork_search) {
    val viewModel by viewModels<ArtworkSearchViewModel>()
    val clickHandler = ClickHandler()
    /**
     * These are created in initWithBundle, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWorksListAdapter: ArtworkAdapter
    lateinit var mStyleAdapter: FilterAdapter
    lateinit var mSearchHistoryAdapter: SearchHistoryAdapter

    /** The empty view of the results, built on the first empty search. */
    var searchView: EmptyStateBinding? = null

    /** What a tap on the mask does; opening the style filter sets it to [closeFilterAction]. */
    var pendingFilterAction: View.OnClickListener? = null
    /**
     * This is kept as one listener instance so it can be assigned to pendingFilterAction when the
     * filter opens.
     */
    val closeFilterAction = View.OnClickListener { hideFilterPanel() }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        val state = viewModel.getState()
        // The search result part of the state goes to ArtworkSearchStateHandler, which is given
        // this activity to work on.
        observeActivityFlow(state.map { it.searchResultState }, ArtworkSearchStateHandler(this)::invoke)
        // toMutableList hands the adapter a new list, so the diff compares against a copy and not
        // the list held in state.
        observeActivityFlow(ArtworkSearchListFlow(state)) { mStyleAdapter.setDiffNewData(it.toMutableList()) }
        observeActivityFlow(ArtworkSearchCountFlow(state)) { binding.setSortType(it) }
        observeActivityFlow(ArtworkSearchCountCollector(state)) { binding.setFilterType(it) }
        // Comparing with true turns a null emission into false.
        observeActivityFlow(BooleanFlowCollector(state)) { SearchHistoryVisibilityObserver(this)(it == true) }
        observeActivityFlow(KeywordFlowMapper(state), SearchHistoryUpdater(this)::update)
        // One-off effects are collected rather than observed as state and are handled by
        // ArtworkSearchLoadStateObserver.
        collectActivityFlow(viewModel.effects.value, ArtworkSearchLoadStateObserver(this))
        // Like and report changes made on other screens are applied to these results.
        FlowBus.subscribe<Artwork>("event_artwork_item_like_state_change", this, ArtworkClickHandler(this))
        FlowBus.subscribe<Long>("event_artwork_item_report_success", this, ArtworkSearchIdClickAction(this))
    }

    override fun initWithBundle(bundle: Bundle?) {
        binding.setPresenter(eventDispatcher)
        binding.setListener(clickHandler)
        binding.searchInput.apply {
            setOnEditorActionListener(SearchEditorActionListener(this@ArtworkSearchActivity))
            // The input takes focus as soon as the screen opens.
            requestFocus()
        }
        mWorksListAdapter = ArtworkAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val artwork = getItem(position)
                WorkDetailActivity.start(this@ArtworkSearchActivity, artwork)
                // The work id is sent as a string, and "search" tags the list this tap came from.
                AnalyticsHelper.trackEvent("art_casepicture", mapOf("casepicture_id" to artwork.id.toString(), "firstlist" to "search"))
            }
            // Only the position is sent, and the view model looks up which work to like.
            setOnItemChildClickListener { _, _, position ->
                viewModel.intentHolder.handle(ArtworkUiAction.ClickLikeAction(position))
            }
            loadMoreModule.apply {
                isEnableLoadMore = true
                isAutoLoadMore = true
                // A first page that does not fill the screen does not trigger load more on its
                // own.
                isEnableLoadMoreIfNotFullPage = false
                // Load more fires on its own near the end of the list, and each trigger sends
                // LoadMoreAction.
                setOnLoadMoreListener { viewModel.intentHolder.handle(ArtworkUiAction.LoadMoreAction) }
            }
        }
        binding.rvSearchResult.apply {
            // Two vertical columns, where items of different heights stagger.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mWorksListAdapter
        }
        mStyleAdapter = FilterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                viewModel.intentHolder.handle(ArtworkUiAction.StyleFilterItemClickAction(getItem(position), position))
            }
        }
        binding.styleList.apply {
            adapter = mStyleAdapter
            // Both spacings are given in dp and converted to pixels before use.
            addItemDecoration(GridSpacingDecoration(dpToPx(13f), dpToPx(12f)))
        }
        mSearchHistoryAdapter = SearchHistoryAdapter().apply {
            // A history entry fills the input with the cursor at its end.
            setOnItemClickListener { _, _, position ->
                val keyword = getItem(position)
                binding.searchInput.setText(keyword)
                binding.searchInput.setSelection(keyword.length)
            }
            // The delete control on a row sends that row's keyword for removal.
            setOnItemChildClickListener { _, _, position ->
                viewModel.intentHolder.handle(ArtworkUiAction.DeleteSearchHistoryAction(getItem(position)))
            }
        }
        binding.historyList.adapter = mSearchHistoryAdapter
    }

    override fun initData() {
        // Sent once to ask the view model for its initial data.
        viewModel.intentHolder.handle(ArtworkUiAction.InitDataAction)
    }

    /**
     * Set as the layout's listener, it gives the binding a way to reach this activity.
     */
    inner class ClickHandler {
        val activity: ArtworkSearchActivity = this@ArtworkSearchActivity
    }

    fun hideFilterPanel() {
        // Returns early so a hidden panel does not replay the exit animation.
        if (!isFilterPanelShowing()) return
        // Cleared first, so the mask no longer holds the close action while it fades out.
        pendingFilterAction = null
        // After a 300 ms fade the mask becomes INVISIBLE, which keeps its place in the layout.
        binding.viewMask.animate().alpha(0f).setDuration(300).withEndAction {
            binding.viewMask.visibility = View.INVISIBLE
        }.start()
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_exit_top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The container is hidden only once the slide ends, so it counts as showing until
                // then.
                binding.styleFilterContainer.visibility = View.GONE
                // The list scrolls back to the first item, so the next opening starts at the top.
                binding.styleList.scrollToPosition(defaultIndex)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.styleFilterContainer.startAnimation(animation)
    }

    companion object {
        /**
         * This is the first item of the style list.
         */
        const val defaultIndex = 0
    }

    fun isFilterPanelShowing(): Boolean {
        // Both INVISIBLE and GONE count as not showing.
        return binding.styleFilterContainer.visibility == View.VISIBLE
    }
}
