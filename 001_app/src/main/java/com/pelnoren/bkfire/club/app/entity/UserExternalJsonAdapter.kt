/*
 * Reads and writes UserExternal as a JSON object with keys id and user_hash through Moshi's string
 * adapter. fromJson skips unknown keys, rejects explicit nulls and records in mask0 which of the
 * two keys appeared. Neither key is required. When one is missing, UserExternal's synthetic
 * default-arguments constructor is found once by reflection, cached and called, so the absent
 * field gets its declared default.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserExternalJsonAdapter(moshi: Moshi) : JsonAdapter<UserExternal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_hash")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")
    
    @Volatile
    private var constructorCache: Constructor<UserExternal>? = null
    
    override fun fromJson(reader: JsonReader): UserExternal {
        var id: String? = null
        var userHash: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> {
                    id =
                            stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                
                1 -> {
                    userHash =
                            stringAdapter.fromJson(reader)
                                    ?: throw unexpectedNull("userHash", "user_hash", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        
        // -4 means bits 0 and 1 were both cleared, so both locals are non-null and the casts
        // cannot fail; for {"id":"a"} mask0 is -3 and the else branch runs.
        return if (mask0 == -4) {
            UserExternal(
                    id = id as String,
                    userHash = userHash as String
            )
        } else {
            val localConstructor: Constructor<UserExternal> = constructorCache ?:
                    UserExternal::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { constructorCache = it }
            // A bit still set in mask0 makes the constructor use that parameter's default instead
            // of the null passed here.
            localConstructor.newInstance(id, userHash, mask0, null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: UserExternal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("id")
        // Both keys are always written, even when a value equals its default.
        stringAdapter.toJson(writer, value_.id)
        
        writer.name("user_hash")
        stringAdapter.toJson(writer, value_.userHash)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(UserExternal)"
}
