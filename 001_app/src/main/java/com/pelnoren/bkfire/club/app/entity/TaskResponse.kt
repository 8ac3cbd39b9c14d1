/*
 * Bundles the daily, weekly and once task groups into one value that can go through a Parcel. The
 * groups are written back to back with no separators or counts, and createFromParcel reads them in
 * the same order, so each TaskGroup must read exactly what it wrote for the next one to start at
 * the right place.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskResponse(
    @Json(name = "daily") val daily:TaskGroup,
    @Json(name = "weekly") val weekly:TaskGroup,
    @Json(name = "once") val once:TaskGroup
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order decides which group the reader gets back first; it must stay daily, weekly,
        // once to match createFromParcel.
        daily.writeToParcel(out,flags)
        weekly.writeToParcel(out,flags)
        once.writeToParcel(out,flags)
    }

    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<TaskResponse>{
            override fun createFromParcel(parcel: Parcel): TaskResponse {
                val daily = TaskGroup.CREATOR.createFromParcel(parcel)
                val weekly = TaskGroup.CREATOR.createFromParcel(parcel)
                val once = TaskGroup.CREATOR.createFromParcel(parcel)
                return TaskResponse(daily,weekly,once)
            }

            override fun newArray(size: Int): Array<TaskResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
