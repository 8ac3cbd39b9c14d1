/*
 * Loads the magic style configuration from AIRepository on the IO dispatcher and copies it into
 * the view model's state. run wraps the request between sendBack and sendDismiss. A null response
 * shows a network-error toast, and missing data shows the server's message. Otherwise scale,
 * style, prices and system images are written in one updateState call.
 */
package app.viewmodel

import app.async.Async
import app.network.repository.AIRepository
import app.network.repository.magicConfig
import kotlinx.coroutines.Dispatchers
import app.ui.model.MagicImageScaleState
import app.ui.model.MagicStyleChangeStyleState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ImageRatio

class MagicConfigRequestTask(val viewModel: MagicStyleChangeViewModel) {

    suspend fun run() {
        viewModel.sendBack()
        val config = Async.runOn(Dispatchers.IO) {
            AIRepository.requestApi(10000L) { magicConfig() }
        }
        viewModel.sendDismiss()
        if (config == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val magicConfig = config.data
        if (magicConfig == null) {
            viewModel.showToast(config.errorMessage)
            return
        }
        // Free ratios come first and VIP ratios follow, flagged true, so scale [a, b] and vipScale
        // [c] give a and b as free and c as VIP.
        val scaleList = ArrayList<ImageRatio>()
        magicConfig.scale.forEach {
            scaleList.add(ImageRatio(it, false))
        }
        magicConfig.vipScale.forEach {
            scaleList.add(ImageRatio(it, true))
        }
        val scaleState = MagicImageScaleState(
            scaleList,
            null
        )

        // The first style is preselected, and -1 marks no selection when the list is empty.
        val styles = magicConfig.style
        val selectIndex = if (styles.isEmpty()) -1 else 0
        val styleState = MagicStyleChangeStyleState(styles, selectIndex)
        viewModel.stateStore.value.updateState {
            it.copy(
                scaleState = scaleState,
                styleState = styleState,
                prices = magicConfig.aiMirrorPrice,
                systemImages = magicConfig.systemImages,
            )
        }
    }
}
