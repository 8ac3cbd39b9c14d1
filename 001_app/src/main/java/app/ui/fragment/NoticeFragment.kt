/*
 * Shows a paged list of notifications. Views are set up in initViews, and the state and event
 * flows are wired in onViewReady. onLoad sends Idle, and each load-more trigger sends Done, both
 * to the same intent handler. Tapping an item opens its url through an app router intent.
 */
package app.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingPageFragment
import app.databinding.ListBinding
import app.decoration.SpacingItemDecoration
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.NotificationAdapter
import app.ui.model.ImageAction
import app.util.fragmentDpToPx
import app.viewmodel.NotificationViewModel3
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class NoticeFragment:BindingPageFragment<ListBinding>(R.layout.fragment_notice) {

    val viewModel by viewModels<NotificationViewModel3>()

    lateinit var mNoticeAdapter: NotificationAdapter

    override fun onLoad() {
        viewModel.intentHandler.value.handle(ImageAction.Idle)
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        // State values are mapped through NoticeFlow and rendered by NoticeObserver. Each event is
        // handed to a new NoticeLoadMoreStateCoroutine.
        observeFragmentFlow(NoticeFlow(viewModel.stateValue), NoticeObserver(this)::onState)
        collectFragmentFlow(viewModel.eventValue) { NoticeLoadMoreStateCoroutine(it, this)() }
    }

    override fun initViews(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        mNoticeAdapter = NotificationAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val url = data[position].notification?.url
                // Items whose url is null or blank do nothing when tapped.
                if (!url.isNullOrBlank()) {
                    startActivity(Intent("com.pelnoren.bkfire.club.intent.action.router").setData(Uri.parse(url)))
                }
            }
            loadMoreModule.apply {
                // Load more won't fire while the first page doesn't fill the screen. Once it does,
                // loading starts automatically as the user scrolls near the end.
                isEnableLoadMoreIfNotFullPage = false
                isEnableLoadMore = true
                isAutoLoadMore = true
                setOnLoadMoreListener { viewModel.intentHandler.value.handle(ImageAction.Done) }
            }
        }
        binding.recyclerView.apply {
            addItemDecoration(SpacingItemDecoration(fragmentDpToPx(16f)))
            adapter = mNoticeAdapter
        }
    }
}
