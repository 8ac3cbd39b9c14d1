/*
 * Immutable UI state: a reason list, a selected index and an enabled flag, with hand-written
 * hashing and text output.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ArtReportUiState(
    val selectedPosition: Int,
    val reasons: List<String>,
    val reportEnable: Boolean
) : IUiState {

    // 按 reasons、selectedPosition、reportEnable 的顺序计算
    override fun hashCode(): Int {
        // Hashes the same three properties the generated equals compares, so equal states hash
        // alike.
        var result = reasons.hashCode()
        result = 31 * result + selectedPosition
        result = 31 * result + reportEnable.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArtReportUiState(reasons=$reasons, selectedPosition=$selectedPosition, reportEnable=$reportEnable)"
    }
}
