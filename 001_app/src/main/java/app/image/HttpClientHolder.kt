/*
 * Holds one shared, settable OkHttpClient reference that starts out null.
 */
package app.image

import okhttp3.OkHttpClient

object HttpClientHolder {
    var client: OkHttpClient? = null
}
