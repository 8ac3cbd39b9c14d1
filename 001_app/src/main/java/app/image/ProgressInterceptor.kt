/*
 * Wraps each response body in a ProgressResponseBody keyed by the request URL, so reading the body
 * reports progress to the shared listener in ProgressListeners.
 */
package app.image

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val builder = response.newBuilder()
        if (response.body != null) {
            builder.body(ProgressResponseBody(request.url.toString(),
                ProgressListeners.progressListener, response.body!!));
        }
        return builder.build()
    }
}
