package crypto

import android.util.Base64
import util.Base64Utils
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    /**
     * encrypt string by aes
     *
     * @param key     - encoded key, decoded with [Base64Utils.decode]
     * @param iv      - encoded iv, decoded with [Base64Utils.decode]
     * @param message - plain text
     * @return base64 (NO_WRAP) of the encrypted message
     */
    fun encryptBase64(key: String, iv: String, message: String): String {
        val encKey = Base64Utils.decode(key)
        val encIV = Base64Utils.decode(iv)
        // Output is padded to the next 16-byte block, always at least one: 20 message bytes give
        // 32, which is 44 Base64 characters.
        return Base64.encodeToString(
            encrypt(encKey, "AES/CBC/PKCS7PADDING", encIV, message.toByteArray(charset("UTF-8"))),
            Base64.NO_WRAP
        )
    }

    /**
     * @param key                 - encoded key, decoded with [Base64Utils.decode]
     * @param iv                  - encoded iv, decoded with [Base64Utils.decode]
     * @param base64EncodeMessage - String base64encode representation
     * @return decrypted text
     */
    fun decryptBase64(key: String, iv: String, base64EncodeMessage: String): String {
        val pureData = Base64.decode(base64EncodeMessage, Base64.NO_WRAP)
        val encKey = Base64Utils.decode(key)
        val encIV = Base64Utils.decode(iv)
        val secretKeySpec = SecretKeySpec(encKey, "AES")
        val ivParameterSpec = IvParameterSpec(encIV)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        // Throws if the data length is not a multiple of 16 or the padding is bad, as from a wrong
        // key or iv.
        val decriptData = cipher.doFinal(pureData)
        return String(decriptData, Charset.forName("UTF-8"))
    }

    @Throws(Exception::class)
    fun encrypt(
        key: ByteArray, transformation: String, iv: ByteArray,
        message: ByteArray
    ): ByteArray {
        val skeySpec = SecretKeySpec(key, "AES")
        val ivParameterSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance(transformation)
        // AES needs a 16-byte iv and a 16, 24 or 32-byte key; other lengths make init throw.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
        return cipher.doFinal(message)
    }
}
