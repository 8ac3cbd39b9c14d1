/*
 * Shows a WelcomeDialog with the recommended product in its arguments under "params_product",
 * using the supplied FragmentManager and the "EditNicknameDialog" tag. Proceed is called on the
 * chain once that dialog is dismissed.
 */
package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.DialogChain
import app.dialog.Interceptor2
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import app.ui.dialog.WelcomeDialog
import app.util.showDialogAllowingStateLoss

/**
 * 引导昵称拦截器，显示WelcomeDialog引导设置昵称
 */
class EditNicknameInterceptor(
    private val fragmentManager: FragmentManager,
    private val recommendProduct: RecommendProduct,
    private val onDismiss: (() -> Unit)?
) : Interceptor2 {

    override fun intercept(chain: DialogChain) {
        val dialogFragment = WelcomeDialog().apply {
            arguments = Bundle().apply { putParcelable("params_product", this@EditNicknameInterceptor.recommendProduct) }
        }

        dialogFragment.onDismissCallback = {
            chain.proceed()
        }

        dialogFragment.showDialogAllowingStateLoss(fragmentManager, "EditNicknameDialog")

        // Runs straight after the show call, before the dialog is dismissed, so it does not mark
        // the dialog closing.
        onDismiss?.invoke()
    }
}
