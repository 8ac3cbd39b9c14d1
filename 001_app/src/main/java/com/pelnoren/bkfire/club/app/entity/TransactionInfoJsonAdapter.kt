/*
 * Converts TransactionInfo objects to and from JSON objects with the keys id, img, coin, user_id,
 * type, time and after. fromJson reads the fields in any order and skips unknown names. If img is
 * present, it calls the normal constructor. If img is absent, it calls the synthetic defaults
 * constructor through reflection, which it looks up once and then caches. toJson always writes all
 * seven keys in a fixed order. One int adapter handles all five numeric fields.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class TransactionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionInfo>() {
    /**
     * The positions in this list are the indices that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "img", "coin", "user_id",
        "type", "time", "after")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val imgAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "img")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorCache: Constructor<TransactionInfo>? = null

    public override fun fromJson(reader: JsonReader): TransactionInfo {
        var _reader = reader
        
        // Each bit stands for one constructor parameter, and a set bit asks the synthetic
        // constructor to use that parameter's default. Only bit 1 (img, the second parameter) is
        // ever cleared.
        var _mask0 = -1
        var id: Int? = null
        var img: String? = null
        var coin: Int? = null
        var userId: Int? = null
        var type: String? = null
        var time: Int? = null
        var after: Int? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A JSON null for a non-null field fails right away. A key that never appears is
                // caught later by missingProperty.
                0 -> id = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("id", "id", _reader)
                1 -> {
                    // There is no null check here, so an explicit JSON null for img is accepted
                    // and still counts as supplied.
                    img = imgAdapter.fromJson(_reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> coin = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("coin", "coin", _reader)
                3 -> userId = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("userId", "user_id", _reader)
                4 -> type = typeAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("type", "type", _reader)
                5 -> time = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("time", "time", _reader)
                6 -> after = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("after", "after", _reader)
            }
        }
        _reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared, so this branch runs exactly when img appeared.
        // Without img the mask stays -1 and the reflective path applies the default.
        if (_mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TransactionInfo(
                id = id ?: throw Util.missingProperty("id", "id", _reader),
                img = img,
                coin = coin ?: throw Util.missingProperty("coin", "coin", _reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", _reader),
                type = type ?: throw Util.missingProperty("type", "type", _reader),
                time = time ?: throw Util.missingProperty("time", "time", _reader),
                after = after ?: throw Util.missingProperty("after", "after", _reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TransactionInfo> = this.constructorCache ?:
                    TransactionInfo::class.java.getDeclaredConstructor(
                        Integer.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Arguments follow the declared parameter order. The mask goes after them, and null
            // fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", _reader),
                img,
                coin ?: throw Util.missingProperty("coin", "coin", _reader),
                userId ?: throw Util.missingProperty("userId", "user_id", _reader),
                type ?: throw Util.missingProperty("type", "type", _reader),
                time ?: throw Util.missingProperty("time", "time", _reader),
                after ?: throw Util.missingProperty("after", "after", _reader),
                _mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionInfo?) {
        if (value_ == null) {
            // Nullable values need the nullSafe wrapper, because this adapter cannot write a JSON
            // null on its own.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("img")
        imgAdapter.toJson(writer, value_.img)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        // The Kotlin property userId is written back under its JSON name user_id, so output can be
        // read again by fromJson.
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("time")
        intAdapter.toJson(writer, value_.time)
        writer.name("after")
        intAdapter.toJson(writer, value_.after)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for
     * "TransactionInfo" and 1 for ")".
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TransactionInfo").append(')')
    }
}
