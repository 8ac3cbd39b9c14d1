/*
 * Lists the user's notifications with spaced cards and automatic paging, and opens a message's
 * link when it is tapped. The view model's state, event flow and intent handler are all read
 * through lazy holders. State reaches the adapter through NoticeAdapterUpdater, and events drive
 * the load-more footer through NoticeLoadMoreCollector. The first load and each page request go
 * through the same intent handler, each with a different MagicHistoryUiAction.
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
import app.ui.model.MagicHistoryUiAction
import app.util.fragmentDpToPx
import app.viewmodel.NotificationViewModel2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

/**
 * 消息
 */
class NoticeFragment2 : BindingPageFragment<ListBinding>(R.layout.fragment_notice) {

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val viewModel by viewModels<NotificationViewModel2>()

    /**
     * Assigned in initViews, and reading it before then throws because it is lateinit.
     */
    lateinit var mNoticeAdapter: NotificationAdapter

    override fun onViewReady() {

        viewModel.registerCommonEvent(this)

        this.observeFragmentFlow(
            MessageStateFlow(viewModel.stateLazy.value),
            NoticeAdapterUpdater(this)
        )

        this.collectFragmentFlow(
            viewModel.eventLazy.value,
            NoticeLoadMoreCollector(this)
        )

    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        mNoticeAdapter = NotificationAdapter().apply {

            //Item点击事件
            setOnItemClickListener { _, _, position ->
                val url = data[position].notification?.url
                // A message with a link opens it through the app's router; one without does
                // nothing.
                if (!url.isNullOrBlank()) {
                    // The implicit intent is resolved by any activity that declares this action,
                    // and if none does, startActivity throws ActivityNotFoundException.
                    startActivity(Intent("com.pelnoren.bkfire.club.intent.action.router").setData(Uri.parse(url)))
                }
            }

            //加载更多
            loadMoreModule.apply {
                //首页没满也不用显示加载更多
                isEnableLoadMoreIfNotFullPage = false
                //可以加载更多
                isEnableLoadMore = true
                //自动加载更多
                isAutoLoadMore = true
                //加载更多监听
                setOnLoadMoreListener {
                    viewModel.intentHandler.value.handle(MagicHistoryUiAction.DismissAction)
                }
            }
        }

        // The 16 dp spacing is converted to pixels for the current screen density before the
        // decoration uses it.
        val spacingDecoration = SpacingItemDecoration(fragmentDpToPx(16f))
        binding.recyclerView.apply {
            //区域分割
            addItemDecoration(spacingDecoration)
            adapter = mNoticeAdapter
        }

    }

    override fun onLoad() {
        // The first load sends ClearAction. Load more sends DismissAction.
        viewModel.intentHandler.value.handle(MagicHistoryUiAction.ClearAction)
    }
}
