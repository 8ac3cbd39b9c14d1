/*
 * Uploads an optional image part, with a name and a showPrompt value, through AIRepository's
 * client.
 */
package app.network.repository

import okhttp3.MultipartBody

suspend fun requestUploadArtwork(id: String, image: MultipartBody.Part?, name: String?, showPrompt: Int) =
    AIRepository.api.uploadImage(id, image, name, showPrompt)
