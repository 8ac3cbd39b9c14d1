/*
 * Sets Coil's memory and disk cache keys for String image data before loading continues.
 */
package app.image

import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult

class S3CacheKeyInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val data = request.data
        if (data is String) {
            var url = data
            // For the two asset hosts the query string is cut off, so the same image with
            // different query parameters shares one cache entry; other strings are used whole.
            if (url.startsWith("https://assets-one.example/") || url.startsWith("https://assets-two.example")) {
                val i = url.indexOf("?")
                if (i != -1) {
                    url = url.substring(0, i)
                }
            }
            val newRequest = request.newBuilder()
                .memoryCacheKey(url)
                .diskCacheKey(url)
                .build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}
