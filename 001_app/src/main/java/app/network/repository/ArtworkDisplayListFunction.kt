/*
 * Requests one page of user displays, sending ids as a JSON array string, or null when ids is null
 * or empty.
 */
package app.network.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

suspend fun artworkDisplayList(page: Int, userId: Long?, sort: String, ids: List<Long>?) = if (ids.isNullOrEmpty()) {
    AIRepository.api.listUserDisplays(page, sort, userId, null)
} else {
    // For example, ids [3, 7] serialize to the string [3,7].
    val json = Moshi.Builder()
        .build()
        .adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), Util.NO_ANNOTATIONS, null)
        .toJson(ids)

    AIRepository.api.listUserDisplays(page, sort, userId, json)
}
