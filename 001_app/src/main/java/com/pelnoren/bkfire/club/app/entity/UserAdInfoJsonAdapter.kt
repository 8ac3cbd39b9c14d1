/*
 * Converts UserAdInfo to and from a JSON object with Moshi, mapping keys such as refresh_time and
 * vip_coin to the Kotlin properties. fromJson gathers each recognised value into a local and skips
 * unknown keys. It records in mask0 which of current, coin and max were seen, while refreshTime,
 * countdown, vipCoin and claimed must be present or parsing fails. With all three masked values
 * read, the primary constructor is called; otherwise Kotlin's synthetic default-arguments
 * constructor is looked up by reflection, cached and used. toJson always writes all seven keys.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserAdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserAdInfo>() {
    /**
     * Key order here fixes the indices selectName returns, so the when branches 0 to 6 in fromJson
     * must follow this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current", "coin", "max", "refresh_time", "countdown", "vip_coin", "claimed"
    )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "current")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "refreshTime")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "claimed")

    @Volatile
    private var constructorCache: Constructor<UserAdInfo>? = null

    override fun fromJson(reader: JsonReader): UserAdInfo {
        var current: Int = 0
        var coin: Int = 0
        var max: Int = 0
        var refreshTime: Long? = null
        var countdown: Long? = null
        var vipCoin: Int? = null
        var claimed: Boolean? = null
        // All bits start set; reading current, coin or max clears bit 0, 1 or 2, so a bit still
        // set later means that parameter takes its Kotlin default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1 and are skipped together with their value, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws rather than falling back to a default, and a
                    // repeated key simply overwrites the earlier value.
                    current = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "current",
                            "current",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "coin",
                            "coin",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    max = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "max",
                            "max",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    refreshTime = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "refreshTime",
                            "refresh_time",
                            reader
                        )
                }

                4 -> {
                    countdown = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "countdown",
                            "countdown",
                            reader
                        )
                }

                5 -> {
                    vipCoin = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "vipCoin",
                            "vip_coin",
                            reader
                        )
                }

                6 -> {
                    claimed = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "claimed",
                            "claimed",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // These four have no mask bit, so a key absent from the object throws missingProperty and
        // they are effectively required.
        val tmpRefreshTime = refreshTime
            ?: throw missingProperty("refreshTime", "refresh_time", reader)

        val tmpCountdown = countdown
            ?: throw missingProperty("countdown", "countdown", reader)

        val tmpVipCoin = vipCoin
            ?: throw missingProperty("vipCoin", "vip_coin", reader)

        val tmpClaimed = claimed
            ?: throw missingProperty("claimed", "claimed", reader)

        // -8 is -1 with bits 0 to 2 cleared, meaning current, coin and max were all read; an
        // object containing only coin of the three gives -3, keeping bits 0 and 2 so current and
        // max take their defaults.
        return if (mask0 == -8) {
            UserAdInfo(
                current, coin, max, tmpRefreshTime,
                tmpCountdown, tmpVipCoin, tmpClaimed
            )
        } else {
            val localConstructor: Constructor<UserAdInfo> = this.constructorCache ?: UserAdInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorCache = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // so the placeholder zeros for unread fields are ignored; the marker argument is
            // passed as null.
            localConstructor.newInstance(
                current,
                coin,
                max,
                tmpRefreshTime,
                tmpCountdown,
                tmpVipCoin,
                tmpClaimed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAdInfo?) {
        // Nullable values must go through nullSafe(), because this adapter never writes a JSON
        // null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("refresh_time")
        longAdapter.toJson(writer, value_.refreshTime)
        writer.name("countdown")
        longAdapter.toJson(writer, value_.countdown)
        writer.name("vip_coin")
        intAdapter.toJson(writer, value_.vipCoin)
        writer.name("claimed")
        booleanAdapter.toJson(writer, value_.claimed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAdInfo)"
}
