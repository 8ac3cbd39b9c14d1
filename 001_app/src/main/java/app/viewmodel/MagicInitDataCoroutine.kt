/*
 * Loads the magic retouch config on the IO dispatcher and turns it into aspect-ratio state, the
 * price map and a formatted coin cost for the first ratio. A null response shows a network error,
 * and a response without data shows its error message; in both cases the state is left unchanged.
 */
package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.magicConfig
import app.ui.model.MagicRetouchAspectRatioState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import com.pelnoren.bkfire.club.app.entity.MagicConfig
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel.Companion.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend  fun PhotoEditViewModel.initData(){
    sendBack()
    val result = withContext(Dispatchers.IO) {
        AIRepository.requestApi<MagicConfig>(10000L) { magicConfig() }
    }
    sendDismiss()
    if(result == null){
        showToastRes(R.string.network_error)
        return
    }
    val magicConfig = result.data
    if(magicConfig == null){
        showToast(result.errorMessage)
        return
    }
    // Free scales come before VIP scales, so index 0 is the first free scale when there is one.
    val images = arrayListOf<ImageRatio>().apply {
        magicConfig.scale.forEach {
            add(ImageRatio(it,false))
        }
        magicConfig.vipScale.forEach {
            add(ImageRatio(it,true))
        }
    }

    // -1 means nothing is selected when both scale lists are empty.
    val selectedPosition = if(images.isNotEmpty()) 0 else -1
    val magicRetouchAspectRatioState = MagicRetouchAspectRatioState(
        list = images,
        selectedPosition = selectedPosition
    )
    val numberCoins = magicConfig.aiMirrorPrice
    // Price is looked up by "<ratio>_1" for the selected ratio
    val castCoin = if(selectedPosition >= 0){
        val key = "${images[selectedPosition].ratio}_1"
        val number = numberCoins[key]
        // A missing price key leaves castCoin null.
        number?.let {
            getString(R.string.cost_coins_number,it)
        }
    }else{
        null
    }
    photoState.value.updateState {
        it.copy(
            magicRetouchAspectRatioState = magicRetouchAspectRatioState,
            prices = numberCoins,
            castCoin = castCoin
        )
    }
}
