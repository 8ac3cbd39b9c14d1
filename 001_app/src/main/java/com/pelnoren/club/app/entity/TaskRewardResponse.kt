/*
 * Pairs a TaskResponse with a UserInfo from the JSON keys task and user_info, and parcels them by
 * nesting each type's own write and read logic.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskRewardResponse(
    @Json(name = "task") val task: TaskResponse,
    @Json(name = "user_info") val userInfo: UserInfo,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // TaskResponse writes all of its groups first and UserInfo follows; createFromParcel must
        // read in this same sequence, or the data after it shifts.
        task.writeToParcel(out, flags)
        userInfo.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskRewardResponse> =
            object : Parcelable.Creator<TaskRewardResponse> {
                override fun createFromParcel(parcel: Parcel): TaskRewardResponse {
                    return TaskRewardResponse(
                        TaskResponse.CREATOR.createFromParcel(parcel),
                        UserInfo.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<TaskRewardResponse?> = arrayOfNulls(size)
            }
    }
}
