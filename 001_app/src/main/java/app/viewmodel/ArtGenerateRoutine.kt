/*
 * Runs one art generation from the create screen. It checks that a prompt, style, batch option,
 * character and ratio are all set, calls the AI API with them, then branches on the response. Each
 * failure shows a toast or sends a coin error event, and most also log through logCreateFailure.
 * On success the returned artwork is saved to the local database, a success event carries its id
 * to the screen, and user info is refreshed on the IO dispatcher.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.trackEvent
import app.db.migration.ServiceLocator
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import app.ui.model.ScreenUiEvent
import app.async.Async
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Every exit after showLoading also calls hideLoading, whether validation fails, the request throws,
 * the server rejects it or the call succeeds.
 */
suspend fun ArtGenerateRoutine(viewModel: ArtCreateViewModel) {
    viewModel.showLoading()
    val inputState = viewModel.stateFlow.value
    val prompt = inputState.prompt
    // isNullOrBlank also rejects whitespace-only text such as "   ", not just null or empty text.
    if(prompt.isNullOrBlank()) {
        viewModel.showToastRes(R.string.art_prompt_empty)
        viewModel.hideLoading()
        return
    }
    val style = inputState.artStyleState.selectedImageStyleModel?.imageStyle
    if(style == null) {
        // This check and the null checks after it show literal text instead of a string resource.
        viewModel.showToast("style is null")
        viewModel.hideLoading()
        return
    }
    val batchProduction = viewModel
        .stateFlow.value.artRoomBatchProductionState
        .selectedBatchProduction
    if (batchProduction == null) {
        viewModel.showToast("count is null")
        viewModel.hideLoading()
        return
    }
    val lora = viewModel
        .stateFlow.value.artRoomCharacterState
        .selectedLora
    if (lora == null) {
        viewModel.showToast("Character is null")
        viewModel.hideLoading()
        return
    }
    // The character goes to the API by its name, while style and batch go by id.
    val name = lora.name
    val imageRatio = viewModel
        .stateFlow.value.artRoomRatioState
        .selectedImageRatio
    if (imageRatio == null) {
        viewModel.showToast("scale is null")
        viewModel.hideLoading()
        return
    }
    val advancedConfig = inputState.artRoomAdvancedConfigState
    // Stays null unless the advanced feature is on, so generateImage then gets no sampler settings
    // and only the basic parameters apply.
    var customQuery: String? = null
    if (advancedConfig.openAdvancedFeature) {
        val json = JSONObject()
        json.put("steps", advancedConfig.samplerSteps)
        json.put("cfg_scale", advancedConfig.cfgScale)
        json.put("sampler_name", advancedConfig.samplerModel)
        json.put("negative_prompt", advancedConfig.negativePrompts)
        customQuery = json.toString()
    }
    // Any exception from getApi or generateImage counts as a network error. A null message is logged
    // as the text "null".
    val responseData = try {
        val api = AIRepository.getApi()
        val id = style.id
        val ratio = imageRatio.ratio
        api.generateImage(prompt, id, batchProduction.id, ratio, name, customQuery)
    } catch (e: Exception) {
        viewModel.showToastRes(R.string.network_error)
        viewModel.hideLoading()
        val message = e.message
        viewModel.logCreateFailure(message.toString())
        return
    }
    val data = responseData.data
    val errorMessage = responseData.errorMessage
    // 406 is tested before isSuccess, so the server's message is shown and logged whatever
    // isSuccess would report.
    if (responseData.errorCode == 406) {
        viewModel.showToast(errorMessage)
        viewModel.hideLoading()
        viewModel.logCreateFailure(errorMessage)
        return
    }
    // Codes 202 and 203 send GenerateCoinErrorUiEvent instead of a toast and log no failure. The
    // batch count goes to the art_limit event as text, so a count of 4 becomes "4".
    if (responseData.errorCode == 202 || responseData.errorCode == 203) {
        viewModel.effectStore.value
            .sendEvent(ScreenUiEvent.GenerateCoinErrorUiEvent)
        viewModel.hideLoading()

        val props = mapOf("batch" to batchProduction.count.toString())
        trackEvent("art_limit", props)

        return
    } else if (!responseData.isSuccess()) {
        viewModel.showToast(errorMessage)
        viewModel.hideLoading()
        viewModel.logCreateFailure(errorMessage)
        return
    } else if (data == null) {
        viewModel.showToastRes(R.string.network_error)
        viewModel.hideLoading()
        viewModel.logCreateFailure(errorMessage)
        return
    } else if (data.status == 3) {
        viewModel.showToast(data.reason.toString())
        viewModel.hideLoading()
        viewModel.logCreateFailure(data.reason.toString())
        return
    } else {
        val createArtworkInfo = data.createArtworkInfo()
        val artworkInfoDao = ServiceLocator.getInstance().artworkInfoDao()
        // The lookup by id means a repeated id updates the existing row instead of adding a second
        // one.
        if (artworkInfoDao.findById(data.id) != null) {
            artworkInfoDao.update(createArtworkInfo)
        } else {
            artworkInfoDao.insert(createArtworkInfo)
        }
        trackEvent("art_creatsuccess", null)
        viewModel
            .effectStore.value
            .sendEvent(
                ScreenUiEvent.GenerateSuccessUiEvent(
                    createArtworkInfo.id, false
                )
            )
        viewModel.hideLoading()
        // This starts after hideLoading, so the refresh does not keep the loading indicator up.
        Async.runOn(Dispatchers.IO)
        {
            UserRepository.refreshUserInfo()
        }
        return
    }
}
