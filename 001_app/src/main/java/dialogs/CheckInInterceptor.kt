/*
 * Shows a CheckInDialog with empty arguments through the activity's supportFragmentManager and
 * does nothing more until that dialog is dismissed.
 */
package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogChain
import app.dialog.Interceptor2
import app.ui.dialog.CheckInDialog
import app.util.showDialogAllowingStateLoss

/**
 * 签到弹窗拦截器：展示签到对话框，dialog关闭时触发 onIntercept 回调并继续下一拦截器。
 */
class CheckInInterceptor(
    private val activity: FragmentActivity,
    private val onIntercept: ((DialogChain) -> Unit)?
) : Interceptor2 {

    override fun intercept(chain: DialogChain) {
        val dialog = CheckInDialog().apply { arguments = Bundle() }

        // On dismissal, onIntercept sees the chain before proceed is called on it. A null
        // onIntercept goes straight to proceed.
        dialog.onDismissCallback = {
            onIntercept?.invoke(chain)
            chain.proceed()
        }

        dialog.showDialogAllowingStateLoss(
            activity.supportFragmentManager,
            "CheckInDialog"
        )
    }
}
