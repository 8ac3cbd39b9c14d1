package app.dialog

import androidx.fragment.app.DialogFragment
import dialogfactory.DialogFactory

/**
 * Holds the factory that screens ask for their loading dialog; AppBase installs DefaultDialogFactory.
 */
object DialogFragmentFactory {
    var factory: DialogFactory? = null

    fun create(): DialogFragment? = factory?.createDialog()
}
