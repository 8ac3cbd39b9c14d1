/*
 * Requests runtime permissions through PermissionX and reports the outcome by calling either
 * success or failed. The media request asks for READ_MEDIA_IMAGES on API 33 and up, and for read
 * and write external storage on older versions. The camera request asks only for CAMERA. Both
 * requests show an explanation dialog before the system prompt. For permissions the user has
 * permanently denied, both show a dialog that sends the user to Settings.
 */
package app.imageutils

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback

object PermissionHelper {

    fun requestMediaPermission(
        activity: FragmentActivity,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        val permissions = mutableListOf<String>()
        // From Android 13 on, broad storage reads are split into per-media permissions, so only
        // image access is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES")
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE")
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        }

        if (permissions.isNotEmpty()) {
            val mediator = PermissionX.init(activity)
            val builder = mediator.permissions(permissions)
            // With this set, the reason dialog is shown before the system prompt and not only
            // after a denial.
            builder.explainReasonBeforeRequest = true
            builder.explainReasonCallback = ExplainReasonCallback { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "You need to agree to the following permissions for normal use", "Allow", "Deny")
            }
            // This runs for permissions denied with "don't ask again", which only Settings can
            // grant.
            builder.forwardToSettingsCallback = ForwardToSettingsCallback { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "You need to allow necessary permissions in Settings manually", "OK", "Cancel")
            }
            // success runs only when every requested permission is granted; a partial grant runs
            // failed.
            builder.request { allGranted, _, _ -> if (allGranted) success() else failed() }
        }
    }

    fun requestCameraPermission(
        activity: FragmentActivity,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        val permissions = mutableListOf<String>()
        permissions.add("android.permission.CAMERA")
        if (permissions.isNotEmpty()) {
            val mediator = PermissionX.init(activity)
            val builder = mediator.permissions(permissions)
            builder.explainReasonBeforeRequest = true
            builder.explainReasonCallback = ExplainReasonCallback { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "You need to agree to the following permissions for normal use", "Allow", "Deny")
            }
            builder.forwardToSettingsCallback = ForwardToSettingsCallback { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "You need to allow necessary permissions in Settings manually", "OK", "Cancel")
            }
            // Any denial runs failed.
            builder.request { allGranted, _, _ -> if (allGranted) success() else failed() }
        }
    }
}
