/*
 * Shows the selected model's secondClassifyModels in the second adapter; a null model leaves that
 * list unchanged.
 */
package app.ui.dialog

import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel

class PromptTagSecondListObserver(private val f: PromptTagDialog) {
    operator fun invoke(it: PromptTagClassifyModel?) {
        it ?: return
        f.mSecondAdapter.setDiffNewData(it.secondClassifyModels.toMutableList())
    }
}
