/*
 * Welcome dialog state holding an optional recommended product, null when none is set.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class WelcomeDialogUiState(
    val recommendProduct: RecommendProduct?
) : IUiState
