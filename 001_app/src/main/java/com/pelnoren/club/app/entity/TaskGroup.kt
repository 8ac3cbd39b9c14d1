/*
 * Holds a timed group of task entries and lets Android pass it through a Parcel. writeToParcel and
 * TaskGroupCreator must keep the same field order, because the parcel stores values without names.
 */
package com.pelnoren.club.app.entity

import a1.d_2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.applovin.impl.sdk.c.f_2

import jc.k_2
import jc.p_2

@p_2(generateAdapter = true)
@Keep
data class TaskGroup(
    @k_2(name = "start_time") val startTime: Long,
    @k_2(name = "end_time") val endTime: Long,
    @k_2(name = "task") val task: Boolean,
    @k_2(name = "list") val list: List<TaskDetail>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskGroup> = TaskGroupCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.startTime)
        out.writeLong(this.endTime)
        // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
        // true.
        out.writeInt(if (this.task) 1 else 0)
        // writes the list size, then each entry
        for (entry in f_2.g(this.list, out)) {
            (entry as TaskDetail).writeToParcel(out, flags)
        }
    }

    class TaskGroupCreator : Parcelable.Creator<TaskGroup> {
        override fun createFromParcel(parcel: Parcel): TaskGroup {
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val task = parcel.readInt() != 0
            val size = parcel.readInt()
            // An empty list is written with size 0, so the loop below is skipped and an empty list
            // is rebuilt.
            val list = ArrayList<TaskDetail>(size)
            var i = 0
            // each step reads one entry into the list and returns the next index
            while (i != size) {
                i = d_2.d(TaskDetail.CREATOR, parcel, list, i, 1)
            }
            return TaskGroup(startTime, endTime, task, list)
        }

        override fun newArray(size: Int): Array<TaskGroup?> = arrayOfNulls(size)
    }
}
