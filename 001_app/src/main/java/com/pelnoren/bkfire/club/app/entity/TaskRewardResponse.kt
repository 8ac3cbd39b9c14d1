/*
 * Holds the task state and user info that arrive together in one JSON object, and makes them
 * Parcelable by delegating to each part's own parcel code.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskRewardResponse(
    @Json(name = "task")
    val task: TaskResponse,
    @Json(name = "user_info")
    val userInfo: UserInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Task is written before user info, and createFromParcel reads them in that same order;
     * changing the order on either side breaks the data read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        task.writeToParcel(out, flags)
        userInfo.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<TaskRewardResponse> {
        override fun createFromParcel(parcel: Parcel): TaskRewardResponse {
            return TaskRewardResponse(
                TaskResponse.CREATOR.createFromParcel(parcel),
                UserInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TaskRewardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
