/*
 * Converts between a JSON comment object with snake_case keys and a WorkComment, in both
 * directions, for Moshi. The Moshi instance supplies one adapter per value type at construction,
 * and fromJson and toJson reuse them: one Long adapter serves all ten numeric keys, and one
 * SimpleSimpleUserInfo adapter serves three nested user keys. Reading matches each key by index
 * against a fixed name table, collects values in locals, and builds the object only after the
 * whole JSON object is consumed. child_comment holds a list of the same type, so nested replies
 * are read and written through a WorkComment adapter obtained from Moshi.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ObjectLiteralToLambda", "UNCHECKED_CAST", "ASSIGNED_VALUE_IS_NEVER_READ", "RedundantVisibilityModifier", "PropertyName", "RemoveExplicitTypeArguments")
public class WorkCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkComment>() {
    /**
     * Name table for selectName: each key's position is its branch number in fromJson, so
     * inserting or reordering a key here means renumbering the when branches to match.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "reply_user_id",
            "display_img_user_id", "content", "type", "parent_id", "display_img_id", "create_time",
            "parent_comment_user_id", "user_info", "reply_user_info", "display_img_user_info",
            "parent_comment_user_info", "child_comment", "child_comment_has_more")

    /**
     * Shared by all ten Long properties; the trailing name is what Moshi uses to describe this
     * lookup in its errors, not a JSON key.
     */
    @JvmField
    public val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            kotlin.collections.emptySet(), "id")

    @JvmField
    public val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            kotlin.collections.emptySet(), "content")

    /**
     * Kotlin Int maps to the primitive int adapter, so a non-integer or null type value fails
     * instead of defaulting.
     */
    @JvmField
    public val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(),
            "type")

    @JvmField
    public val userInfoAdapter: JsonAdapter<SimpleUserWithVipInfo> =
            moshi.adapter<SimpleUserWithVipInfo>(SimpleUserWithVipInfo::class.java, kotlin.collections.emptySet(), "userInfo")

    /**
     * Reused for reply_user_info, display_img_user_info and parent_comment_user_info, which all
     * hold SimpleSimpleUserInfo.
     */
    @JvmField
    public val replyUserInfoAdapter: JsonAdapter<SimpleSimpleUserInfo> =
            moshi.adapter<SimpleSimpleUserInfo>(SimpleSimpleUserInfo::class.java, kotlin.collections.emptySet(),
            "replyUserInfo")

    /**
     * Because the element type is WorkComment itself, child_comment can nest to any depth, with
     * each level parsed the same way.
     */
    @JvmField
    public val childCommentAdapter: JsonAdapter<List<WorkComment>> =
            moshi.adapter<List<WorkComment>>(Types.newParameterizedType(List::class.java, WorkComment::class.java),
            kotlin.collections.emptySet(), "childComment")

    /**
     * Uses the boxed Boolean type, so Moshi's adapter accepts a JSON null here and yields null,
     * unlike the primitive boolean used for has_more in WorkCommentResponse.
     */
    @JvmField
    public val childCommentHasMoreAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "childCommentHasMore")

    /**
     * The nullable locals record which keys were seen, so after endObject a null among the first
     * ten means that key was absent. If a key repeats, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): WorkComment {
        var id: Long? = null
        var userId: Long? = null
        var replyUserId: Long? = null
        var displayImgUserId: Long? = null
        var content: String? = null
        var type: Int? = null
        var parentId: Long? = null
        var displayImgId: Long? = null
        var createTime: Long? = null
        var parentCommentUserId: Long? = null
        var userInfo: SimpleUserWithVipInfo? = null
        var replyUserInfo: SimpleSimpleUserInfo? = null
        var displayImgUserInfo: SimpleSimpleUserInfo? = null
        var parentCommentUserInfo: SimpleSimpleUserInfo? = null
        var childComment: List<WorkComment>? = null
        var childCommentHasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for a key not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader stays positioned at the next key.
                    reader.skipValue()
                }
                // Required keys: a JSON null throws a JsonDataException naming both the Kotlin
                // property and the JSON key, e.g. "user_id": null reports userId.
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                }
                2 -> {
                    replyUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyUserId", "reply_user_id", reader)
                }
                3 -> {
                    displayImgUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayImgUserId", "display_img_user_id", reader)
                }
                4 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                6 -> {
                    parentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId", "parent_id", reader)
                }
                7 -> {
                    displayImgId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayImgId", "display_img_id", reader)
                }
                8 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                }
                9 -> {
                    parentCommentUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentCommentUserId", "parent_comment_user_id", reader)
                }
                // Optional keys: a null value or an absent key both leave the property null, and
                // no check follows for them.
                10 -> userInfo = userInfoAdapter.fromJson(reader)
                11 -> replyUserInfo = replyUserInfoAdapter.fromJson(reader)
                // display_img_user_info and parent_comment_user_info go through the reply-user
                // adapter because they share its type.
                12 -> displayImgUserInfo = replyUserInfoAdapter.fromJson(reader)
                13 -> parentCommentUserInfo = replyUserInfoAdapter.fromJson(reader)
                14 -> childComment = childCommentAdapter.fromJson(reader)
                15 -> childCommentHasMore = childCommentHasMoreAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run only after the object is fully read, in declaration order, so the first
        // absent required key is the one reported; a comment lacking both type and create_time
        // fails on type.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }
        if (replyUserId == null) {
            throw Util.missingProperty("replyUserId", "reply_user_id", reader)
        }
        if (displayImgUserId == null) {
            throw Util.missingProperty("displayImgUserId", "display_img_user_id",
                    reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (parentId == null) {
            throw Util.missingProperty("parentId", "parent_id", reader)
        }
        if (displayImgId == null) {
            throw Util.missingProperty("displayImgId", "display_img_id", reader)
        }
        if (createTime == null) {
            throw Util.missingProperty("createTime", "create_time", reader)
        }
        if (parentCommentUserId == null) {
            throw Util.missingProperty("parentCommentUserId", "parent_comment_user_id",
                    reader)
        }

        // Past the checks, the ten required locals are smart-cast to non-null; the six optional
        // ones pass through as read.
        return WorkComment(
            id = id,
            userId = userId,
            replyUserId = replyUserId,
            displayImgUserId = displayImgUserId,
            content = content,
            type = type,
            parentId = parentId,
            displayImgId = displayImgId,
            createTime = createTime,
            parentCommentUserId = parentCommentUserId,
            userInfo = userInfo,
            replyUserInfo = replyUserInfo,
            displayImgUserInfo = displayImgUserInfo,
            parentCommentUserInfo = parentCommentUserInfo,
            childComment = childComment,
            childCommentHasMore = childCommentHasMore
        )
    }

    /**
     * Writes all sixteen keys in a fixed order, including the optional ones when their value is
     * null, and leaves how null is emitted to the nested adapters and the writer's settings.
     */
    public override fun toJson(writer: JsonWriter, value_: WorkComment?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("reply_user_id")
        longAdapter.toJson(writer, value_.replyUserId)
        writer.name("display_img_user_id")
        longAdapter.toJson(writer, value_.displayImgUserId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("parent_id")
        longAdapter.toJson(writer, value_.parentId)
        writer.name("display_img_id")
        longAdapter.toJson(writer, value_.displayImgId)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("parent_comment_user_id")
        longAdapter.toJson(writer, value_.parentCommentUserId)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("reply_user_info")
        replyUserInfoAdapter.toJson(writer, value_.replyUserInfo)
        writer.name("display_img_user_info")
        replyUserInfoAdapter.toJson(writer, value_.displayImgUserInfo)
        writer.name("parent_comment_user_info")
        replyUserInfoAdapter.toJson(writer, value_.parentCommentUserInfo)
        writer.name("child_comment")
        // Child comments are written recursively through the list adapter, so the output mirrors
        // the nesting that fromJson reads.
        childCommentAdapter.toJson(writer, value_.childComment)
        writer.name("child_comment_has_more")
        childCommentHasMoreAdapter.toJson(writer, value_.childCommentHasMore)
        writer.endObject()
    }

    /**
     * Capacity 33 is exactly the length of the fixed label.
     */
    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(WorkComment)") }
}
