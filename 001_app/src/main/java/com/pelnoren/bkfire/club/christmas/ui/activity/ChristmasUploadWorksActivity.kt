package com.pelnoren.bkfire.club.christmas.ui.activity

import adapter.ChristmasWorksAdapter
import android.os.Bundle
import androidx.activity.result.b
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.inputmethod.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.ChristmasUploadWorksActivityBinding
import decoration.SpaceItemDecoration
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import listener.OnItemClickAction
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
     * This is assigned in initWithBundle, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var worksAdapter: ChristmasWorksAdapter

    override fun initBeforeCreate() {
        window.run {
            statusBarColor = ContextCompat.getColor(this@ChristmasUploadWorksActivity, R.color.color_383845)
            navigationBarColor = ContextCompat.getColor(this@ChristmasUploadWorksActivity, R.color.color_2b2b39)
        }
    }

    override fun initData() {
        viewModel.run {
            // The first load is dispatched here. Refresh and load-more only start after the
            // listeners below are set.
            intentProcessor.intents.dispatch(ChristmasUploadWorksAction.LoadData)
        }
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        observeActivityFlow(viewModel.uiStateFlow, ChristmasUploadWorksStateObserver(this, null))
        // The list and the count are read from the same uiStateFlow through separate derived
        // flows, each with its own observer.
        observeActivityFlow(ChristmasUploadWorksStateFlow(viewModel.uiStateFlow),
            ChristmasUploadWorksListObserver(this, null))
        observeActivityFlow(ChristmasUploadWorksCountFlow(viewModel.uiStateFlow),
            ChristmasUploadWorksPageObserver(this, null))
        // event is collected apart from uiStateFlow.
        collectActivityFlow(viewModel.event, ChristmasUploadWorksCloseObserver(this, null))
    }

    override fun initWithBundle(bundle: Bundle?) {
        binding.run {

            activity = this@ChristmasUploadWorksActivity

            refreshLayout.setOnRefreshListener(a_2(this@ChristmasUploadWorksActivity, 10))

            worksList.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The 16 dp spacing is converted to pixels, so the gap scales with screen density.
                addItemDecoration(SpaceItemDecoration(dpToPx(this@ChristmasUploadWorksActivity, 16.0f)))
                worksAdapter = ChristmasWorksAdapter().apply {
                    setOnItemClickListener(OnItemClickAction(this@ChristmasUploadWorksActivity, 1))
                    loadMoreModule.run {
                        // The next page is requested automatically when the user scrolls to the
                        // end of the list.
                        isAutoLoadMore = true
                        // Load-more does not fire when the first page is too short to fill the
                        // list, which avoids an immediate second request.
                        isEnableLoadMoreIfNotFullPage = false
                        setOnLoadMoreListener(b(this@ChristmasUploadWorksActivity, 11))
                    }
                }
                adapter = worksAdapter
            }
        }
    }

    companion object {
        const val pageIndex = 0
    }
}
