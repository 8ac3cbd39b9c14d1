/*
 * State for picking an image and its settings before a retouch: the chosen uri, which buttons
 * show, the aspect ratio options, the selected style, prices and a cost string.
 */
package app.ui.model

import android.net.Uri
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState
import app.model.RetouchStyle

data class MagicRetouchChooseImageState(
    val uri: Uri?,
    val showAddImageBtn: Boolean,
    val showDeleteBtn: Boolean,
    val nextBtnEnable: Boolean,
    val remoteDataInitSuccess: Boolean,
    val magicRetouchAspectRatioState: MagicRetouchAspectRatioState,
    val selectStyle: RetouchStyle,
    val prices: Map<String, Int>,
    val castCoin: String?
) : IUiState {
    companion object {
        /**
         * Starts with no image, only the add button shown, next disabled, remote data not loaded,
         * Realistic style, no prices, and an empty ratio list at index -1, which matches no entry.
         */
        val DEFAULT = MagicRetouchChooseImageState(
            uri = null,
            showAddImageBtn = true,
            showDeleteBtn = false,
            nextBtnEnable = false,
            remoteDataInitSuccess = false,
            magicRetouchAspectRatioState = MagicRetouchAspectRatioState(
                emptyList(), -1
            ),
            selectStyle = RetouchStyle.Realistic,
            prices = emptyMap(),
            castCoin = null
        )
    }
}
