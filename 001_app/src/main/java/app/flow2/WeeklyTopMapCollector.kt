/*
 * Forwards each WeeklyTopUiState's weeklyTop, null included, to the downstream collector that
 * WeeklyTopFlow supplies.
 */
package app.flow2

import app.ui.model.WeeklyTopUiState
import com.pelnoren.bkfire.club.app.entity.WeeklyTop
import kotlinx.coroutines.flow.FlowCollector

class WeeklyTopMapCollector(private val downstream: FlowCollector<WeeklyTop?>) :
    FlowCollector<WeeklyTopUiState> {

    override suspend fun emit(value: WeeklyTopUiState) {
        downstream.emit(value.weeklyTop)
    }
}
