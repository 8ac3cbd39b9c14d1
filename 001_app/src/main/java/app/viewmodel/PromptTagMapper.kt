package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.PromptTag
import com.pelnoren.bkfire.club.app.model.PromptTagSecondClassifyModel

/**
 * Keeps the tag group's name and only the entries that pass the keyword filter. The list may end
 * up empty.
 */
class PromptTagMapper(private val keywords: List<String>) : (PromptTag) -> PromptTagSecondClassifyModel {
    override fun invoke(secondClassifyTag: PromptTag): PromptTagSecondClassifyModel {
        val list = secondClassifyTag.list
            .asSequence()
            .filter(TagFlowMapper(keywords))
            .toList()
        return PromptTagSecondClassifyModel(
            secondClassifyTag.name,
            list
        )
    }
}
