/*
 * Publish screen state holding publish info, compare mode, default and edited work names, a
 * compare image and a prompt flag.
 */
package app.ui.model

import android.graphics.drawable.BitmapDrawable
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MagicWorkPublishUiState(
    val publishInfo: MagicWorkPublishInfo?,
    val publishModel: CompareMode,
    val defaultMagicWorkName: String?,
    var magicWorkName: String?,
    val compareBitmap: BitmapDrawable?,

    var showPrompt: Boolean
) :
    IUiState {
    companion object {
        /**
         * Starting state: no data, Compare mode and prompt shown; as one shared instance, changing
         * its var fields changes EMPTY for every user.
         */
        val EMPTY = MagicWorkPublishUiState(null, CompareMode.Compare, null, null,null,true)
    }
}
