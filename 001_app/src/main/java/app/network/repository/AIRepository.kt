/*
 * Wraps one shared ClubApi service for the AI features: image generation, chat questions, artwork
 * upload and lookup, likes and example downloads. The service is built lazily on first access, and
 * the api property and getApi both return that one instance. The methods that use requestApi with
 * 10000 return a nullable response. fetchArtworkById blocks its thread, while the others suspend.
 */
package app.network.repository

import app.api.ClubApi
import app.network.ServiceCreator
import app.network.BaseRepository
import app.storage.AppConfig2
import com.pelnoren.bkfire.club.app.entity.ArtGenerate
import com.pelnoren.bkfire.club.app.entity.ChatSubmit
import com.pelnoren.bkfire.club.app.entity.MagicGenerateResult
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object AIRepository:BaseRepository() {
    /**
     * Built on first use only. Later calls reuse the same ClubApi.
     */
    private val aiService by lazy {
        ServiceCreator.create(ClubApi::class.java)
    }
    val api: ClubApi get() = aiService

    /**
     * The api property already compiles to a JVM getter named getApi, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("clubApi")
    fun getApi() = aiService

    /** Magic generation (api/ai/mirror/generate): img_type 1 restyles [imgPath], 2 retouches it where [maskPath] is painted. */
    suspend fun generateImage(imgType:Int,prompt:String?,scale:String,styleId:Long?,redrawStrength:Int?,model:String?,imgPath:String,maskPath:String?):ChatBotResponse<MagicGenerateResult> {
        // The file is not checked for existence here. OkHttp reads it only when the request body
        // is written.
        val file = java.io.File(imgPath)
        val body = file.asRequestBody("image/*".toMediaType())
        val partImg = MultipartBody.Part.createFormData("img", file.name, body)

        // With a null maskPath, mask stays null and only the img part carries a file.
        var mask = if (maskPath != null) {
            val fileC = java.io.File(maskPath)
            val body = fileC.asRequestBody("image/*".toMediaType())
            MultipartBody.Part.createFormData("mask", fileC.name, body)
        }else{
            null
        }

        return getApi().generateMagic(imgType,prompt,scale,styleId,redrawStrength,model,partImg,mask)
    }
    suspend fun askQuestion(id:Long,question:String):ChatBotResponse<ChatSubmit>{
        // The form sends cate_id as text, so 42 becomes "42". language!! throws
        // NullPointerException when AppConfig2.language is null.
        val data = hashMapOf("question" to question).apply {
            put("cate_id", id.toString())
            put("language", AppConfig2.language!!)
        }
        return getApi().submitChat(data)
    }

    /** Publishes a generated image (api/ai/image/upload), with the compare image at [imgPath] when given. */
    suspend fun uploadImageTask(id:String,imgPath:String?,showPrompt:Int,name:String?):ChatBotResponse<String>?{
        // A null or blank path uploads with no image part. A path to a missing file returns null
        // before any request is made.
        val part = if (imgPath.isNullOrBlank()) {
            null
        } else {
            val file = File(imgPath)
            if (!file.exists()) {
                return null
            }
            val body = file.asRequestBody("image/*".toMediaType())
            MultipartBody.Part.createFormData("img", file.name, body)
        }
        return requestApi(10000) { requestUploadArtwork(id, part, name, showPrompt) }
    }
    fun fetchArtworkById(id:Long,inlet:String):ChatBotResponse<ArtGenerate>?{
        // execute() is synchronous, so this blocks the calling thread. body() is null when the
        // HTTP response is unsuccessful.
        return getApi().getImageResult(id,inlet).execute().body()
    }
    suspend fun likeImg(id:Long,type:Boolean):ChatBotResponse<String>?{
        // true is sent as 1 and false as 0.
        val num = if (type)1 else 0
        return requestApi(10000) {
            getApi().starDisplay(id, num)
        }
    }

    suspend fun downloadExample(id:Long):ChatBotResponse<UserInfo>?{
        // User data in the response is saved before the same response is returned. A null response
        // or null data saves nothing.
        return requestApi(10000) { getApi().downloadImage(id) }.apply { this?.data?.let { UserRepository.saveUserInfo(it) } }
    }
}
