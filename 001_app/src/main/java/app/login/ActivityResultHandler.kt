/*
 * Forwards a RESULT_OK activity result, with its code and data, to the fragment's login client
 * under the login request code; any other result code finishes the hosting activity instead.
 */
package app.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.internal.ActivityCallbacks

class ActivityResultHandler(
    private val fragment: LoginFragment,
    private val activity: FragmentActivity
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.loginClient.j(ActivityCallbacks.RequestCodeOffset.Login.toRequestCode(), result.resultCode, result.data)
        } else {
            // 失败或取消，返回之前界面
            activity.finish()
        }
    }

}
