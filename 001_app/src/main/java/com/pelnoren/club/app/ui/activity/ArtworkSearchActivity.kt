package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import b6.LoadingDialogHelper
import c8.DimensionUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.entity.Artwork
import com.pelnoren.club.app.ui.viewmodel.ArtworkSearchViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import g5.EventBus
import k5.ActionHolder
import k5.collectEvent
import k5.collectState
import k5.gone
import k5.invisible
import k5.setupWindow
import k5.visible
import kotlinx.coroutines.flow.map
import m4.ActionCallback
import m4.ActivityCallback
import m4.EditorActionListener
import m4.ItemClickListener
import m4.StyleClickListener
import n4.ArtworkAdapter
import n4.HistoryAdapter
import n4.StyleAdapter
import p5.SpacingItemDecoration
import s4.ArtworkIntent
import s4.ArtworkLoadMoreEvent
import z3.ActivityArtworkSearchBinding

class ArtworkSearchActivity :
    BaseVbVmActivity<ActivityArtworkSearchBinding, ArtworkSearchViewModel>(R.layout.activity_artwork_search) {
    private lateinit var mArtworkListAdapter: ArtworkAdapter
    private lateinit var mStyleAdapter: StyleAdapter
    private lateinit var mSearchHistoryAdapter: HistoryAdapter
    private var curAction: ActionHolder? = null
    private val loadingDialog = LoadingDialogHelper()

    private val placeholder = Placeholder()

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityCallback(this)
    )

    private val pendingAction = ActionHolder(ActionCallback(this, 0))

    override fun initObserver(arguments: Bundle?) {
        super.initObserver(arguments)
        collectEvent(viewModel.uiEventFlow) {
            // Only load-more results are handled here; other UI events are ignored.
            if (it is ArtworkLoadMoreEvent.LoadMoreResult) {
                if (it.success) {
                    mArtworkListAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mArtworkListAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }

        collectState(viewModel.uiState.map { it.listState }) {
            if (it.isRefresh) {
                // A refresh replaces the whole list. Later pages are diffed against the current
                // list, so rows already shown are kept.
                mArtworkListAdapter.setNewInstance(it.artworks.toMutableList())
            } else {
                mArtworkListAdapter.setDiffNewData(it.artworks.toMutableList())
            }
            // Once the state reports the end, the adapter stops asking for more pages. This runs
            // on every emission while isLoadEnd holds.
            if (it.isLoadEnd) {
                mArtworkListAdapter.loadMoreModule.loadMoreEnd(true)
            }
            if (it.isEmpty) {
                // The empty layout is set only once, so repeated empty emissions do not inflate it
                // again.
                if (!mArtworkListAdapter.hasEmptyView()) {
                    mArtworkListAdapter.setEmptyView(R.layout.layout_search_artwork_empty)
                }
            } else {
                mArtworkListAdapter.removeEmptyView()
            }
        }

        collectState(viewModel.uiState.map { it.filterState.styles }) {
            mStyleAdapter.setDiffNewData(it.toMutableList())
        }

        collectState(viewModel.uiState.map { it.filterState.resultCount }) {
            binding.resultCount = it
        }

        collectState(viewModel.uiState.map { it.filterState.pageIndex }) {
            binding.pageIndex = it
        }

        // Gone removes the history container from the layout rather than just hiding it.
        collectState(viewModel.uiState.map { it.historyState.visible }) {
            binding.historyContainer.apply {
                if (it) visible() else gone()
            }
        }

        collectState(viewModel.uiState.map { it.historyState.items }) {
            mSearchHistoryAdapter.setDiffNewData(it.toMutableList())
        }

        // Like and report changes published on the event bus are forwarded as intents so this list
        // can reflect them.
        EventBus.subscribe<Artwork>("event_artwork_item_like_state_change", this) {
            viewModel.sendUiIntent(ArtworkIntent.LikeChanged(it))
        }
        EventBus.subscribe<Long>("event_artwork_item_report_success", this) {
            viewModel.sendUiIntent(ArtworkIntent.ReportSuccess(it))
        }
    }

    override fun initView() {
        window.setupWindow()
        loadingDialog.bind(supportFragmentManager, this)
        binding.events = events
        binding.placeholder = placeholder
        binding.searchInput.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, ActivityCallback(this@ArtworkSearchActivity))
            setOnEditorActionListener(EditorActionListener(this@ArtworkSearchActivity))
            requestFocus()
        }
        mArtworkListAdapter = ArtworkAdapter().apply {
            setOnItemClickListener(ItemClickListener(0, this, this@ArtworkSearchActivity))
            setOnItemChildClickListener { _, view, pos ->
                when (view.id) {
                    R.id.fireView, R.id.downloadView -> {
                        // The position can be stale if the list changed before the click was
                        // handled; such clicks are dropped.
                        val artwork = getItemOrNull(pos) ?: return@setOnItemChildClickListener
                        // The current action is bound before the event is sent.
                        ArtworkItemToolbarActionGroup.bindAction(curAction)
                        viewModel.sendEvent(
                            if (view.id == R.id.fireView) ArtworkSearchEvent.FireLikeEvent(
                                artwork
                            ) else
                                ArtworkSearchEvent.DownloadEvent(artwork)
                        )
                    }
                }
            }
            loadMoreModule.apply {
                isEnableLoadMore = true
                isAutoLoadMore = true
                // A first page that does not fill the screen will not trigger a load-more on its
                // own.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener(ActivityCallback(this@ArtworkSearchActivity))
            }
        }
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.artworkList.apply {
            layoutManager = staggeredGridLayoutManager
            adapter = mArtworkListAdapter
        }
        mStyleAdapter = StyleAdapter().apply {
            setOnItemClickListener(StyleClickListener(0, this, this@ArtworkSearchActivity))
        }
        binding.styleList.apply {
            adapter = mStyleAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtils.dp(13, this@ArtworkSearchActivity),
                    DimensionUtils.dp(12, this@ArtworkSearchActivity)
                )
            )
        }
        mSearchHistoryAdapter = HistoryAdapter().apply {
            setOnItemClickListener(ItemClickListener(1, this, this@ArtworkSearchActivity))
            setOnItemChildClickListener { _, view, pos ->
                when (view.id) {
                    R.id.historyClear -> viewModel.sendUiIntent(ArtworkIntent.RemoveHistoryText(pos))
                }
            }
        }
        binding.historyList.apply {
            adapter = mSearchHistoryAdapter
        }
    }

    override fun onAfterCreate() {
        viewModel.sendUiIntent(ArtworkIntent.Init)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) loadingDialog.show() else loadingDialog.hide()
    }

    inner class Placeholder {
        fun onBackClick() {
            // Back closes the screen unless the input shows a cursor and the style filter is open.
            // In that case it clears the query and keeps focus.
            if (!binding.searchInput.isCursorVisible || !isStyleFilterVisible()) {
                finish()
            } else {
                binding.searchInput.setText("")
                binding.searchInput.requestFocus()
            }
        }

        fun onBackDoubleClick() {
            finish()
        }

        fun onCloseClick() {
            hideStyleFilter()
        }

        fun onTextClear() {
            binding.searchInput.setText("")
            binding.searchInput.requestFocus()
        }

        fun onClearHistoryClick() {
            viewModel.sendUiIntent(ArtworkIntent.ClearAllSearchHistory)
        }

        fun onStyleFilterClick() {
            if (isStyleFilterVisible()) {
                hideStyleFilter()
            } else {
                binding.styleFilterContainer.apply {
                    visible()
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            this@ArtworkSearchActivity,
                            R.anim.anim_enter_top
                        )
                    )
                }
            }
        }

        fun onTextChanged(text: CharSequence) {
            // Only an emptied field sends an event here. Non-empty typing sends nothing from this
            // callback.
            if (text.isEmpty()) {
                viewModel.sendEvent(ArtworkSearchEvent.HistorySearchEvent(""))
            }
        }
    }

    fun hideStyleFilter() {
        // Returns early so a hidden filter does not replay the exit animation or clear curAction.
        if (!isStyleFilterVisible()) return
        curAction = null
        // The mask fades out over 300 ms and then becomes invisible, which keeps its layout space.
        // The container below is set to gone instead.
        binding.styleFilterMask.animate().alpha(0f).setDuration(300).withEndAction {
            binding.styleFilterMask.invisible()
        }.start()
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_exit_top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.styleFilterContainer.apply { gone() }
                // The style list is reset only after the container is gone, so the next opening
                // starts at the first style.
                binding.styleList.scrollToPosition(defaultIndex)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.styleFilterContainer.startAnimation(animation)
    }

    companion object {
        const val defaultIndex = 0
    }

    fun isStyleFilterVisible(): Boolean {
        // Only VISIBLE counts as shown. INVISIBLE and GONE both return false, including while the
        // exit animation is still running.
        return binding.styleFilterContainer.visibility == View.VISIBLE
    }
}
