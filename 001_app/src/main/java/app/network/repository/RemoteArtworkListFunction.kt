package app.network.repository

import hb.Moshi
import hb.Types
import ib.Util

/**
 * Empty or null ids mean no filter; otherwise listOf(3L, 7L) is sent as [3,7].
 */
suspend fun remoteArtworkList(page: Int, scale: String?, sort: String?, type: String?, ids: List<Long>?) = if (ids.isNullOrEmpty()) {
    AIRepository.api.getArtworkList(page, scale, sort, type, null)
} else {
    val json = Moshi.Builder()
        .build()
        .adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), Util.NO_ANNOTATIONS, null)
        .toJson(ids)

    AIRepository.api.getArtworkList(page, scale, sort, type, json)
}
