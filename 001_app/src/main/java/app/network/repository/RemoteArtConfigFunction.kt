/*
 * Fetches the image config, inserts a blank "No character" Lora at index 0 of every style's list,
 * and stores those styles in ArtImageStyleHolder.
 */
package app.network.repository

import app.imageutils.ArtImageStyleHolder
import com.pelnoren.bkfire.club.app.entity.Lora

suspend fun remoteArtConfig() = AIRepository.api.getImageConfig().let {
    val config = it.data
    // Null data returns the response untouched and leaves the holder unchanged.
    if (config == null) {
        return@let it
    } else {
        val styles = config.style.map {
            val list = it.loraList.toMutableList().apply {
                add(0, Lora("", "No character", ""))
            }
            it.copy(loraList = list)

        }

        val newConfig = config.copy(style = styles)

        ArtImageStyleHolder.artImageStyles = styles
        it.copy(data = newConfig)
    }
}
