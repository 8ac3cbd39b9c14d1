/*
 * Adapts a magic-style state flow into a flow of its style lists, wrapping each downstream
 * collector so every upstream state is re-emitted as styleState.styles.
 */
package app.ui.fragment

import app.ui.model.MagicStyleChangeUiState
import com.pelnoren.bkfire.club.app.entity.MagicImageStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 将状态流映射为样式列表
 */
class MagicStyleFlow(private val flow: StateFlow<MagicStyleChangeUiState>) :
    Flow<List<MagicImageStyle>> {
    override suspend fun collect(collector: FlowCollector<List<MagicImageStyle>>) {
        flow.collect(MagicStyleCollector(collector))
    }

    class MagicStyleCollector(private val collector: FlowCollector<List<MagicImageStyle>>)
        :FlowCollector<MagicStyleChangeUiState> {
        override suspend fun emit(value: MagicStyleChangeUiState) {
            // Emits the list even when unchanged, if other state fields changed.
            collector.emit(value.styleState.styles)
        }
    }
}
