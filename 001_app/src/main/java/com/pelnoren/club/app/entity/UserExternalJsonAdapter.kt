/*
 * Converts the external user parameters to and from a JSON object with the keys id and user_hash.
 * fromJson reads both keys as strings and clears a mask bit for each key it finds. It then builds
 * the object directly when both keys are present, and otherwise through a cached default-arguments
 * constructor. toJson always writes both keys.
 */
package com.pelnoren.club.app.entity

import java.lang.reflect.Constructor

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi

import kc.Util

/**
 * 用户外部参数实体类JSON适配器，用于JSON与对象之间的转换
 */
class UserExternalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExternal>() {
    
    /**
     * Index 0 is id and index 1 is user_hash, matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "user_hash"
    )
    
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    
    /**
     * Looked up on the first decode that is missing a key, then reused; volatile for visibility
     * across threads.
     */
    @Volatile
    var constructorRef: Constructor<UserExternal>? = null
    
    override fun fromJson(reader: JsonReader): UserExternal {
        var id: String? = null
        var userHash: String? = null
        
        // Bit 0 tracks id and bit 1 tracks userHash; a bit still set means that key was absent.
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    id = value
                    mask = mask and 1.inv()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userHash", "user_hash", reader)
                    userHash = value
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and the casts below hold.
        return if (mask == -4) {
            UserExternal(
                id = id as String,
                userHash = userHash as String
            )
        } else {
            // For example, input holding only id gives mask -2, and this constructor fills
            // userHash from its declared default.
            val localConstructor = constructorRef ?: UserExternal::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            localConstructor.newInstance(
                id,
                userHash,
                mask,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value: UserExternal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("user_hash")
        stringAdapter.toJson(writer, value.userHash)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(UserExternal)")
    }
}
