/*
 * Holds one task group (start and end time, a task flag, an optional tag and a list of TaskDetail
 * entries), mapped from snake_case JSON keys and passable through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel walk the same fields in the same order, so a field added to one
 * must be added to the other at the same position.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskGroup(
    @Json(name = "start_time") val startTime: Long,
    @Json(name = "end_time") val endTime: Long,
    @Json(name = "task") val task: Boolean,
    @Json(name = "tag") val tag: String?,
    @Json(name = "list") val list: List<TaskDetail>
):Parcelable{
    /**
     * True only when task is set and tag is null, empty or whitespace; a tag of "new" hides the
     * dot and raises showNew instead.
     */
    val showDot: Boolean
        get() = task && tag.isNullOrBlank()
    val showNew: Boolean
        get() = tag == "new"
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startTime)
        out.writeLong(endTime)
        // Parcel has no boolean slot here, so true goes as 1 and false as 0; the reader takes any
        // non-zero int as true.
        out.writeInt(if(task) 1 else 0)
        out.writeString(tag)
        // The count is written before the elements so createFromParcel knows how many TaskDetail
        // records to read back; an empty list writes just 0.
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out,flags)
        }
    }

    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<TaskGroup>{
            override fun createFromParcel(parcel: Parcel): TaskGroup {
                val startTime:Long = parcel.readLong()
                val endTime:Long = parcel.readLong()
                val task:Boolean = parcel.readInt() != 0
                val tag:String? = parcel.readString()
                val listSize:Int = parcel.readInt()
                val list = ArrayList<TaskDetail>(listSize)
                for (i in 0 until listSize) {
                    val taskDetail = TaskDetail.CREATOR.createFromParcel(parcel)
                    list.add(taskDetail)
                }
                return TaskGroup(startTime,endTime,task,tag,list)
            }

            override fun newArray(size: Int): Array<TaskGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
