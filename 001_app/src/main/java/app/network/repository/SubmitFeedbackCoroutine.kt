/*
 * Submits feedback with an optional image and returns the result of FeedbackRepository.requestApi.
 * The image URI is turned into a file and attached as the multipart part "img". If the file does
 * not exist or any step throws, the feedback is sent without an image.
 */
package app.network.repository

import android.net.Uri
import app.util.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.pelnoren.bkfire.club.app.entity.FeedbackResult
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

suspend fun requestSubmitFeedback(imageUri: String, content: String, contact: String, categoryId: Long): ChatBotResponse<FeedbackResult>? {
    var imagePart: MultipartBody.Part? = null
    try {
        val file = FileUtils.uriToFile(Uri.parse(imageUri))
        if (file.exists()) {
            val mimeType = "image/*"
            val requestBody = file.asRequestBody(mimeType.toMediaType())
            val name = file.name
            imagePart = MultipartBody.Part.createFormData("img", name, requestBody)
        }
    } catch (e: Exception) {
    }
    // The lambda captures this val instead of the mutable var.
    val part = imagePart
    return FeedbackRepository.requestApi(10000L) {
        FeedbackRepository.feedbackApi.submitFeedback(content, contact, categoryId, part)
    }
}
