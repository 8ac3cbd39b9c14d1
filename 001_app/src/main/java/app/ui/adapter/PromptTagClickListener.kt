/*
 * Toggles the selection of the flow tag whose index is stored in the clicked view's tag, if the
 * owner's intercept callback approves. It then updates the chip's binding and notifies onTagClick.
 */
package app.ui.adapter

import android.view.View
import app.databinding.PromptTagBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.PromptTagSecondClassifyModel

class PromptTagClickListener(val item: PromptTagSecondClassifyModel, val owner: PromptTagFlowAdapter) :
    View.OnClickListener {
    
    override fun onClick(v: View) {
        // A missing position tag becomes -1, which the bounds check below rejects.
        val childItemPos = v.getTag(R.id.view_tag_position) as Int? ?: -1
        if (childItemPos >= 0 && childItemPos < item.flowModels.size) {
            val model = item.flowModels[childItemPos]
            // If onTagIntercept is null or returns false, nothing changes.
            if (owner.onTagIntercept?.invoke(model) == true) {
                model.selected = !model.selected
                val binding = v.tag as PromptTagBinding
                binding.setExpanded(model.selected)
                owner.onTagClick?.invoke(model)
            }
        }
    }
}
