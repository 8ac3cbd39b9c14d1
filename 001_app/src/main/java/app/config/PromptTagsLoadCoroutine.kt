/*
 * Supplies the prompt tag list. A non-empty promptTagsCache is reused; otherwise the JSON file
 * named by the cached art config's tagJsonPath is downloaded, read as UTF-8 text and parsed with
 * Moshi into PromptTag items. The art config must already be cached, because this class never
 * fetches it. Each call returns a new list, which is empty when the config or path is missing, the
 * download fails or parsing throws.
 */
package app.config

import app.cache.artConfigCache
import app.cache.promptTagsCache
import app.context.AppContextHolder
import app.imageutils.DownloadFileUtils
import logging.Logger
import com.pelnoren.bkfire.club.app.entity.PromptTag
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class PromptTagsLoadCoroutine {
    suspend operator fun invoke(): List<PromptTag> {
        val result = mutableListOf<PromptTag>()
        val repoTags = promptTagsCache
        if (!repoTags.isNullOrEmpty()) {
            result.addAll(repoTags)
            return result
        }

        val cfg = artConfigCache ?: return result
        val url = cfg.tagJsonPath.takeIf { it.isNotBlank() } ?: return result

        val localPath = DownloadFileUtils.download(AppContextHolder.application, url) ?: ""
        if (localPath.isBlank()) {
            Logger.error("获取json文件失败")
            return result
        }

        val parsed = runCatching {
            val reader = InputStreamReader(FileInputStream(File(localPath)), "UTF-8")
            val bufferedReader = BufferedReader(reader)
            val builder = StringBuilder()
            while (true) {
                val line = bufferedReader.readLine() ?: break
                builder.append(line)
            }
            bufferedReader.close()
            reader.close()
            val json = builder.toString()
            Moshi.Builder().build()
                .adapter<List<PromptTag>>(
                    Types.newParameterizedType(
                        List::class.java,
                        PromptTag::class.java
                    )
                )
                .fromJson(json)
        }.onFailure {
            Logger.error(it, "")
        }.getOrNull()

        // Only a non-empty parse is cached, so an empty or failed result lets the next call try
        // the download again.
        if (!parsed.isNullOrEmpty()) {
            result.addAll(parsed)
            promptTagsCache = result
        }

        return result
    }
}
