/*
 * Wraps a camera permission request as a no-argument function object, so it can be passed anywhere
 * an () -> Unit callback is expected. It asks through the dialog's activity, so it must only be
 * invoked while the dialog is attached.
 */
package com.pelnoren.bkfire.club.app.ui.fragment

import app.imageutils.PermissionHelper
import app.ui.dialog.ChooseImageDialog
import com.pelnoren.bkfire.club.R

/**
 * 请求权限
 * 授权成功后，启动页面的 launcher 并关闭弹窗；
 * 授权失败后，在弹窗中提示缺少权限。
 * */
internal class PermissionRequestAction(
    private val dialog: ChooseImageDialog,
    private val magicStyleFragment: MagicStyleChangeFragment
) : () -> Unit {

    override fun invoke() {
        PermissionHelper.requestCameraPermission(
            dialog.requireActivity(),
            {
                magicStyleFragment.resultLauncher.launch(null)
                dialog.dismissAllowingStateLoss()
            },
            {
                dialog.showMessageRes(R.string.not_permission_video, 0)
            }
        )
    }
}
