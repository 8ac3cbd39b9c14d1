/*
 * Converts between the JSON page object with keys list and has_more and a WorkCommentResponse, for
 * Moshi. The list is parsed element by element through the WorkComment adapter Moshi supplies, so
 * a failure in any one comment fails the whole page. Both keys are required and must be non-null,
 * and unknown keys are skipped.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ObjectLiteralToLambda", "UNCHECKED_CAST", "ASSIGNED_VALUE_IS_NEVER_READ", "RedundantVisibilityModifier", "PropertyName", "RemoveExplicitTypeArguments")
public class WorkCommentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkCommentResponse>() {
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("list", "has_more")

    @JvmField
    public val listAdapter: JsonAdapter<List<WorkComment>> =
            moshi.adapter<List<WorkComment>>(Types.newParameterizedType(List::class.java, WorkComment::class.java),
            kotlin.collections.emptySet(), "list")

    /**
     * Primitive boolean adapter: a JSON null for has_more fails, either inside the adapter or at
     * the unexpectedNull branch, and never becomes false.
     */
    @JvmField
    public val hasMoreAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
            "hasMore")

    /**
     * An empty JSON array for list is accepted and gives an empty list; only a missing or null
     * list fails. Repeated keys keep their last value.
     */
    public override fun fromJson(reader: JsonReader): WorkCommentResponse {
        var list: List<WorkComment>? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                }
                1 -> {
                    hasMore = hasMoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                }
            }
        }
        reader.endObject()
        // These checks run after the whole object is consumed, so the order of keys in the JSON
        // does not matter.
        if (list == null) {
            throw Util.missingProperty("list", "list", reader)
        }
        if (hasMore == null) {
            throw Util.missingProperty("hasMore", "has_more", reader)
        }

        return WorkCommentResponse(
            list = list,
            hasMore = hasMore
        )
    }

    /**
     * Writes list before has_more; a null response throws instead of emitting JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: WorkCommentResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("has_more")
        hasMoreAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    /**
     * Capacity 41 matches the label's length.
     */
    public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(WorkCommentResponse)") }
}
