/*
 * Keeps cookies per host in memory and mirrors them into SharedPreferences so they survive
 * restarts. The constructor rebuilds the in-memory map from preferences. saveCookies passes each
 * cookie to addCookie, which stores it through persistCookie or, if it has already expired,
 * deletes any stored copy through removeCookie. loadCookies returns a host's unexpired cookies and
 * drops expired ones as it finds them. Every change rewrites the host's key list and the affected
 * cookie entry together in one editor.
 */
package app.cookie

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentHashMap
import util.Base64Utils
import okhttp3.Cookie
import okhttp3.HttpUrl

class PersistentCookieStore(context: Context) : CookieStore{


    private val prefs: SharedPreferences = context.getSharedPreferences("sp_save_cookie", Context.MODE_PRIVATE)
    /**
     * The outer key is the request host and the inner key is cookieKey(cookie), so cookies with
     * the same name and domain share one slot.
     */
    private val cookieMap: HashMap<String?, ConcurrentHashMap<String?, Cookie?>?> = HashMap()

    init {
        // Host entries hold comma-separated cookie keys; "cookie_<key>" entries hold the Base64 serialized cookie.
        val prefsMap: Map<String, *> = prefs.all
        // Every preference not prefixed "cookie_" is read as a host whose value lists its cookie
        // keys.
        for ((key, value1) in prefsMap) {
            if (value1 != null && !key.startsWith("cookie_")) {
                val cookieNames = TextUtils.split(value1 as String, ",")

                for (name in cookieNames) {
                    val encodedCookie = prefs.getString("cookie_$name", null)
                    var decodedCookie:Cookie? = encodedCookie?.let { Base64Utils.decode(it) }
                        ?.let { ByteArrayInputStream(it) }
                        ?.let { byteArrayInputStream ->
                            var temp: Cookie? = null
                            // Any exception while reading leaves temp null, so that key is skipped
                            // and the stored preferences are left untouched.
                            try {
                                val obj = ObjectInputStream(byteArrayInputStream).readObject() as SerializableCookie
                                // Uses clientCookie when it is non-null, otherwise cookie.
                                temp = if (obj.clientCookie == null) obj.cookie else obj.clientCookie
                            } catch (_: Exception) {
                            }
                            temp
                        }
                    if (decodedCookie != null) {
                        // Host maps are created lazily, so a host whose keys all fail to decode
                        // gets no entry and loads as empty.
                        if (!cookieMap.containsKey(key)) {
                            cookieMap[key] = ConcurrentHashMap()
                        }
                        cookieMap[key]!![name] = decodedCookie
                    }
                }
            }
        }
    }

    /**
     * Locks on the store, so a batch from one response does not interleave with loadCookies.
     */
    @Synchronized
    override fun saveCookies(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies){
            addCookie(url, cookie)
        }
    }
    @Synchronized
    override fun loadCookies(url: HttpUrl): List<Cookie> {
        // Matching uses the exact host string, so cookies stored under other hosts are not
        // returned.
        return if (!cookieMap.containsKey(url.host)){
            emptyList()
        }else{
            val ret: MutableList<Cookie> = ArrayList()
            val cookies = cookieMap[url.host]!!.values
            for (cookie in cookies){
                // An expired cookie is removed from memory and preferences during iteration, e.g.
                // expiresAt 1000 with the current time at 2000 is dropped. The ConcurrentHashMap
                // values view allows this removal while iterating.
                if (cookie!!.expiresAt < System.currentTimeMillis()){
                    removeCookie(url, cookie)
                }else{
                    ret.add(cookie)
                }
            }
            ret
        }
    }
     /**
      * Rewrites the host's key list from the keys that remain, writing an empty string when the
      * last one goes. Does nothing when the host or key is unknown.
      */
     fun removeCookie(url: HttpUrl, cookie: Cookie) {
        if (!cookieMap.containsKey(url.host)){
            return
        }
        val cache  = cookieMap[url.host]?:return
        if (cache.containsKey(cookieKey(cookie))){
            val name = cookieKey(cookie)
            cache.remove(name)
            val prefsWriter = prefs.edit()
            if (prefs.contains("cookie_$name")) {
                prefsWriter.remove("cookie_$name")
            }
            prefsWriter.putString(url.host, TextUtils.join(",", cache.keys))
            prefsWriter.apply()
        }
    }

    @Synchronized
    fun addCookie(url: HttpUrl, cookie: Cookie) {
        val host = url.host
        if (!cookieMap.containsKey(host) || cookieMap[host] == null) {
            cookieMap[host] = ConcurrentHashMap()
        }
        // Expiry is checked against the wall clock at save time. An expired cookie removes any
        // stored copy with the same key instead of being stored.
        if (cookie.expiresAt < System.currentTimeMillis()) {
            removeCookie(url, cookie)
        } else {
            persistCookie(url, cookie, cookieKey(cookie))
        }
    }
     private fun persistCookie(url: HttpUrl, cookie: Cookie, name:String) {
        val host: String = url.host
        if (!cookieMap.containsKey(host) || cookieMap[host] == null) {
            cookieMap.put(host, ConcurrentHashMap())
        }
        // A cookie with the same key replaces the stored one, both in memory and in preferences.
        cookieMap[host]!!.put(name, cookie)
        val prefsWriter: SharedPreferences.Editor = prefs.edit()
        // The host entry is rewritten with all current keys each time, which keeps it in step with
        // cookieMap.
        prefsWriter.putString(host, TextUtils.join(",", cookieMap[host]!!.keys))
        prefsWriter.putString("cookie_$name",
                run {
                    val serializableCookie = SerializableCookie(cookie)
                    var outputStream: ObjectOutputStream? = null
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    try {
                        outputStream = ObjectOutputStream(byteArrayOutputStream)
                        outputStream.writeObject(serializableCookie)
                        // The serialized bytes are stored as Base64 text, the form the constructor
                        // decodes. If serialization throws, null is written for this entry.
                        Base64Utils.encode(byteArrayOutputStream.toByteArray())
                    } catch (_: Exception) {
                        null
                    } finally {
                        try {
                            outputStream?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        )
        // apply() writes asynchronously, so the disk copy may lag the in-memory update.
        prefsWriter.apply()
    }
}
