/*
 * Exposes a StateFlow of WeeklyTopUiState as a flow of only its weeklyTop, wrapping each collector
 * in WeeklyTopMapCollector to do the mapping.
 */
package app.flow2

import app.ui.model.WeeklyTopUiState
import com.pelnoren.bkfire.club.app.entity.WeeklyTop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 1. [StateFlow] 顾名思义它本质上就是一个 [Flow]
 *
 */
class WeeklyTopFlow(private val source: StateFlow<WeeklyTopUiState>) :
    Flow<WeeklyTop?> {

    override suspend fun collect(collector: FlowCollector<WeeklyTop?>) {
        source.collect(WeeklyTopMapCollector(collector))
    }
}
