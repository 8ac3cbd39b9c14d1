/*
 * Returns the art config from artConfigCache unless force is true; otherwise it fetches the config
 * from the server with a 10 000 ms limit and caches any result.
 */
package app.config

import app.cache.artConfigCache
import app.network.repository.AIRepository
import app.network.repository.remoteArtConfig
import com.pelnoren.bkfire.club.app.entity.ArtConfig

suspend fun ArtConfigFetchCoroutine(
    force: Boolean
): ArtConfig? {
    val cachedConfig = artConfigCache
    if (cachedConfig != null && !force) return cachedConfig

    val configData: ArtConfig? = try {//获取绘画配置信息
        val response =
            AIRepository.requestApi(10 * 1000L) { remoteArtConfig() }

        response?.data
    } catch (e: Exception) {
        e.printStackTrace()
        // Errors are printed and become null, so a failed fetch leaves the earlier cached value
        // untouched.
        null
    }
    if (configData != null) {
        artConfigCache = configData
        return configData
    }
    return configData
}
