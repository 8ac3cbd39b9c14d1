/*
 * Reads and writes ChristmasWorks as a JSON object with thirteen snake_case keys such as user_id,
 * vote_status and img_activity_id, mapped to camelCase properties. fromJson gathers each known key
 * into a nullable local and skips unknown ones. Once the object is closed, it builds the result,
 * and every key except desc must be present and non-null. toJson writes all thirteen keys in a
 * fixed order. The nested ServiceImageInfo, ImageScale and ChristmasWorksUser values are delegated
 * to adapters that Moshi resolves once, when this adapter is constructed.
 */
package com.pelnoren.bkfire.club.christmas.entity

import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ChristmasWorksJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChristmasWorks>() {
    /**
     * The index of each name equals its when branch in fromJson, so 0 is id and 12 is user;
     * inserting or reordering names requires the branches to be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "img", "desc", "prompt", "scale",
            "status", "vote_status", "reason", "vote_count", "img_activity_id", "create_time", "user")

    /**
     * Shared by the four Long properties: id, userId, imgActivityId and createTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val serviceImageInfoAdapter: JsonAdapter<ServiceImageInfo> =
        moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

    /**
     * This is the same String lookup as stringAdapter, but typed as nullable because desc is the
     * one property whose null result is stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Used for prompt and reason, both of which reject null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "prompt")

    private val imageScaleAdapter: JsonAdapter<ImageScale> =
        moshi.adapter(ImageScale::class.java, emptySet(), "scale")

    /**
     * Shared by status, voteStatus and voteCount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    private val christmasWorksUserAdapter: JsonAdapter<ChristmasWorksUser> =
        moshi.adapter(ChristmasWorksUser::class.java, emptySet(), "user")

    /**
     * Capacity 36 matches the result length: 20 for GeneratedJsonAdapter, 14 for ChristmasWorks
     * and 2 for the parentheses.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ChristmasWorks")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ChristmasWorks {
        var id: Long? = null
        var userId: Long? = null
        var img: ServiceImageInfo? = null
        var desc: String? = null
        var prompt: String? = null
        var scale: ImageScale? = null
        var status: Int? = null
        var voteStatus: Int? = null
        var reason: String? = null
        var voteCount: Int? = null
        var imgActivityId: Long? = null
        var createTime: Long? = null
        var user: ChristmasWorksUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and a repeated key overwrites the
            // earlier local.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> userId = longAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                2 -> img = serviceImageInfoAdapter.fromJson(reader) ?: throw unexpectedNull("img", "img", reader)
                // There is no null check here, so both an explicit null and a missing desc key
                // leave desc null.
                3 -> desc = nullableStringAdapter.fromJson(reader)
                4 -> prompt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("prompt",
                    "prompt", reader)
                5 -> scale = imageScaleAdapter.fromJson(reader) ?: throw unexpectedNull("scale", "scale", reader)
                6 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                7 -> voteStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull("voteStatus",
                    "vote_status", reader)
                8 -> reason = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reason", "reason", reader)
                9 -> voteCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("voteCount",
                    "vote_count", reader)
                10 -> imgActivityId = longAdapter.fromJson(reader) ?: throw unexpectedNull("imgActivityId",
                    "img_activity_id", reader)
                11 -> createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
                    "create_time", reader)
                12 -> user = christmasWorksUserAdapter.fromJson(reader) ?: throw unexpectedNull("user",
                    "user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been read. For example,
        // JSON without reason fails with missingProperty naming the property reason and the key
        // reason, while desc may be absent.
        return ChristmasWorks(
            id = id ?: throw missingProperty("id", "id", reader),
            userId = userId ?: throw missingProperty("userId", "user_id", reader),
            img = img ?: throw missingProperty("img", "img", reader),
            desc = desc,
            prompt = prompt ?: throw missingProperty("prompt", "prompt", reader),
            scale = scale ?: throw missingProperty("scale", "scale", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            voteStatus = voteStatus ?: throw missingProperty("voteStatus", "vote_status", reader),
            reason = reason ?: throw missingProperty("reason", "reason", reader),
            voteCount = voteCount ?: throw missingProperty("voteCount", "vote_count", reader),
            imgActivityId = imgActivityId ?: throw missingProperty("imgActivityId", "img_activity_id", reader),
            createTime = createTime ?: throw missingProperty("createTime", "create_time", reader),
            user = user ?: throw missingProperty("user", "user", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChristmasWorks?) {
        // A null value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("img")
        serviceImageInfoAdapter.toJson(writer, value_.img)
        writer.name("desc")
        // desc is always handed to the writer, even when it is null.
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.name("scale")
        imageScaleAdapter.toJson(writer, value_.scale)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("vote_status")
        intAdapter.toJson(writer, value_.voteStatus)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("vote_count")
        intAdapter.toJson(writer, value_.voteCount)
        writer.name("img_activity_id")
        longAdapter.toJson(writer, value_.imgActivityId)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("user")
        christmasWorksUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
