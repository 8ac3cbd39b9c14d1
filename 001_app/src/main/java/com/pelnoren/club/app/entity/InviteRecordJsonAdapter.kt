/*
 * Reads and writes InviteRecord as a JSON object with snake_case keys, one key for each of six
 * constructor parameters. fromJson walks the object once and matches keys through the options
 * table. It keeps each decoded value in a local until the object ends, then builds the record and
 * reports the first field that was absent. toJson writes all six keys in a fixed order. The long,
 * string and int adapters are taken from the Moshi instance passed in, once per adapter instance,
 * and are shared across fields.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviteRecord>() {
    /**
     * The position of each name here is the index that selectName returns, so branches 0 to 5
     * below depend on this order. Reordering the list without the branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "inviter_user_id",
        "user_id", "charge", "reward_coin", "invite_code")

    /**
     * One adapter serves all three Long fields: id, inviter_user_id and user_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by charge and invite_code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "charge")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "rewardCoin")

    override fun fromJson(reader: JsonReader): InviteRecord {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared. A repeated key overwrites the earlier value.
        var id: Long? = null
        var inviterUserId: Long? = null
        var userId: Long? = null
        var charge: String? = null
        var rewardCoin: Int? = null
        var inviteCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would land on the
                    // value instead of a name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here at once, while an absent key only fails
                    // after the loop.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    inviterUserId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inviterUserId", "inviter_user_id", reader)
                }
                2 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                }
                3 -> {
                    charge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charge",
                        "charge", reader)
                }
                4 -> {
                    rewardCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCoin",
                        "reward_coin", reader)
                }
                5 -> {
                    inviteCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteCode",
                        "invite_code", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order. For example, {"id":1,"user_id":2} with the other keys
        // absent fails on inviterUserId, the first missing one in that order.
        return InviteRecord(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            inviterUserId = inviterUserId ?: throw Util.missingProperty("inviterUserId", "inviter_user_id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            charge = charge ?: throw Util.missingProperty("charge", "charge", reader),
            rewardCoin = rewardCoin ?: throw Util.missingProperty("rewardCoin", "reward_coin", reader),
            inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode",
                "invite_code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: InviteRecord?) {
        if (value_ == null) {
            // A null record is rejected rather than written as a JSON null.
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

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(InviteRecord)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("InviteRecord").append(')') }
}
