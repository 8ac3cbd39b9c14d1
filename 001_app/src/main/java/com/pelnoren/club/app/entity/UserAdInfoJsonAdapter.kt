/*
 * Converts the ad info object to and from a five-key JSON object. fromJson matches each key
 * against options and decodes the three counters with intAdapter and the two times with
 * longAdapter. It clears one mask bit for each counter it sees, and the final mask decides between
 * the plain constructor and a default-arguments constructor found by reflection and cached in
 * constructorRef. toJson writes all five keys back in the same fixed order.
 */
package com.pelnoren.club.app.entity

import java.lang.reflect.Constructor

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi

import kc.Util

/**
 * 广告信息实体类JSON适配器，用于JSON与对象之间的转换
 */
class UserAdInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAdInfo>() {
    
    /**
     * Key order fixes the indexes that selectName returns, so it must stay in step with the when
     * branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "current", "coin", "max", "refresh_time", "countdown"
    )
    
    /**
     * One adapter is shared by current, coin and max.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "current"
    )
    
    /**
     * Shared by refresh_time and countdown; a JSON null for either throws rather than yielding
     * null.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "refreshTime"
    )
    
    /**
     * Filled on the first decode that is missing a counter and reused after that; volatile so a
     * constructor stored by one thread is seen by the others.
     */
    @Volatile
    var constructorRef: Constructor<UserAdInfo>? = null
    
    override fun fromJson(reader: JsonReader): UserAdInfo {
        var current: Int? = 0
        var coin: Int? = 0
        var max: Int? = 0
        var refreshTime: Long? = null
        var countdown: Long? = null
        
        // All bits start set, and bits 0, 1 and 2 are cleared when current, coin and max are read,
        // so a bit still set marks a counter absent from the JSON.
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("current", "current", reader)
                    current = value
                    mask = mask and 1.inv()
                }
                1 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    coin = value
                    mask = mask and 2.inv()
                }
                2 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("max", "max", reader)
                    max = value
                    mask = mask and 4.inv()
                }
                3 -> {
                    val value = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refreshTime", "refresh_time", reader)
                    // No mask bit is cleared here, because refresh_time has no fallback and is
                    // checked as missing when the result is built.
                    refreshTime = value
                }
                4 -> {
                    val value = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countdown", "countdown", reader)
                    countdown = value
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // -1 with bits 0 to 2 cleared is -8, which means every counter was present and the primary
        // constructor can be called directly.
        return if (mask == -8) {
            UserAdInfo(
                current = current!!,
                coin = coin!!,
                max = max!!,
                refreshTime = refreshTime ?: throw Util.missingProperty("refreshTime", "refresh_time", reader),
                countdown = countdown ?: throw Util.missingProperty("countdown", "countdown", reader)
            )
        } else {
            // Reached when a counter is absent. For example, JSON holding only coin, refresh_time
            // and countdown gives mask -1 and not 2 = -3. The constructor that takes an extra mask
            // int and a marker then uses the declared defaults for current and max and ignores the
            // zero placeholders passed in.
            val localConstructor = constructorRef ?: UserAdInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            localConstructor.newInstance(
                current,
                coin,
                max,
                refreshTime ?: throw Util.missingProperty("refreshTime", "refresh_time", reader),
                countdown ?: throw Util.missingProperty("countdown", "countdown", reader),
                mask,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value: UserAdInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field, even values equal to their defaults, under the same key names that
        // options reads.
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value.current)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("refresh_time")
        longAdapter.toJson(writer, value.refreshTime)
        writer.name("countdown")
        longAdapter.toJson(writer, value.countdown)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(UserAdInfo)")
    }
}
