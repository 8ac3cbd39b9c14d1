/*
 * Shows a dialog for editing a prompt, titled with the text passed in its arguments. Android calls
 * onAttach before the view exists, so the prompt is already read when initViews binds it.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingFragment
import app.databinding.AvatarEditBinding
import com.pelnoren.bkfire.club.R

class EditPromptDialog : BindingFragment<AvatarEditBinding>(R.layout.dialog_edit_prompt) {

    private var prompt: String? = null
    var onConfirm: ((String) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val binding = binding

        // The fragment itself is bound as the layout's ratio variable.
        binding.setRatio(this)

        binding.setTitle(prompt)

        binding.nameInput.setOnTouchListener(EditTextTouchListener(binding.nameInput))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // A missing key or missing arguments leave prompt null, and null becomes the bound
            // title.
            prompt = getString("params_prompt", null)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }


}
