package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import adapter.TransactionListAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.TransactionViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import databinding.ActivityTransactionBinding
import extensions.launchCollect
import extensions.observe
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import state.TransactionRequest

/**
 * Shows a paged list of transactions. A Load request goes out after creation. The item list is
 * mapped out of the view model's UI state and reaches ListUpdateCollector only when it differs
 * from the last one. Load-more results from the event flow go to LoadStateCollector. The adapter's
 * load-more listener sends LoadMore for further pages.
 */
class TransactionActivity : BaseVbVmActivity<ActivityTransactionBinding, TransactionViewModel>(R.layout.activity_transaction) {

    /**
     * Both collectors read this field, so as a lateinit it must be assigned in initData before
     * either of them emits.
     */
    lateinit var mListAdapter: TransactionListAdapter

    override fun onAfterCreate() {
        viewModel.sendUiIntent(TransactionRequest.Load)
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)
        launchCollect {
            viewModel.uiState.map {
                it.items
            }.distinctUntilChanged().collect(ListUpdateCollector(this@TransactionActivity))
        }
        observe {
            viewModel.uiEventFlow.collect(LoadStateCollector(this@TransactionActivity))
        }
    }

    inner class ClickHandler()

    private val clickHandler = ClickHandler()

    override fun initData() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_4a4a61)
        mListAdapter = TransactionListAdapter().apply {
            loadMoreModule.apply {
                isAutoLoadMore = true
                // Load-more stays off while the loaded rows do not fill a full page.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    viewModel.sendUiIntent(TransactionRequest.LoadMore)
                }
            }
        }
        binding.apply {
            setClickHandler(clickHandler)
            recyclerView.adapter = mListAdapter

        }
    }

    companion object {

    }

}
