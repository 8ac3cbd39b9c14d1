/*
 * Shows a paged list of transaction records from a ServerPageViewModel. initData sends
 * ConfirmAction to load the first page, and each load-more event sends CancelAction. The mapped
 * list from vm.scope goes to TransactionListHandler and load states from vm.dispatcher go to
 * TransactionLoadStateCollector. Both are given the activity so they can update mListAdapter.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.TransactionAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.TransactionBinding
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.flow2.ListMappingFlow
import app.flow2.TransactionListHandler
import app.flow2.TransactionLoadStateCollector
import app.ui.model.SimpleUiAction
import app.viewmodel.ServerPageViewModel

/**
 * 收支明细
 */
class TransactionActivity : BaseDataBindingActivity<TransactionBinding>(
    R.layout.activity_transaction
) {

    companion object {

        const val DEFAULT_ARG = 0

    }

    private val vm by viewModels<ServerPageViewModel>()

    internal lateinit var mListAdapter: TransactionAdapter

    private val backPressState = BackPressState()

    override fun initData() {
        vm.intentHandler.value.handle(SimpleUiAction.ConfirmAction)
    }

    override fun initViews() {
        vm.registerCommonEvent(this)
        observeActivityFlow(ListMappingFlow(vm.scope.value), TransactionListHandler(this))
        collectActivityFlow(vm.dispatcher.value, TransactionLoadStateCollector(this))
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        // Tints the system navigation bar to match this screen's colour.
        this@TransactionActivity.window.navigationBarColor =
            ContextCompat.getColor(this@TransactionActivity, R.color.color_4a4a61)
        mListAdapter = TransactionAdapter().apply {
            loadMoreModule.apply {
                // Load-more fires by itself when the list is scrolled to its end.
                isAutoLoadMore = true
                // With this set to false, a first page too short to fill the screen does not
                // trigger another load.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    // Each load-more request sends CancelAction. Results come back through
                    // vm.scope and vm.dispatcher, which initViews collects.
                    vm.intentHandler.value.handle(SimpleUiAction.CancelAction)
                }
            }
        }

        binding.setHandler(backPressState)
        binding.rvTransaction.adapter = mListAdapter
    }

    /**
     * This holder only exposes the activity to the binding and has no method of its own.
     */
    inner class BackPressState {
        @JvmField
        val activity: TransactionActivity = this@TransactionActivity
    }

}
