/*
 * Converts ChristmasWorksUser to and from JSON with snake_case keys, using four delegate adapters
 * that it gets from Moshi when it is built. fromJson accepts the keys in any order and stores each
 * value in a nullable local. It rejects an explicit JSON null as soon as it is read, and after the
 * object closes it rejects any key that never appeared. Only then does it build the data class.
 * toJson writes all nine keys in one fixed order and refuses a null value.
 */
package com.pelnoren.bkfire.club.christmas.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class ChristmasWorksUserJsonAdapter(moshi: Moshi) : JsonAdapter<ChristmasWorksUser>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the indexes 0
     * to 8 in fromJson's when; swapping two names would put each value into the other field.
     */
    private val options = JsonReader.Options
        .of("id", "user_id", "nickname", "header", "expire_time",
            "total_subscription_price", "total_pay", "vip", "vip_level")

    /**
     * The same delegate is reused for every field of its type: longs for id and user_id, strings
     * for the four text fields, ints for expire_time and vip_level.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "nickname")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "expireTime")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "vip")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChristmasWorksUser? {

        // Every local starts as null, so a null left after the loop means the key never appeared
        // in the JSON.
        var __id_: Long? = null
        var __user_id_: Long? = null
        var __nickname_: String? = null
        var __header_: String? = null
        var __expireTime_: Int? = null
        var __totalSubscriptionPrice_: String? = null
        var __totalPay_: String? = null
        var __vip_: Boolean? = null
        var __vipLevel_: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    __id_ = longAdapter.fromJson(reader)
                    // A present but null value fails here with unexpectedNull, which names both
                    // the Kotlin property and the JSON key.
                    if (__id_ == null) throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    __user_id_ = longAdapter.fromJson(reader)
                    if (__user_id_ == null) throw unexpectedNull("userId", "user_id", reader)
                }
                2 -> {
                    __nickname_ = stringAdapter.fromJson(reader)
                    if (__nickname_ == null) throw unexpectedNull("nickname", "nickname", reader)
                }
                3 -> {
                    __header_ = stringAdapter.fromJson(reader)
                    if (__header_ == null) throw unexpectedNull("header_", "header", reader)
                }
                4 -> {
                    __expireTime_ = intAdapter.fromJson(reader)
                    if (__expireTime_ == null) throw unexpectedNull("expireTime", "expire_time", reader)
                }
                5 -> {
                    __totalSubscriptionPrice_ = stringAdapter.fromJson(reader)
                    if (__totalSubscriptionPrice_ == null) throw unexpectedNull("totalSubscriptionPrice", "total_subscription_price", reader)
                }
                6 -> {
                    __totalPay_ = stringAdapter.fromJson(reader)
                    if (__totalPay_ == null) throw unexpectedNull("totalPay", "total_pay", reader)
                }
                7 -> {
                    __vip_ = booleanAdapter.fromJson(reader)
                    if (__vip_ == null) throw unexpectedNull("vip", "vip", reader)
                }
                8 -> {
                    __vipLevel_ = intAdapter.fromJson(reader)
                    if (__vipLevel_ == null) throw unexpectedNull("vipLevel", "vip_level", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key appears twice, the later value wins. For {"id":1,"id":2,...}, id ends up as 2.
        // For an object holding only {"id":1}, the check below fails with missingProperty for
        // user_id.
        if (__id_ == null) throw missingProperty("id", "id", reader)
        if (__user_id_ == null) throw missingProperty("userId", "user_id", reader)
        if (__nickname_ == null) throw missingProperty("nickname", "nickname", reader)
        if (__header_ == null) throw missingProperty("header_", "header", reader)
        if (__expireTime_ == null) throw missingProperty("expireTime", "expire_time", reader)
        if (__totalSubscriptionPrice_ == null) throw missingProperty("totalSubscriptionPrice", "total_subscription_price", reader)
        if (__totalPay_ == null) throw missingProperty("totalPay", "total_pay", reader)
        if (__vip_ == null) throw missingProperty("vip", "vip", reader)
        if (__vipLevel_ == null) throw missingProperty("vipLevel", "vip_level", reader)

        // The checks above smart-cast every local to non-null, so the constructor gets plain
        // values.
        return ChristmasWorksUser(
            id = __id_,
            userId = __user_id_,
            nickname = __nickname_,
            header = __header_,
            expireTime = __expireTime_,
            totalSubscriptionPrice = __totalSubscriptionPrice_,
            totalPay = __totalPay_,
            vip = __vip_,
            vipLevel = __vipLevel_
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ChristmasWorksUser?) {
        // Callers that need to write a null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the same order as the options list, and each one is written
        // even when its string value is empty.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)

        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)

        writer.name("header")
        stringAdapter.toJson(writer, value_.header)

        writer.name("expire_time")
        intAdapter.toJson(writer, value_.expireTime)

        writer.name("total_subscription_price")
        stringAdapter.toJson(writer, value_.totalSubscriptionPrice)

        writer.name("total_pay")
        stringAdapter.toJson(writer, value_.totalPay)

        writer.name("vip")
        booleanAdapter.toJson(writer, value_.vip)

        writer.name("vip_level")
        intAdapter.toJson(writer, value_.vipLevel)

        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type, with no field values in it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChristmasWorksUser)"
    }
}
