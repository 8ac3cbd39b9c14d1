/*
 * Implements DialogFactory by returning a new ImageDialogFragment on each call, with an empty
 * Bundle set as its arguments.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import dialogfactory.DialogFactory
import dialogfragment.ImageDialogFragment

class DefaultDialogFactory : DialogFactory {
    override fun createDialog(): DialogFragment {
        val bundle = Bundle()
        val fragment = ImageDialogFragment()
        fragment.arguments = bundle
        return fragment
    }
}
