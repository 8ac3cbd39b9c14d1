/*
 * Joins the selected tag strings with commas into the title text, for example "a,b", then scrolls
 * the text sideways.
 */
package app.ui.dialog

import kotlin.math.max

class PromptTagTextObserver(private val f: PromptTagDialog) {
    operator fun invoke(it:List<String>){
        val binding = f.binding
        val builder = StringBuilder()
        it.forEachIndexed { index, s ->
            builder.append(s)
            if (index!=it.size-1){
                builder.append(",")
            }
        }
        binding.titleText.text = builder.toString()
        // Scroll once the new text has been laid out
        binding.titleText.post {
            // Width 300 and scrollX 100 scroll to 200; a negative difference clamps to 0.
            binding.titleText.scrollTo(max(binding.titleText.width - binding.titleText.scrollX,0),0)
        }
    }
}
