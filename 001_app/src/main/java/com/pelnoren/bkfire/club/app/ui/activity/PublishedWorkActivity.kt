/*
 * Shows a user's published works in a two-column staggered grid, fed by an IntentHandlerViewModel.
 * Setup builds a load-more adapter with an empty view and hands a PublishedWorkHandler to the
 * layout binding as its presenter. View setup collects the view model's state twice, once directly
 * into PublishedWorkStateCollector and once mapped through PublishedWorkMapCollector into
 * PublishedWorkListCollector, and it observes the view model's events. Data setup dispatches
 * ResetWorkAction, and reaching the end of the list dispatches ClearWorkAction, so every request
 * goes through the view model's intent handler.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.PublishedWorkAdapter
import app.ui.adapter.PublishedWorkStateAdapter
import android.os.Bundle
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.flow2.PublishedWorkListCollector
import app.flow2.PublishedWorkMapCollector
import app.flow2.PublishedWorkObserver
import app.flow2.PublishedWorkStateCollector
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.PublishedWorkBinding3 as PublishedWorkBinding
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.ui.model.FilterType
import app.ui.model.SelectArtworkAction
import app.viewmodel.IntentHandlerViewModel

class PublishedWorkActivity : BaseDataBindingActivity<PublishedWorkBinding>(R.layout.activity_published_work) {

    /**
     * The view model is created on the first read of viewModel and then kept in the activity's
     * viewModelStore, so configuration changes reuse the same instance.
     */
    private val viewModelLazy = ViewModelLazy(
        IntentHandlerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private val clickHandler = PublishedWorkHandler()
    lateinit var mPublishedWorkAdapter: PublishedWorkAdapter
    /**
     * Holds every FilterType entry, in declaration order.
     */
    val workStates = FilterType.entries

    var filterPopup: ListPopupWindow? = null
    lateinit var mPublishedWorkStateAdapter: PublishedWorkStateAdapter

    internal val viewModel: IntentHandlerViewModel
        get() = viewModelLazy.value

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        collectActivityFlow(viewModel.state, PublishedWorkStateCollector(this)::collect)
        collectActivityFlow(
            PublishedWorkMapCollector(viewModel.state),
            PublishedWorkListCollector(this)::collect
        )
        observeActivityFlow(viewModel.events, PublishedWorkObserver(this))
    }

    override fun initData() {
        viewModel.intentHandler.handle(SelectArtworkAction.ResetWorkAction)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_2b2b39)
        mPublishedWorkAdapter = PublishedWorkAdapter().apply {
            loadMoreModule.apply {
                // Load-more fires on its own near the end of the list, but not while the first
                // page is too short to fill the screen.
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    viewModel.intentHandler.handle(SelectArtworkAction.ClearWorkAction)
                }
            }
        }
        binding.setPresenter(clickHandler)
        with(binding) {
            workList.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            workList.adapter = mPublishedWorkAdapter
        }
        // The no-data layout takes the grid's place whenever the adapter holds no items.
        mPublishedWorkAdapter.setEmptyView(R.layout.item_no_data)
        mPublishedWorkStateAdapter = PublishedWorkStateAdapter(this)
    }

    inner class PublishedWorkHandler {
        @JvmField
        val activity: PublishedWorkActivity = this@PublishedWorkActivity
    }
}
