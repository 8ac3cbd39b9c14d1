/*
 * Holds the current and total counts for one task and carries them through an Android Parcel as
 * two ints.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import jc.k_2
import jc.p_2

@p_2(generateAdapter = true)
@Keep
data class TaskProgress(
    @k_2(name = "current") val current: Int,
    @k_2(name = "total") val total: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskProgress> = TaskProgressCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.current)
        out.writeInt(this.total)
    }

    class TaskProgressCreator : Parcelable.Creator<TaskProgress> {
        override fun createFromParcel(parcel: Parcel): TaskProgress {
            // Kotlin evaluates arguments left to right, so the first readInt becomes current,
            // matching the order writeToParcel uses.
            return TaskProgress(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TaskProgress?> = arrayOfNulls(size)
    }
}
