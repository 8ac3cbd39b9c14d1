/*
 * Refreshes the artwork detail state for one id, then rebuilds the generation status and the image
 * list from it. It stops early if the screen has since moved to another id. A nonzero id is
 * fetched from the server and saved with insert or update before it is used; an id of 0 is read
 * from the local database. Per-image load state is carried over from the old list by matching
 * image path, and canGoBack also replaces the prompt.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.pelnoren.bkfire.club.app.entity.ArtGenerate
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import app.ui.model.ArtworkGenerateUiState
import app.model.ArtworkImgModel
import app.ui.model.ArtworkUiState
import com.pelnoren.bkfire.club.R
import app.network.repository.AIRepository
import app.storage.UserSession

/**
 * 根据作品id从网络或本地数据库加载作品信息更新页面UI状态
 *
 * @param receivedId 请求的作品id
 * @param prompt 请求作品信息时附带的参数
 * @param canGoBack 为true时同时用作品的提示语更新页面
 */
internal fun ArtworkResultDetailsViewModel.updateArtworkInfoCoroutine(
    receivedId: Long,
    prompt: String,
    canGoBack: Boolean
) {
    val state = stateFlow.value
    //当前页面存储的作品id
    val storedId = state.artworkId
    // Read from the same field as storedId, so after the check below resultId always equals
    // receivedId.
    val resultId = state.artworkId
    if (storedId != receivedId) {
        //页面已经更换了目标作品id
        return
    }
    var requesting: Boolean? = null
    val artworkDao = repositoryProvider
    var artGenerate: ArtGenerate? = null
    var generateType = 1
    val artworkInfo: ArtworkInfo
    if (resultId != 0L) {
        //网络请求作品信息
        var chatBotResponse: ChatBotResponse<ArtGenerate>? = null
        // A thrown exception is only printed and ends up on the same path as a null response, so
        // it shows the network error toast.
        try {
            chatBotResponse = AIRepository.fetchArtworkById(resultId, prompt)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (chatBotResponse == null) {
            //网络异常
            showToastRes(R.string.network_error)
            return
        }
        artGenerate = chatBotResponse.data
        if (artGenerate == null) {
            //接口异常
            showToast(chatBotResponse.errorMessage)
            return
        }
        artworkInfo = artGenerate.createArtworkInfo()
        if (artworkDao.value.findById(resultId) == null) {
            //记录不存在
            artworkDao.value.insert(artworkInfo)
        } else {
            artworkDao.value.update(artworkInfo)
        }
        generateType = artGenerate.regenerateType
        // A free generation is offered only when regenerateType is 2, prompt is exactly "new" and
        // the user is logged in; on the local path this stays null and becomes false.
        requesting = generateType == 2 && prompt == "new" && UserSession.isLoggedIn()
    } else {
        //查询本地数据库
        artworkInfo = artworkDao.value.findById(resultId) ?: run {
            showToastRes(R.string.network_error)
            return
        }
    }
    // Status 2 gives 2 when the current generateState is 1 and 3 otherwise; status 3 or 4 gives 4;
    // any other status keeps the current generateState.
    val realState = if (artworkInfo.status == 2) {
        if (stateFlow.value.generateUiState.generateState == 1) 2 else 3
    } else {
        if (artworkInfo.status == 3 || artworkInfo.status == 4) 4 else stateFlow.value.generateUiState.generateState
    }
    val generateState = ArtworkGenerateUiState(
        generateState = realState,
        generateProgress = stateFlow.value.generateUiState.generateProgress
    )
    var selectEnable = false
    val oldImgModels = stateFlow.value.imgListUiState.imgModels
    var position = stateFlow.value.imgListUiState.selectedPosition
    var imgListUiState = stateFlow.value.imgListUiState
    // The image list is rebuilt only for status 2 with a non-empty result; in every other case the
    // previous imgListUiState is kept.
    if (artworkInfo.status == 2) {
        val list = ArrayList<ArtworkImgModel>()
        val result = artworkInfo.result
        if (result.isNotEmpty()) {
            for (info in result) {
                var loadState = 0
                var loadProgress = 0
                // If more than one old model has the same path, the last one wins; images with no
                // match start at load state 0 and progress 0.
                for (model in oldImgModels) {
                    if (info.path == model.serviceImageInfo.path) {
                        loadState = model.loadState
                        loadProgress = model.loadProgress
                    }
                }
                val model = ArtworkImgModel(info, loadState, loadProgress)
                list.add(model)
            }
            // A stale selection is reset to the first image, e.g. a previous position of 3 with
            // only 2 images becomes 0.
            if (position < 0 || position >= list.size) {
                position = 0
            }
            val selected = list[position]
            selectEnable = canUserGrade(selected)
            imgListUiState = ArtworkUiState(list, position, selected)
        }
    }
    // Prompt editing is enabled only when the record has a nonzero id.
    val editEnable = (artworkInfo.id != 0L)
    if (canGoBack) {
        updateState {
            copy(
                artworkInfo = artworkInfo,
                generateUiState = generateState,
                imgGradeEnable = selectEnable,
                imgListUiState = imgListUiState,
                prompt = artworkInfo.prompt,
                editPromptEnable = editEnable,
                freeGenerateEnable = requesting ?: false,
                regenerateType = generateType
            )
        }
    } else {
        // Same update as above except that the current prompt is left as it is.
        updateState {
            copy(
                artworkInfo = artworkInfo,
                generateUiState = generateState,
                imgGradeEnable = selectEnable,
                imgListUiState = imgListUiState,
                editPromptEnable = editEnable,
                freeGenerateEnable = requesting ?: false,
                regenerateType =
                generateType
            )
        }
    }

}
