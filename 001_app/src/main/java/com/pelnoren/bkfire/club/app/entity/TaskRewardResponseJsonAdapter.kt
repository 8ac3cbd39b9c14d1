/*
 * Reads and writes TaskRewardResponse as a JSON object whose task key holds a nested TaskResponse
 * and whose user_info key holds a UserInfo. Each value goes to an adapter fetched from the Moshi
 * instance at construction. fromJson scans the object once, keeping the two known keys and
 * skipping the rest, then fails if either key never appeared. toJson emits both keys in a fixed
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TaskRewardResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<TaskRewardResponse>() {
    /**
     * Positions here map to the 0 and 1 branches in fromJson; the JSON key is user_info even
     * though the property is userInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task", "user_info")

    private val taskResponseAdapter: JsonAdapter<TaskResponse> = moshi
            .adapter<TaskResponse>(TaskResponse::class.java, emptySet(), "task")

    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi
            .adapter<UserInfo>(UserInfo::class.java, emptySet(), "userInfo")

    public override fun toString(): String = "GeneratedJsonAdapter(TaskRewardResponse)"

    public override fun fromJson(reader: JsonReader): TaskRewardResponse {
        var task: TaskResponse? = null
        var userInfo: UserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    task = taskResponseAdapter.fromJson(reader)
                    if (task == null) {
                        throw Util.unexpectedNull("task", "task", reader)
                    }
                }
                1 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                    if (userInfo == null) {
                        // The error names the property userInfo first and the JSON key user_info
                        // second, so {"user_info": null} reports both names.
                        throw Util.unexpectedNull("userInfo", "user_info", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (task == null) {
            throw Util.missingProperty("task", "task", reader)
        }
        if (userInfo == null) {
            throw Util.missingProperty("userInfo", "user_info", reader)
        }
        return TaskRewardResponse(
            task = task,
            userInfo = userInfo
        )
    }

    public override fun toJson(writer: JsonWriter, value: TaskRewardResponse?) {
        // A null response cannot be written directly; callers that need nulls must use the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task")
        taskResponseAdapter.toJson(writer, value.task)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.endObject()
    }
}
