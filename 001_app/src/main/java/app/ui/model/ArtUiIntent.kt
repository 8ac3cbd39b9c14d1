/*
 * Defines the closed set of inputs an art-generation screen can send: prompt and sampler settings,
 * style, ratio and character picks, batch count, advanced settings, guide and routing requests.
 * Requests without a payload are data objects, and the rest are data classes that carry the new
 * value. Because the class is sealed, a when over ArtUiIntent can be exhaustive with no else
 * branch.
 */
package app.ui.model

import android.net.Uri
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtUiIntent : IUiAction {
    data object InitDataUiIntent : ArtUiIntent()
    data class ChangeCfgScaleAction(val value: Float) : ArtUiIntent()
    /**
     * The prompt is nullable here but not in ChangeNegativePromptsAction, so handlers must accept null.
     */
    data class ChangePromptsAction(val prompt: String?) : ArtUiIntent()

    data class ChangeNegativePromptsAction(val prompt: String) : ArtUiIntent()
    data class ChangeSamplerModelAction(val model: String) : ArtUiIntent()
    data class ChangeSamplerStepsAction(val value: Int) : ArtUiIntent()
    data object ArtGenerateUiIntent : ArtUiIntent()
    data object NewbieGuideGenerateUiIntent : ArtUiIntent()
    data object CanShowNewBieGuideIntent : ArtUiIntent()
    data class ImageStylePinnedTopIntent(val model: ArtImageStyleModel) : ArtUiIntent()
    /**
     * The position is nullable, unlike the Int positions in RatioSelectUiIntent and
     * CharacterSelectUiIntent, so handlers must accept a missing position.
     */
    data class StyleSelectUiIntent(val styleModel: ArtImageStyleModel, val position: Int?) : ArtUiIntent()
    /**
     * Add and Sub carry no amount; the handler decides the step size and any bounds.
     */
    data object AddBatchProductionUiIntent : ArtUiIntent()
    data object SubBatchProductionUiIntent : ArtUiIntent()
    data class RatioSelectUiIntent(val position: Int) : ArtUiIntent()

    data class CharacterSelectUiIntent(val position: Int) : ArtUiIntent()
    data class AdvancedFeatureEnableAction(val enable: Boolean) : ArtUiIntent()
    data object ResetAdvancedConfigAction : ArtUiIntent()
    data class HandleRouterUiIntent(val uri: Uri) : ArtUiIntent()

}
