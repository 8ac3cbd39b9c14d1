/*
 * Dialog confirm handler: dismisses the dialog, allowing state loss, then sends a DeleteArtwork
 * intent to the details activity's view model.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View

import app.ui.model.ArtworkResultIntent

import dialogs2.BaseDialogFragment

class ArtworkResultDialogConfirmAction(private val activity: ArtworkResultDetailsActivity) :
    (BaseDialogFragment, View) -> Unit {

    override fun invoke(dialog: BaseDialogFragment, view: View) {
        dialog.dismissAllowingStateLoss()
        activity.viewModel.intentDispatcher.handle(ArtworkResultIntent.DeleteArtwork)
    }
}
