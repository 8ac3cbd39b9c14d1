package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.PromptTag
import com.pelnoren.bkfire.club.app.model.PromptTagSecondClassifyModel

/**
 * Keeps the tag group's name and turns each of its entries into a flow model, selected when the
 * entry's name is one of the keywords.
 */
class PromptTagMapper(private val keywords: List<String>) : (PromptTag) -> PromptTagSecondClassifyModel {
    override fun invoke(secondClassifyTag: PromptTag): PromptTagSecondClassifyModel {
        val list = secondClassifyTag.list
            .asSequence()
            .map(TagFlowMapper(keywords))
            .toList()
        return PromptTagSecondClassifyModel(
            secondClassifyTag.name,
            list
        )
    }
}
