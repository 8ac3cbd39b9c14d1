package app.flow2

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import logging.Logger
import app.util.KeyboardUtils
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity

/**
 * Hides the keyboard and submits the inviter's code when the IME send action is pressed.
 */
fun InviteFriendsActivity.InviteSearchActionListener (): TextView.OnEditorActionListener {
    return TextView.OnEditorActionListener { v, actionId, _ ->
        Logger.log(actionId)
        // Only the send action is handled; returning false for others leaves them to the default
        // editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Throws if the callback passes a null view.
            KeyboardUtils.hideKeyboard(v!!)
            presenter.remitInviteCode()
            true
        } else {
            false
        }
    }
}
