/*
 * Maps a PromptTag to a PromptTagFlowModel with the same name, marked selected when that name
 * appears in the given list.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.PromptTag
import com.pelnoren.bkfire.club.app.model.PromptTagFlowModel

class TagFlowMapper : (PromptTag)->PromptTagFlowModel{

    private val tagNameList :List<String>

    constructor(tagNameList:List<String>):super(){
        this.tagNameList = tagNameList
    }

    override fun invoke(flowTag: PromptTag): PromptTagFlowModel {
        // An exact string match; a name listed twice makes no difference.
        val isSelectMark = tagNameList.contains(flowTag.name)
        return PromptTagFlowModel(flowTag.name,isSelectMark)
    }
}
