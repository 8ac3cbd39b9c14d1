package app.network.repository

import okhttp3.MultipartBody

/**
 * Arguments pass through unchanged, and any failure from the call reaches the caller.
 */
suspend fun requestUploadArtwork(title: String, image: MultipartBody.Part, description: String, type: Int) =
    AIRepository.api.uploadArtwork(title, image, description, type)
