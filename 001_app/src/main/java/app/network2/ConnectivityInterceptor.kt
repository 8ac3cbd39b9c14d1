/*
 * Lets a request continue down the OkHttp chain only when the active network reports internet
 * capability. Otherwise it throws ApiException before any network call is made.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import errors.ApiException
import okhttp3.Interceptor
import okhttp3.Response
import app.context.AppContextHolder
import java.io.IOException

class ConnectivityInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = AppContextHolder.application
        val cm = ContextCompat.getSystemService(
            context, ConnectivityManager::class.java
        )
        // A missing ConnectivityManager is treated like having no connection.
        if (cm != null) {
            // Proceed only when the active network reports internet capability
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            val isConnected = capabilities != null && capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
            if (isConnected) {
                return chain.proceed(chain.request())
            }
        }

        // Reached when the service is unavailable, when there is no active network
        // (getNetworkCapabilities then returns null), or when internet capability is absent.
        throw ApiException(null)
    }
}
