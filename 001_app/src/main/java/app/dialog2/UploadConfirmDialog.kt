/*
 * Shows a dialog that reads an image URL from its "params_img" argument and binds that URL as the
 * title. The dialog binds itself as the item, so the layout can reach onConfirm.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.ButtonsBinding
import com.pelnoren.bkfire.club.R

class UploadConfirmDialog : BindingHostFragment<ButtonsBinding>(R.layout.dialog_upload_confirm) {

    // A field, so the dialog's binding (Java) reads it directly.
    @JvmField
    var onConfirm: ( () -> Unit)? = null

    var imageUrl: String? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setTitle(imageUrl)
        binding.setItem(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fragments run onAttach before any view exists, so imageUrl is set before initViews binds
        // it. Without arguments it stays null.
        val arguments = arguments ?: return
        imageUrl = arguments.getString("params_img")
    }
}
