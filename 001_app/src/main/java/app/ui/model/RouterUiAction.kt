/*
 * Routing action wrapping the Android Uri to be handled.
 */
package app.ui.model

import android.net.Uri
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class RouterUiAction : IUiAction {

    data class HandleRouterUiIntent(val uri: Uri) : RouterUiAction()

}
