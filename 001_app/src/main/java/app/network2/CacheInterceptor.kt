/*
 * Serves responses for service methods annotated with CacheExpire from an encrypted disk cache,
 * and fills that cache from network responses. Requests without a Retrofit Invocation tag or
 * without the annotation pass straight through. A hit needs a non-empty file younger than
 * expiredTime milliseconds whose decrypted text looks like a JSON object. That text comes back as
 * a synthetic 200 response without a network call. Otherwise the request proceeds: a 200 body is
 * encrypted and stored, any other status empties the file, and the body is rebuilt because reading
 * consumed it.
 */
package app.network2

import android.app.Application
import android.content.Context
import annotations.CacheExpire
import crypto.AesCipher
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Invocation
import util.Base64Utils
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest

class CacheInterceptor(context: Application, val key: String, val iv: String) :
    Interceptor {
    val appContext: Context = context

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tag = request.tag(Invocation::class.java) ?: return chain.proceed(request)
        val cacheAnnotation = tag.method().getAnnotation(CacheExpire::class.java)
            ?: return chain.proceed(request)

        // Only POST requests contribute their body to the cache key
        var requestBodyString = ""
        if ("POST" == request.method) {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            requestBodyString = buffer.readString(Charset.defaultCharset())
        }
        // The key covers both URL and POST body, so different bodies sent to one URL get separate
        // cache files.
        // A name past the 255-character file-name limit is replaced by its SHA-256 in hex.
        val connectionCacheKey = Base64Utils.encode(request.url.toString() + "?" + requestBodyString).let { name ->
            if (name.length <= 255) name else MessageDigest.getInstance("SHA-256")
                .digest(name.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }

        val cacheFolderPath = appContext.externalCacheDir?.absolutePath + "/httpCache"
        val cacheFolder = File(cacheFolderPath)
        if (!cacheFolder.exists()) cacheFolder.mkdirs()
        val cacheFile = File(cacheFolder, connectionCacheKey)

        val tv = cacheAnnotation.expiredTime
        // Age is measured from the file's last write. Example: expiredTime 60000 and a file
        // written 30000 ms ago gives 30000 < 60000, a hit. The exists and length checks reject
        // missing files, whose lastModified is 0, and emptied files.
        if (System.currentTimeMillis() - cacheFile.lastModified() < tv && cacheFile.exists() && cacheFile.length() > 0) {
            var cacheString = cacheFile.readText(Charsets.UTF_8)
            var decryptResult = ""
            try {
                decryptResult = AesCipher.decryptBase64(key, iv, cacheString)
            } catch (e: Exception){
                e.printStackTrace()
            }
            // A failed decryption leaves the empty string, so it falls through to the network.
            if (decryptResult.length > 0 && decryptResult.startsWith("{") && decryptResult.endsWith("}")) {
                val builder = Response.Builder()
                builder.code(200)
                // The cached body carries no content type, because only the text was stored.
                builder.body(decryptResult.toResponseBody(null))
                builder.request(request)
                builder.message("from disk cache")
                builder.protocol(Protocol.HTTP_2)
                return builder.build()
            }
        }

        val response = chain.proceed(request)
        var data: ByteArray
        val body = response.body
        if (body == null) {
            return response
        }
        // bytes() reads the whole body into memory and consumes it.
        data = body.bytes()
        val dataString = String(data, Charsets.UTF_8)
        val builder = response.newBuilder()

        if (response.code == 200) {
            var encrytString = ""
            try {
                encrytString = AesCipher.encryptBase64(key, iv, dataString)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // If encryption throws, an empty string is written, which later counts as a miss
            // because of the length check.
            cacheFile.writeText(encrytString)
        } else {
            // A non-200 response empties the file, so an earlier cached body is no longer served.
            cacheFile.writeText("")
        }
        // The original body was consumed, so it is replaced with the read bytes
        builder.body(data.toResponseBody(body.contentType()))
        return builder.build()
    }
}
