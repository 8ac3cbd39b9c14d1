package app.network2

import annotations.Domain
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException

/**
 * Replaces the scheme, host and port of the request URL with those of the
 * [Domain] annotation on the called service method, if its domain parses as a URL.
 */
class DomainRewriteInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val tag: Invocation? = request.tag(Invocation::class.java)
        if(tag != null) {
            val domainAnnotation = tag.method().getAnnotation(Domain::class.java)
            if(domainAnnotation != null){
                val domain = domainAnnotation.domain
                // A domain that does not parse leaves the request unchanged instead of failing it.
                val httpUrl: HttpUrl? = domain.toHttpUrlOrNull()
                if(httpUrl != null){
                    // Path, query and fragment stay from the original URL; only scheme, host and
                    // port are replaced.
                    val urlBuilder = request.url.newBuilder()
                    urlBuilder.scheme(httpUrl.scheme)
                    urlBuilder.host(httpUrl.host)
                    // The port is always copied, so a domain without an explicit port takes its
                    // scheme default, such as 443 for https.
                    urlBuilder.port(httpUrl.port)
                    val rewrittenUrl = urlBuilder.build()
                    val requestBuilder = request.newBuilder()
                    requestBuilder.url(rewrittenUrl)
                    request = requestBuilder.build()
                }
            }
        }
        return chain.proceed(request)
    }
}
