/*
 * Reads and writes AnalyticsResponse objects with Moshi, binding the status, info and data keys to
 * the error code, error message and generic payload. fromJson scans the object once, rejects a
 * null or missing status or info, and uses a bit mask to track whether data appeared. If data
 * appeared, the plain constructor is called. Otherwise a cached defaults-aware constructor fills
 * data from its declared default. toJson writes the three keys back in a fixed order.
 */
package com.pelnoren.bkfire.club.app.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class AnalyticsResponseJsonAdapter<T : Any>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<AnalyticsResponse<T>>() {
    init {
        // Moshi passes the type arguments of the requested AnalyticsResponse type, and the single
        // one becomes the payload type decoded by dataAdapter.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The key order here fixes the indices selectName returns: status 0, info 1, data 2, and -1
     * for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "info", "data")

    private val errorCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")

    private val errorMessageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    private val dataAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<AnalyticsResponse<T>>? = null

    override fun fromJson(reader: JsonReader): AnalyticsResponse<T> {
        var errorCode: Int? = null
        var errorMessage: String? = null
        var data: T? = null
        // All bits start set, meaning every parameter still wants its default. Clearing bit 2
        // (0x4) marks data as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for status throws here, while a missing status is
                    // caught later by missingProperty.
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "errorCode",
                        "status",
                        reader
                    )
                }

                1 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "errorMessage", "info", reader
                    )
                }

                2 -> {
                    data = dataAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // data still takes the plain constructor path.
                    mask0 = mask0 and 0xfffffffb.toInt()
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
        if (mask0 == 0xfffffffb.toInt()) {
            return AnalyticsResponse(
                errorCode = errorCode ?: throw missingProperty("errorCode", "status", reader),
                errorMessage = errorMessage ?: throw missingProperty(
                    "errorMessage",
                    "info",
                    reader
                ),
                data = data,
            )
        } else {
            // Example: {"status":0,"info":"ok"} leaves mask0 at -1, so bit 2 is still set and this
            // constructor substitutes the default for data. The trailing int is that mask, and the
            // marker argument is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AnalyticsResponse<T>> =
                this.constructorRef ?: (AnalyticsResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<AnalyticsResponse<T>>).also { this.constructorRef = it }
            return localConstructor.newInstance(
                errorCode ?: throw missingProperty("errorCode", "status", reader),
                errorMessage ?: throw missingProperty("errorMessage", "info", reader),
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        errorCodeAdapter.toJson(writer, value.errorCode)
        writer.name("info")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnalyticsResponse)"
    }
}
