/*
 * Routes text changes from a data-binding text watcher to the binding's bannerState, using the
 * event id given at construction to pick the prompt or negative-prompt handler. The presenter is
 * cast to ArtRoomBindingImpl on each change, so it must be that class.
 */
package app.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.ArtRoomBindingImpl

class TextChangedListener(val presenter: Listener, val event: Int) : TextViewBindingAdapter.OnTextChanged {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = presenter as ArtRoomBindingImpl
        when (event) {
            TEXT_CHANGED_PROMPT -> {
                binding.bannerState?.onPromptTextChange(s?.toString())
            }
            TEXT_CHANGED_NEGATIVE_PROMPT -> {
                binding.bannerState?.onNegativePromptTextChange(s!!)
            }
        }
    }

    interface Listener

    companion object {
        val TEXT_CHANGED_PROMPT = 3
        val TEXT_CHANGED_NEGATIVE_PROMPT = 9
    }
}
