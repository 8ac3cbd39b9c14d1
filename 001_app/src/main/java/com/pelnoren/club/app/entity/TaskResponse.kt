/*
 * Holds the daily, weekly and once task groups read from JSON, and moves them through a Parcel by
 * handing each group to TaskGroup's own parcel code.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskResponse(
    @Json(name = "daily") val daily: TaskGroup,
    @Json(name = "weekly") val weekly: TaskGroup,
    @Json(name = "once") val once: TaskGroup,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The write order must match the three positional reads in createFromParcel, or the groups
        // land in the wrong fields.
        daily.writeToParcel(out, flags)
        weekly.writeToParcel(out, flags)
        once.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskResponse> =
            object : Parcelable.Creator<TaskResponse> {
                // Each CREATOR call reads one group from the parcel's current position, so
                // argument order decides which group fills which field.
                override fun createFromParcel(parcel: Parcel): TaskResponse {
                    return TaskResponse(
                        TaskGroup.CREATOR.createFromParcel(parcel),
                        TaskGroup.CREATOR.createFromParcel(parcel),
                        TaskGroup.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<TaskResponse?> = arrayOfNulls(size)
            }
    }
}
