/*
 * Handles UI events from the result details view model by starting the generation service, opening
 * the shop, showing the failure dialog, closing the page, or opening the creating screen for a
 * retry. The free-generation flag is read from the view model's current state at the moment each
 * event is handled, not when it was emitted.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import com.pelnoren.bkfire.club.app.service.ArtResultService
import app.ui.dialog.ArtworkFailedDialog
import app.ui.model.ArtworkUiEvent
import app.util.showDialogAllowingStateLoss

/**
 * 辞条结果详情页，UI事件监听处理
 */
class ArtworkResultObserver(private val activity: ArtworkResultDetailsActivity) : suspend (ArtworkUiEvent) -> Unit {

    override suspend fun invoke(artworkUiEvent: ArtworkUiEvent) {
        when (artworkUiEvent) {
            is ArtworkUiEvent.StartResultServiceUiEvent -> {
                val id = artworkUiEvent.id
                //启动生图服务
                val intent = Intent(activity, ArtResultService::class.java)
                intent.putExtra("artwork_id", id)
                intent.putExtra("inlet", activity.inlet)
                intent.putExtra("free", activity.viewModel.stateFlow.value.freeGenerateEnable)
                activity.startService(intent)
            }

            ArtworkUiEvent.ArtGenerateCoinErrorUiEvent -> {
                //金币不足，跳转商店
                BranchShopActivity.Launcher.start(9, activity)
            }

            ArtworkUiEvent.ArtworkFailedDialogUiEvent -> {
                //作品生成结果失败提示
                val dialog = ArtworkFailedDialog.newInstance(1)
                // State loss is allowed so the dialog can still be shown after the activity has
                // saved its state.
                dialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "ArtworkFailedDialog")
            }

            // Success and any unlisted event need no action here.
            ArtworkUiEvent.ArtworkSuccessUiEvent -> {
            }

            ArtworkUiEvent.DeleteSuccessUiEvent -> {
                activity.finish()
            }

            is ArtworkUiEvent.ArtworkTryAgainGenerateSuccessUiEvent -> {//重新生成（调用生图接口成功）
                // The retry passes the new artwork id along with the current free flag.
                val starter = ArtworkCreatingActivity.Starter
                starter.start(activity, artworkUiEvent.id, activity.viewModel.stateFlow.value.freeGenerateEnable)
            }

            else -> {}
        }
    }

}
