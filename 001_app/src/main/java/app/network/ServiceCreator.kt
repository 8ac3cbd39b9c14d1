package app.network

import app.context.AppContextHolder
import app.cookie.CookieJarAdapter
import app.cookie.PersistentCookieStore
import app.network2.CacheInterceptor
import app.network2.ConnectivityInterceptor
import app.network2.DomainRewriteInterceptor
import app.storage.UserSession
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import util.Base64Utils

/**
 * Creates the Retrofit services (ClubApi, ChristmasApi ...) against the server address setting,
 * the Java system property [BASE_URL_PROPERTY], read each time a service is created. All services
 * share one OkHttp client: it fails calls up front without a network, sends the login token as
 * "Authorization: Bearer <token>", honours the per-method @Domain and @CacheExpire annotations and
 * keeps cookies in PersistentCookieStore.
 */
object ServiceCreator {

    const val BASE_URL_PROPERTY = "club.api.baseUrl"

    const val DEFAULT_BASE_URL = "https://api.example/"

    // AES key and iv (Base64) of the @CacheExpire disk cache.
    private val CACHE_KEY = Base64Utils.encode("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8))
    private val CACHE_IV = Base64Utils.encode("AES_IV_16_BYTES_".toByteArray(Charsets.UTF_8))

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    private var builtClient: OkHttpClient? = null
    private var builtFor: Any? = null

    /** The shared client; one per application (the cookie store lives in its preferences). */
    val client: OkHttpClient
        @Synchronized get() {
            val application = AppContextHolder.application
            builtClient?.let { if (builtFor === application) return it }
            return buildClient(application).also {
                builtClient = it
                builtFor = application
            }
        }

    private fun buildClient(application: android.app.Application): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(ConnectivityInterceptor())
            .addInterceptor(TokenInterceptor)
            .addInterceptor(DomainRewriteInterceptor())
            .addInterceptor(CacheInterceptor(application, CACHE_KEY, CACHE_IV))
            .cookieJar(CookieJarAdapter(PersistentCookieStore(application)))
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(service)
    }

    inline fun <reified T> create(): T = create(T::class.java)

    /** Adds the stored login token to every request. */
    private object TokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val token = UserSession.token
            val request = if (token.isNullOrBlank()) {
                chain.request()
            } else {
                chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            }
            return chain.proceed(request)
        }
    }
}
