/*
 * Single action carrying the entered email and the password typed twice; any field may be null.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class BindEmailUiAction : IUiAction {

    /**
     * 提交绑定邮箱数据
     */
    data class BindEmailSubmitUiIntent(
        val email: String?,
        val pwd: String?,
        val pwdAgain: String?
    ) : BindEmailUiAction()
}
