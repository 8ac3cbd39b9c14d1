package app.imageutils

import android.os.Build
import androidx.constraintlayout.core.state.e_2
import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.h_2
import androidx.fragment.app.FragmentActivity
import app.ui.fragment.MultiCallbackHandler
import com.applovin.exoplayer2.actions.f0_2
import com.applovin.exoplayer2.a0_2
import com.permissionx.guolindev.PermissionX

object PermissionHelper {

    fun requestMediaPermission(
        activity: FragmentActivity,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        val permissions = mutableListOf<String>()
        // On Android 13 and later only READ_MEDIA_IMAGES is requested. Earlier versions request
        // both external storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES")
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE")
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        }

        // The list always has one or two entries, so this check always passes.
        if (permissions.isNotEmpty()) {
            val mediator = PermissionX.init(activity)
            val builder = mediator.permissions(permissions)
            builder.explainReasonBeforeRequest = true
            builder.explainReasonCallback = h_2(7)
            builder.forwardToSettingsCallback = a0_2(6)
            // success and failed are handed to the callback object passed to request.
            builder.request(f0_2(3, success, failed))
        }
    }

    fun requestCameraPermission(
        activity: FragmentActivity,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        val permissions = mutableListOf<String>()
        // The list holds exactly one permission, so the check below always passes.
        permissions.add("android.permission.CAMERA")
        if (permissions.isNotEmpty()) {
            val mediator = PermissionX.init(activity)
            val builder = mediator.permissions(permissions)
            builder.explainReasonBeforeRequest = true
            builder.explainReasonCallback = e_2(8)
            builder.forwardToSettingsCallback = f_2(5)
            // success and failed are passed to MultiCallbackHandler.
            builder.request(MultiCallbackHandler(success, failed))
        }
    }
}
