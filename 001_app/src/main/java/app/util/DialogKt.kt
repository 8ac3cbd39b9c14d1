/*
 * Shows dialog fragments even after the host's state is saved. It sets DialogFragment's private
 * dismissed and shown-by-me flags by reflection, as show() would, then adds the fragment in a
 * transaction committed with state loss allowed. showDialog tags the dialog with its class simple
 * name; bottom sheets delegate to BaseBottomSheetDialogFragment.
 */
package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding2.BindingFragment
import dialogs2.BaseBottomSheetDialogFragment

fun DialogFragment.showDialogAllowingStateLoss(manager: FragmentManager, tag: String?) {
    try {
        // 反射修改字段值，使其调用时不抛出状态异常
        val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
        dismissedField.isAccessible = true
        dismissedField.set(this, false)
        val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
        shownByMeField.isAccessible = true
        shownByMeField.set(this, true)

        // 提交 Fragment 事物
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun DialogFragment.showDialog(manager: FragmentManager) {
    showDialogAllowingStateLoss(manager, javaClass.simpleName)
}

/** Shows a bottom-sheet dialog in the manager, allowing state loss, tagged with its class name. */
fun BindingFragment<*>.showDialogForManager(manager: FragmentManager) {
    BaseBottomSheetDialogFragment.showDialogForManager(this, manager)
}
