/*
 * Shows a pageable list of works with pull-to-refresh and automatic load-more, where an item can
 * be selected until a work has been uploaded. Every gesture is turned into a
 * ChristmasUploadWorksAction and passed to viewModel.intentProcessor. Results come back through
 * uiState, which is split into separate list and count flows, and through a separate event flow.
 * Init is sent once from initData, and the window bar colours are set earlier, in
 * initBeforeCreate.
 */
package com.pelnoren.bkfire.club.christmas.ui.activity

import adapter.ChristmasWorksAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.ChristmasUploadWorksActivityBinding
import app.decoration.SpacingItemDecoration
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import christmas.observer.ChristmasUploadWorksCloseObserver
import christmas.observer.ChristmasUploadWorksCountFlow
import christmas.observer.ChristmasUploadWorksListObserver
import christmas.observer.ChristmasUploadWorksPageObserver
import christmas.observer.ChristmasUploadWorksStateFlow
import christmas.observer.ChristmasUploadWorksStateObserver
import app.util.dpToPx
import christmas.viewmodel.ChristmasUploadWorksViewModel
import app.viewstate.ChristmasUploadWorksAction

class ChristmasUploadWorksActivity :
    BaseDataBindingActivity<ChristmasUploadWorksActivityBinding>(R.layout.activity_christmas_upload) {

    val viewModel by viewModels<ChristmasUploadWorksViewModel>()

    /**
     * It is assigned in initWithBundle, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWorksAdapter: ChristmasWorksAdapter

    override fun initBeforeCreate() {
        window.run {
            statusBarColor = ContextCompat.getColor(this@ChristmasUploadWorksActivity, R.color.color_383845)
            navigationBarColor = ContextCompat.getColor(this@ChristmasUploadWorksActivity, R.color.color_2b2b39)
        }
    }

    override fun initData() {
        viewModel.run {
            // Init is sent only here. Later reloads send Refresh or LoadMore instead.
            intentProcessor.handle(ChristmasUploadWorksAction.Init)
        }
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        observeActivityFlow(viewModel.uiState, ChristmasUploadWorksStateObserver(this)::invoke)
        // The list and the count are read from the same uiState through separate derived
        // flows, each with its own observer.
        observeActivityFlow(ChristmasUploadWorksStateFlow(viewModel.uiState),
            ChristmasUploadWorksListObserver(this)::invoke)
        observeActivityFlow(ChristmasUploadWorksCountFlow(viewModel.uiState),
            ChristmasUploadWorksPageObserver(this)::invoke)
        // event is collected apart from uiState.
        collectActivityFlow(viewModel.event, ChristmasUploadWorksCloseObserver(this)::invoke)
    }

    override fun initWithBundle(bundle: Bundle?) {
        binding.run {

            setActivity(this@ChristmasUploadWorksActivity)

            // This listener only sends Refresh and does not stop the refresh indicator itself.
            refreshLayout.setOnRefreshListener {
                viewModel.intentProcessor.handle(ChristmasUploadWorksAction.Refresh)
            }

            worksList.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Items are spaced 16 dp apart, converted to pixels for the current display, so at
                // a density of 2.0 the gap is 32 px.
                addItemDecoration(SpacingItemDecoration(this@ChristmasUploadWorksActivity.dpToPx(16.0f)))
                mWorksAdapter = ChristmasWorksAdapter().apply {
                    setOnItemClickListener { _, _, position ->
                        // The selection only changes while no work has been uploaded yet.
                        if (viewModel.uiState.value.uploadedWork == null) {
                            // The clicked adapter position is passed unchanged, so it indexes the
                            // list the adapter shows at that moment.
                            viewModel.intentProcessor.handle(ChristmasUploadWorksAction.ChangeSelectedPosition(position))
                        }
                    }
                    loadMoreModule.run {
                        // Load-more starts when the end of the list is reached, but not when the
                        // first page fails to fill the screen, so a short list sends no LoadMore.
                        isAutoLoadMore = true
                        isEnableLoadMoreIfNotFullPage = false
                        setOnLoadMoreListener {
                            viewModel.intentProcessor.handle(ChristmasUploadWorksAction.LoadMore)
                        }
                    }
                }
                adapter = mWorksAdapter
            }
        }
    }

    companion object {
        /**
         * This is a constant 0 on the companion object, shared by every instance.
         */
        const val pageIndex = 0
    }
}
