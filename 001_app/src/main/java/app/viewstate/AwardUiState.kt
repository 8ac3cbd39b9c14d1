/*
 * UI state holding the first, second and third placed works; each one defaults to null.
 */
package app.viewstate

import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class AwardUiState(
        val firstWorks : ChristmasWorks? = null,
        val secondWorks : ChristmasWorks? = null,
        val thirdWorks : ChristmasWorks? = null
) : IUiState
