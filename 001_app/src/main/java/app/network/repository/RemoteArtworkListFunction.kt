/*
 * Requests one page of images by category, prompt and filter, sending ids as a JSON array string
 * only when non-empty.
 */
package app.network.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

suspend fun remoteArtworkList(page: Int, cate: String?, prompt: String?, filter: String?, ids: List<Long>?) = if (ids.isNullOrEmpty()) {
    AIRepository.api.listImages(page, cate, prompt, filter, null)
} else {
    // For example, ids [3, 7] become the string [3,7].
    val json = Moshi.Builder()
        .build()
        .adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), Util.NO_ANNOTATIONS, null)
        .toJson(ids)

    AIRepository.api.listImages(page, cate, prompt, filter, json)
}
