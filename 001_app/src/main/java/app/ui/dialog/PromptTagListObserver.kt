/*
 * Diffs each PromptTagClassifyModel list into the PromptTagDialog's classify adapter.
 */
package app.ui.dialog

import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel

class PromptTagListObserver(private val f: PromptTagDialog) {
    operator fun invoke(it:List<PromptTagClassifyModel>){
        f.mClassifyAdapter.setDiffNewData(it.toMutableList())
    }
}
