/*
 * Converts ChatBotResponse objects to and from JSON with Moshi, using one child adapter per key:
 * code, message, data, timestamp and coin_info. fromJson requires code and message to be present
 * and non-null, and skips unknown keys. It records in mask0 which of the three optional keys
 * appeared. When all three appear, the public constructor is used; otherwise a reflectively found
 * defaults-aware constructor, cached in constructorRef, fills the absent ones from their declared
 * defaults. toJson always emits the five keys in the same order.
 */
package com.pelnoren.bkfire.club.app.network.entity

import com.pelnoren.bkfire.club.app.entity.CoinChangeInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ChatBotResponseJsonAdapter<T : Any>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ChatBotResponse<T>>() {
    init {
        // Only one type argument is accepted, matching the single parameter T, which dataAdapter
        // decodes.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns positions in this list, 0 for code through 4 for coin_info, and the when
     * branches below depend on that numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "data", "timestamp", "coin_info")

    private val errorCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")

    private val errorMessageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    private val dataAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")

    private val timestampAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    private val coinChangeInfoAdapter: JsonAdapter<CoinChangeInfo?> =
        moshi.adapter(CoinChangeInfo::class.java, emptySet(), "coinChangeInfo")

    @Volatile
    private var constructorRef: Constructor<ChatBotResponse<T>>? = null

    override fun fromJson(reader: JsonReader): ChatBotResponse<T> {
        var errorCode: Int? = null
        var errorMessage: String? = null
        var data: T? = null
        var timestamp: Long? = null
        var coinChangeInfo: CoinChangeInfo? = null
        // Bits 2, 3 and 4 (0x4, 0x8, 0x10) stand for data, timestamp and coinChangeInfo, the
        // constructor parameters at those positions that have defaults. Each bit starts set and is
        // cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null code throws the exception built by unexpectedNull, while
                    // an absent code is reported later by missingProperty.
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "errorCode",
                        "code",
                        reader
                    )
                }

                1 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "errorMessage", "message", reader
                    )
                }

                2 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    coinChangeInfo = coinChangeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted field was read, so no default values are needed.
        if (mask0 == 0xffffffe3.toInt()) {
            return ChatBotResponse(
                errorCode = errorCode ?: throw missingProperty("errorCode", "code", reader),
                errorMessage = errorMessage ?: throw missingProperty(
                    "errorMessage",
                    "message",
                    reader
                ),
                data = data,
                timestamp = timestamp,
                coinChangeInfo = coinChangeInfo,
            )
        } else {
            // Example: a body with code, message and data but no timestamp or coin_info ends with
            // mask0 at 0xfffffff3. Bits 3 and 4 stay set, so the constructor gives timestamp and
            // coinChangeInfo their defaults while data is taken as read.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChatBotResponse<T>> =
                this.constructorRef ?: (ChatBotResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Any::class.java,
                    Long::class.javaObjectType,
                    CoinChangeInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ChatBotResponse<T>>).also { this.constructorRef = it }
            return localConstructor.newInstance(
                errorCode ?: throw missingProperty("errorCode", "code", reader),
                errorMessage ?: throw missingProperty("errorMessage", "message", reader),
                data,
                timestamp,
                coinChangeInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatBotResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        errorCodeAdapter.toJson(writer, value.errorCode)
        writer.name("message")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.name("coin_info")
        coinChangeInfoAdapter.toJson(writer, value.coinChangeInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatBotResponse)"
    }
}
