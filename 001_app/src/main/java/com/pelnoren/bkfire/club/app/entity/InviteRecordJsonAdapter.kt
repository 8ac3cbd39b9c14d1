/*
 * Reads and writes InviteRecord as a JSON object with the keys id, inviter_user_id, user_id,
 * charge, reward_coin and invite_code via Moshi. Three adapters built in the constructor handle
 * the value types: a long adapter for the three identifiers, a string adapter for charge and
 * invite_code, and an int adapter for reward_coin. fromJson accepts the keys in any order and
 * matches each by its index in options. After the closing brace it checks that all six were
 * present before building the record. toJson writes the six keys in the options order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteRecordJsonAdapter(moshi: Moshi) : JsonAdapter<InviteRecord>() {

    /**
     * The index of each name is the value selectName returns, so these positions must stay in step
     * with the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "inviter_user_id", "user_id", "charge", "reward_coin", "invite_code")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "charge")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rewardCoin")

    @Override
    override fun fromJson(reader: JsonReader): InviteRecord {
        reader.beginObject()

        var id: Long? = null
        var inviterUserId: Long? = null
        var userId: Long? = null
        var rewardCoin: Int? = null
        var charge: String? = null
        var inviteCode: String? = null

        while (reader.hasNext()) {
            // Keys missing from options give -1 and are skipped with their values, so the reader
            // stays positioned at the next key.
            val selectName: Int = reader.selectName(options)
            val nullableStringAdapter: JsonAdapter<String> = stringAdapter
            val nullableLongAdapter: JsonAdapter<Long> = longAdapter

            when (selectName) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws right away, while a key that appears twice
                    // simply overwrites, so the last value wins.
                    id = nullableLongAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    inviterUserId = nullableLongAdapter.fromJson(reader)
                    if (inviterUserId == null) {
                        throw Util.unexpectedNull("inviterUserId", "inviter_user_id", reader)
                    }
                }
                2 -> {
                    userId = nullableLongAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                }
                3 -> {
                    charge = nullableStringAdapter.fromJson(reader)
                    if (charge == null) {
                        throw Util.unexpectedNull("charge", "charge", reader)
                    }
                }
                4 -> {
                    // reward_coin is read as an Int, so a number that only fits a Long fails here,
                    // unlike the three id keys.
                    rewardCoin = intAdapter.fromJson(reader)
                    if (rewardCoin == null) {
                        throw Util.unexpectedNull("rewardCoin", "reward_coin", reader)
                    }
                }
                5 -> {
                    inviteCode = nullableStringAdapter.fromJson(reader)
                    if (inviteCode == null) {
                        throw Util.unexpectedNull("inviteCode", "invite_code", reader)
                    }
                }
            }
        }

        reader.endObject()

        // A null local at this point can only mean the key was absent, because nulls were rejected
        // in the loop. The checks run in field order, so with both user_id and invite_code absent
        // the error names user_id.
        val nullableNull1: Long = id ?: throw Util.missingProperty("id", "id", reader)
        val nullableNull2: Long = inviterUserId ?: throw Util.missingProperty("inviterUserId", "inviter_user_id", reader)
        val nullableNull3: Long = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        val nullableString1: String = charge ?: throw Util.missingProperty("charge", "charge", reader)
        val nullableNull4: Int = rewardCoin ?: throw Util.missingProperty("rewardCoin", "reward_coin", reader)
        val nullableString2: String = inviteCode ?: throw Util.missingProperty("inviteCode", "invite_code", reader)

        return InviteRecord(nullableNull1, nullableNull2, nullableNull3, nullableString1, nullableNull4, nullableString2)
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: InviteRecord?) {
        // A nullable InviteRecord must go through nullSafe(), which writes JSON null on its own
        // and so never reaches this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("inviter_user_id")
        longAdapter.toJson(writer, value_.inviterUserId)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("charge")
        stringAdapter.toJson(writer, value_.charge)
        writer.name("reward_coin")
        intAdapter.toJson(writer, value_.rewardCoin)
        writer.name("invite_code")
        stringAdapter.toJson(writer, value_.inviteCode)
        writer.endObject()
    }

    @Override
    override fun toString(): String {
       // Capacity 34 equals the length of the appended text.
       return StringBuilder(34).append("GeneratedJsonAdapter(InviteRecord)").toString()
    }
}
