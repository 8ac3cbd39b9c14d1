/*
 * Picks one random tag per top-level category. It first clears the selected flag on every flow
 * model, then pools each category's flow models across its second-level groups, marks one at
 * random and collects its tag. The tags go into selectedTags, and ListEvent2.End is sent.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.model.PromptTagFlowModel
import app.ui.model.ListEvent2

class RandomTagsAction(private val viewModel: PromptTagViewModel) {

    suspend fun run() {
        val oldTagsModel = viewModel.stateFlow.value.tagsModel

        //reset selected
        for (it in oldTagsModel) {
            for (itSec in it.secondClassifyModels) {
                for (itFlow in itSec.flowModels){
                    // The flags are set on the existing model objects in place, not on copies.
                    itFlow.selected = false
                }
            }
        }

        val list = mutableListOf<PromptTagFlowModel>()
        val randomTags = mutableListOf<String>()
        for (oldPos in oldTagsModel){
            // The shared list is cleared for each category, so every pick comes only from that
            // category.
            list.clear()
            for (oldSecPos in oldPos.secondClassifyModels){
                list.addAll(oldSecPos.flowModels)
            }
            // random() throws NoSuchElementException if a category has no flow models.
            val oldTagFlowModels = list.random()
            oldTagFlowModels.selected = true
            randomTags.add(oldTagFlowModels.tag)
        }
        viewModel.updateState {
            copy(selectedTags = randomTags)
        }
        viewModel.eventHolder.value.sendEvent(ListEvent2.End)
    }
}
