/*
 * Action with two values marking an image task as idle or done.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ImageAction : IUiAction {
    object Idle : ImageAction()
    object Done : ImageAction()
}
