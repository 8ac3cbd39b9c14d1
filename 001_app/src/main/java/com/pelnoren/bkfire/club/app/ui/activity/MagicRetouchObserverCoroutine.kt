/*
 * Routes generation events of the create-image screen: Clear opens the branch shop launcher with
 * 11, a success event opens the details launcher for the new id, and any other event is ignored.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import com.pelnoren.bkfire.club.app.model.MagicDetailParams

import app.ui.model.GenerateEvent

class MagicRetouchObserverCoroutine(private val activity: MagicRetouchCreateImageActivity) {

    suspend fun handle(state: GenerateEvent) {
        if (state == GenerateEvent.Clear) {
            BranchShopActivity.Launcher.start(11, activity)
        } else if (state is GenerateEvent.GenerateSuccessUiEvent) {
            MagicDetailParams(state.id, false, true, true)
                .run {
                    MagicCreatingActivity.MagicDetailLauncher.start(activity, this)
                }
        }

    }

}
