/*
 * Lists the user's artworks in a two-column staggered grid using one-way data flow. The screen
 * sends intents to ArtworkUploadViewModel (Init from loadData, Select on item tap, LoadMore when
 * the list nears its end) and renders what comes back. uiState drives the whole binding, the
 * adapter's list and the selected item, while the one-off uiEventFlow refreshes single items and
 * reports load-more outcomes. mArtworkUploadAdapter is assigned in initData, so the collectors in
 * initObserver rely on initData having run before their first emission.
 */
package com.pelnoren.club.app.ui.activity

import adapter.ArtworkUploadAdapter
import adapter.ArtworkUploadHelper
import android.os.Bundle
import androidx.appcompat.widget.d0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.ArtworkUploadViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import app.storage.AppConfig2 as AppConfig
import contract.ArtworkUploadEvent
import contract.ArtworkUploadIntent
import databinding.ActivityArtUploadBinding
import dialog.ArtworkUploadTipsDialog
import filter.FilterItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import loading.LoadingDialogHelper
import util.launchAndCollect

/**
 * 上传作品
 */
class ArtworkUploadActivity : BaseVbVmActivity<ActivityArtUploadBinding,ArtworkUploadViewModel>(R.layout.activity_art_upload) {

    val loadingHelper = LoadingDialogHelper()

    lateinit var mArtworkUploadAdapter: ArtworkUploadAdapter

    /**
     * 筛选项列表
     */
    val filterItems = listOf(
        FilterItem(-1, "All Artworks"),
        FilterItem(0, "Not uploaded"),
        FilterItem(1, "Uploaded"),
        FilterItem(2, "Approved"),
        FilterItem(3, "Rejected"),
        FilterItem(4, "Deleted"),
    )

    var headerBinder: d0_2?=null

    var tipsHelper: ArtworkUploadHelper?=null

    val callbacks = Callbacks()

    override fun loadData() {
        viewModel.sendUiIntent(ArtworkUploadIntent.Init)
    }

    override fun initObserver(args: Bundle?) {
        super.initObserver(args)

        launchAndCollect(this, viewModel.uiState){ state ->
            binding.state = state
        }

        // 展示作品列表
        launchAndCollect(this, viewModel.uiState.map { it.listState }){
            // The first page replaces the whole list; later pages are diffed against the current
            // data so only changed rows are rebound.
            if (it.isInit){
                mArtworkUploadAdapter.setList(it.list)
            }else{
                mArtworkUploadAdapter.setDiffNewData(it.list.toMutableList())
            }
        }

        // 当前选中的作品
        launchAndCollect(this, viewModel.uiState.map { it.selectedPosition }){
            // Saves the old selection before overwriting it so both rows can be redrawn with the
            // "select" payload; moving from 2 to 5 refreshes rows 5 and 2, while an out-of-range
            // value such as -1 is skipped by the indices checks.
            val selectedPosition = mArtworkUploadAdapter.selectedPosition
            mArtworkUploadAdapter.selectedPosition = it
            if (it in mArtworkUploadAdapter.data.indices) {
                mArtworkUploadAdapter.notifyItemChanged(it, "select")
            }
            if (selectedPosition in mArtworkUploadAdapter.data.indices) {
                mArtworkUploadAdapter.notifyItemChanged(selectedPosition, "select")
            }
        }

        // 加载更多结果与上传状态变化
        viewModel.uiEventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when(event){
                    is ArtworkUploadEvent.ItemDisplayChanged -> {
                        mArtworkUploadAdapter.notifyItemChanged(event.index, "upload_display")
                    }
                    is ArtworkUploadEvent.LoadMoreResult -> {
                        // Success or failure ends the current load-more request; when isFinish is
                        // set, loadMoreEnd then stops further requests even after a success.
                        if (event.success){
                            mArtworkUploadAdapter.loadMoreModule.loadMoreComplete()
                        }else{
                            mArtworkUploadAdapter.loadMoreModule.loadMoreFail()
                        }
                        if (event.isFinish){
                            mArtworkUploadAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun initData() {

        // Bound before onLoadingChanged can call show or dismiss.
        loadingHelper.bind(supportFragmentManager, this)

        mArtworkUploadAdapter= ArtworkUploadAdapter()
        mArtworkUploadAdapter.setOnItemClickListener { _, _, position ->
            viewModel.sendUiIntent(ArtworkUploadIntent.Select(position))
        }
        mArtworkUploadAdapter.loadMoreModule.run {
            // Load-more fires automatically near the end of the list, but not when the first page
            // is too short to fill the screen.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                viewModel.sendUiIntent(ArtworkUploadIntent.LoadMore)
            }
        }

        binding.setEventHandler(callbacks)

        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.adapter = mArtworkUploadAdapter
        // Shown by the adapter while its list is empty.
        mArtworkUploadAdapter.setEmptyView(R.layout.item_no_data)

        tipsHelper = ArtworkUploadHelper(this)
        if (AppConfig.needShowArtworkUploadDialog) {
            // 按配置弹出上传提示
            showTipsDialog()
        }

    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if(isLoading){
            loadingHelper.show()
        }else{
            loadingHelper.dismiss()
        }
    }

    inner class Callbacks

    fun showTipsDialog(){
        // The dialog gets an empty arguments bundle; the tag lets the fragment manager identify
        // it.
        val bundle = Bundle()
        val dialog = ArtworkUploadTipsDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "ArtworkUploadTipsDialog")
    }

    companion object{
        const val DEFAULT_POSITION = 0
    }

}
