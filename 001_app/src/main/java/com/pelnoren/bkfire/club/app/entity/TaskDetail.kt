/*
 * Holds one task record that Moshi decodes from JSON and that Android passes between components as
 * a Parcelable. writeToParcel and createFromParcel must agree on field order: id, then the string
 * and int fields by position, then a 0/1 flag and the optional progress.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskDetail(
    @Json(name = "id")      val id: Long,
    @Json(name = "name")    val name: String,
    @Json(name = "reward")  val reward: String,
    @Json(name = "redirect") val redirect: String,
    @Json(name = "type")    val type: Int,
    @Json(name = "img")     val img: String,
    @Json(name = "index")   val index: Int,
    @Json(name = "status")  val status: Int,
    @Json(name = "progress") val progress: TaskProgress?,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id); dest.writeString(name); dest.writeString(reward)
    dest.writeString(redirect); dest.writeInt(type); dest.writeString(img)
    dest.writeInt(index); dest.writeInt(status)
    // The flag tells the reader whether progress data follows, since a null cannot be written in
    // its place.
    if (progress != null) { dest.writeInt(1); progress.writeToParcel(dest, flags) } else dest.writeInt(0)
  }
  companion object CREATOR : Parcelable.Creator<TaskDetail> {
    /**
     * Reads the fields back in writeToParcel's order. The `!!` calls rely on the strings having
     * been written from non-null properties.
     */
    override fun createFromParcel(p: Parcel) = TaskDetail(
        p.readLong(), p.readString()!!, p.readString()!!, p.readString()!!,
        p.readInt(), p.readString()!!, p.readInt(), p.readInt(),
        if (p.readInt() != 0) TaskProgress.CREATOR.createFromParcel(p) else null,
    )
    override fun newArray(size: Int) = arrayOfNulls<TaskDetail>(size)
  }
}
