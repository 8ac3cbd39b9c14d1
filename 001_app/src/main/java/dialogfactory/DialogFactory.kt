package dialogfactory

import androidx.fragment.app.DialogFragment

/**
 * Makes the loading dialog that screens show while they wait.
 */
interface DialogFactory {
    fun createDialog(): DialogFragment
}
