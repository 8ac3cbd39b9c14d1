package loading

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dialogfactory.DialogFactory

/**
 * Shows the loading dialog that [factory] makes in [fragmentManager], at most one at a time, and
 * hides it; nothing is shown once [owner] is destroyed or its state is saved.
 */
class ChildDialogController(
    private val fragmentManager: FragmentManager,
    private val owner: LifecycleOwner,
    private val factory: DialogFactory,
) {
    private var dialog: DialogFragment? = null

    fun showLoading() {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED || fragmentManager.isStateSaved) return
        val current = dialog
        if (current != null && current.isAdded && !current.isRemoving) return
        val loading = factory.createDialog()
        dialog = loading
        loading.show(fragmentManager, TAG)
        // Commits now when the manager is not busy, so a second call sees the dialog added.
        runCatching { fragmentManager.executePendingTransactions() }
    }

    fun hideLoading() {
        val loading = dialog ?: return
        dialog = null
        if (!loading.isRemoving) loading.dismissAllowingStateLoss()
    }

    private companion object {
        const val TAG = "loading_dialog"
    }
}
