package util

import android.util.Base64

/**
 * Base64 helpers: bytes to text without line breaks and back; [encode] of a text gives a URL- and
 * file-name-safe form (used as a cache file name).
 */
object Base64Utils {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
