/*
 * Turns each MagicUiEvent from the magic details view model into a screen effect. It can start
 * MagicResultService, show ArtworkFailedDialog, finish after a delete, or open BranchShopActivity
 * on the coin error event. It can also move to the creating screen with a retried id. The success
 * event is deliberately ignored, so adding an event subtype needs its own branch here.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import com.pelnoren.bkfire.club.app.service.MagicResultService
import app.ui.dialog.ArtworkFailedDialog
import app.ui.model.MagicUiEvent
import app.util.showDialogAllowingStateLoss

internal class MagicDetailsObserverCoroutine(
    private val activity: MagicDetailsActivity
) : suspend (MagicUiEvent) -> Unit {
    override suspend fun invoke(event: MagicUiEvent) {
        when (event) {
            is MagicUiEvent.StartQueryResultServiceUiEvent -> {
                val intent = Intent(activity, MagicResultService::class.java)
                // The id travels under the magic_id extra, and the activity does not wait for the
                // service to do anything.
                intent.putExtra("magic_id", event.id)
                activity.startService(intent)
            }

            MagicUiEvent.MagicResultFailedDialogUiEvent -> {
                val dialog = ArtworkFailedDialog.newInstance(2)
                dialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "ArtworkFailedDialog")
            }

            MagicUiEvent.MagicResultSuccessUiEvent -> {
                // No action for this event
            }

            MagicUiEvent.DeleteSuccessUiEvent -> {
                activity.finish()
            }

            MagicUiEvent.TryAgainGenerateCoinErrorUiEvent -> {
                // This screen stays open underneath the shop, unlike the retry-success branch,
                // which finishes it.
                BranchShopActivity.Launcher.start(10, activity)
            }

            is MagicUiEvent.MagicTryAgainGenerateSuccessUiEvent -> {
                // Copies the current params with the new id before opening the creating screen and closing this one.
                val params =
                    activity.params.copy(magicId = event.id)
                MagicCreatingActivity.MagicDetailLauncher.start(activity, params)
                // Finishing after start leaves only the creating screen for the new id on the
                // stack.
                activity.finish()
            }
        }
    }
}
