/*
 * UI actions for the prompt screen: Clear and Random carry no data, while the others carry a
 * chosen tag flow model, a classify position, or a nullable initial prompt.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.model.PromptTagFlowModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class PromptAction : IUiAction {

    object Clear : PromptAction()

    data class SelectedFlowModelAction(val flowModel: PromptTagFlowModel) : PromptAction()

    data class SelectedClassifyUiAction(val position: Int) : PromptAction()

    object Random : PromptAction()

    data class InitDataModelAction(val prompt: String?) : PromptAction()
}
