/*
 * Adapts OkHttp's CookieJar callbacks to a CookieStore: cookies from each response are saved, and
 * the cookies stored for the request URL are returned.
 */
package app.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarAdapter(
    cookieStore: PersistentCookieStore
) : CookieJar{
    private val cookieStore: CookieStore = cookieStore

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.saveCookies(url, cookies)
    }
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore.loadCookies(url)
    }
}
