/*
 * Turns router UI events from the artwork tab into account actions: bind email, edit nickname,
 * change header image or open the chat room. Any other event type or feature string does nothing.
 */
package app.ui.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.imageutils.PermissionHelper
import app.ui.model.RouterUiEvent
import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity

internal class AccountEventHandler(
    private val fragment: ArtworkTabFragment,
    private val event: RouterUiEvent
) {
    fun handle() {
        // Only HandleRouterUiEvent is acted on, and an unmatched feature falls through the when
        // without effect.
        if (event is RouterUiEvent.HandleRouterUiEvent) {
            when (event.feature) {
                "bindEmail" -> {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BindEmailActivity::class.java)
                    // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // A missing activity is logged and swallowed, so the tap cannot crash the
                    // fragment.
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                "editNickname" -> fragment.accountHandler.editNickname()
                "editHeader" -> fragment.accountHandler.apply {
                    // Inside apply, owner refers to the account handler's owner, which supplies
                    // the activity for the permission request and both result callbacks.
                    PermissionHelper.requestMediaPermission(
                        owner.requireActivity(),
                        SafeLaunchAction(owner),
                        NotPermissionToast(owner)
                    )
                }

                "chatRoom" -> fragment.accountHandler.openChatRoom()
            }
        }
    }
}
