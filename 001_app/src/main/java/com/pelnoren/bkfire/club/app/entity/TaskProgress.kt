/*
 * Pairs a current count with a total, read from the JSON keys current and total and sent through a
 * Parcel as two ints.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskProgress(
    @Json(name = "current") val current:Int,
    @Json(name = "total") val total:Int
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(current)
        out.writeInt(total)
    }

    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<TaskProgress>{
            override fun createFromParcel(parcel: Parcel): TaskProgress {
                // Kotlin evaluates arguments left to right, so the first int read becomes current
                // and the second total, matching the write order.
                return TaskProgress(parcel.readInt(),parcel.readInt())
            }

            override fun newArray(size: Int): Array<TaskProgress?> {
                return arrayOfNulls(size)
            }

        }
    }
}
