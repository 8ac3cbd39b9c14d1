/*
 * Sealed action type with one case, which carries the MagicRecord database entity to convert.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class MagicRecordUiAction : IUiAction {
    data class StartCovertVideoUiAction(val magicRecord: MagicRecord) : MagicRecordUiAction()
}
