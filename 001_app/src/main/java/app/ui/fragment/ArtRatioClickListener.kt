/*
 * Handles taps on image ratio items. A VIP-only ratio tapped by a non-VIP user opens a subscribe
 * dialog. Any other tap sends a ratio selection intent with the tapped position to the fragment's
 * view model.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.storage.UserSession
import app.ui.dialog.SubscribeDialog
import app.ui.model.ArtUiIntent
import app.util.showDialogAllowingStateLoss
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ArtRatioClickListener(private val fragment: app.ui.fragment.ArtRoomFragment):OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val imageRatio = fragment.mArtRatioAdapter.data[position]
        if(!UserSession.isVip() && imageRatio.vip){
            // Returns early while an earlier subscribe dialog is still showing, so repeated taps
            // don't stack dialogs.
            if(fragment.subscribeDialog?.dialog?.isShowing == true){
                return
            }
            val bundle = Bundle().apply {
                putInt("source", 202)
            }
            val subscribeDialog = SubscribeDialog().apply {
                arguments = bundle
                onDismissCallback = app.ui.fragment.ResetAction(fragment)
            }
            // Kept on the fragment so that the showing check above can find it on the next tap.
            fragment.subscribeDialog = subscribeDialog
            subscribeDialog.showDialogAllowingStateLoss(fragment.requireActivity().supportFragmentManager, "SubscribeDialog")

        }else{
            fragment.viewModel.intentHandle.handle(app.ui.model.ArtUiIntent.RatioSelectUiIntent(position))
        }
    }
}
