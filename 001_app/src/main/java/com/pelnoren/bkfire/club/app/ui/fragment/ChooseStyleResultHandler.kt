/*
 * Handles a picked image by passing its path, parsed as a Uri, to the fragment, closing the picker
 * dialog, then logging which source it came from.
 */
package com.pelnoren.bkfire.club.app.ui.fragment

import android.net.Uri
import app.analytics.AnalyticsHelper
import app.ui.dialog.ChooseImageDialog
import app.entity.ChooseImageEntity

internal class ChooseStyleResultHandler(
    private val dialog: ChooseImageDialog,
    private val fragment: MagicStyleChangeFragment
) : (ChooseImageEntity) -> Unit {
    override fun invoke(entity: ChooseImageEntity) {
        val uri = Uri.parse(entity.path)
        fragment.onImageChosen(uri)
        // The state-loss-tolerant dismiss lets the dialog close even after its state has already
        // been saved.
        dialog.dismissAllowingStateLoss()
        // Track whether the user's own image (1) or a system image (2) was chosen
        when (entity.type) {
            1 -> {
                AnalyticsHelper.trackEvent("magic_choosestyle", mapOf("choosestyle" to "self"))
            }
            2 -> {
                AnalyticsHelper.trackEvent("magic_choosestyle", mapOf("choosestyle" to "system"))
            }
        }
    }
}
