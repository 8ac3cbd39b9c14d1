/*
 * Fills the chat view model's suggestion list from a JSON file. The file's location comes from the
 * stored suggestPrompt value or, when that is blank, from a freshly refreshed app config. The file
 * is downloaded, read as UTF-8, parsed with Moshi into ChatSuggestion items, and each item is
 * wrapped in a SuggestionModel. A failed download returns without changing state, while read or
 * parse errors are logged and produce an empty list.
 */
package app.viewmodel

import app.context.AppContextHolder
import app.async.Async
import com.pelnoren.bkfire.club.app.entity.ChatSuggestion
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.storage.AppConfig2 as AppConfigHolder
import app.dispatcher.AppDispatchers
import app.imageutils.DownloadFileUtils
import logging.Logger
import app.model.SuggestionModel
import app.network.repository.UserRepository
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class InitSuggestionCoroutine(
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        var path = AppConfigHolder.suggestPrompt
        // No cached prompt file: refresh the app config and take its prompt file
        if (path.isNullOrBlank()) {
            pullConfig()
            val config = AppConfigHolder.getAppConfig()
            val jsonPath = config?.promptSuggest
            if (!jsonPath.isNullOrBlank()) {
                // Saving the path lets later runs skip the config refresh.
                AppConfigHolder.suggestPrompt = jsonPath
                path = jsonPath
            }
        }
        // A null or blank result from download counts as failure in the check below.
        val filePath = if (!path.isNullOrBlank()) {
            DownloadFileUtils.download(AppContextHolder.application, path)
        } else {
            null
        }
        if (filePath.isNullOrBlank()) {
            Logger.logError("获取json文件失败")
            return
        }
        val result = runCatching {
            val fileInput = FileInputStream(File(filePath))
            val inputStreamReader = InputStreamReader(fileInput, "UTF-8")
            val br = BufferedReader(inputStreamReader)
            var line: String? = null
            val jsonObj = StringBuilder()
            // Lines are joined without their line breaks. This keeps the JSON valid, because
            // whitespace between tokens carries no meaning.
            while (br.readLine().also { line = it } != null) {
                jsonObj.append(line)
            }
            br.close()
            inputStreamReader.close()
            val json = jsonObj.toString()
            val moshi = Moshi.Builder().build()
            moshi.adapter<List<ChatSuggestion>>(
                Types.newParameterizedType(List::class.java, ChatSuggestion::class.java)
            ).fromJson(json)
        }.onFailure {
            Logger.logThrowable(it, "")
        }.getOrNull() ?: listOf()
        // Only the first suggestion starts with loadState true, so three suggestions give true,
        // false, false.
        val resultModels = result.mapIndexed { i, d ->
            SuggestionModel(d).apply {
                loadState.set(i == 0)
            }
        }
        viewModel.stateHolder.value.updateState {
            it.copy(chatSuggestionModels = resultModels)
        }
    }

    private suspend fun pullConfig() {
        Async.runIn(AppDispatchers.background) {
            UserRepository.updateAppConfig()
        }
    }
}
