/*
 * Builds a PurchasedWelcomeDialog that carries the recommended product under "params_product" and
 * shows it with the given FragmentManager. The chain's proceed call is tied to the dialog's
 * dismissal. The optional onDismiss lambda runs as soon as the show call returns, not when the
 * dialog closes.
 */
package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.DialogChain
import app.dialog.Interceptor2
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import app.ui.dialog.PurchasedWelcomeDialog
import app.util.showDialogAllowingStateLoss

/**
 * Chat页更多菜单拦截器，展示 PurchasedWelcomeDialog，关闭后继续下一拦截器。
 */
class ChatMoreMenuInterceptor(
    private val fragmentManager: FragmentManager,
    private val recommendProduct: RecommendProduct,
    private val onDismiss: (() -> Unit)?
) : Interceptor2 {

    override fun intercept(chain: DialogChain) {
        val dialogFragment = PurchasedWelcomeDialog().apply {
            arguments = Bundle().apply { putParcelable("params_product", this@ChatMoreMenuInterceptor.recommendProduct) }
        }

        dialogFragment.onDismissCallback = { chain.proceed() }

        dialogFragment.showDialogAllowingStateLoss(fragmentManager, "ChatMoreMenuDialog")

        onDismiss?.invoke()
    }
}
