/*
 * Holds one chat answer decoded from JSON, with @Json names mapping the snake_case keys. It can
 * turn itself into a ChatRecord. It also moves between Android components as a Parcelable, whose
 * write order and read order must match.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatResult(
  @Json(name = "id") val id: Long,
  @Json(name = "status") val status: Int,
  @Json(name = "client_id") val clientId: String,
  @Json(name = "reason") val reason: String?,
  @Json(name = "question") val question: String,
  @Json(name = "create_time") val createTime: Long,
  @Json(name = "answer") val answer: String,
  @Json(name = "cate_id") val cateId: Long
) : Parcelable {

  /**
   * The arguments are positional, so they must follow ChatRecord's parameter order. Here answer,
   * reason and cateId are passed before question, the second argument is the fixed value 2, and
   * userId comes from the caller.
   */
  fun createChatRecord(userId: Long): ChatRecord {
    return ChatRecord(
        this.id,
        2,
        this.clientId,
        userId,
        this.status,
        this.answer,
        this.reason,
        this.cateId,
        this.question,
        this.createTime
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(this.id)
    dest.writeInt(this.status)
    dest.writeString(this.clientId)
    dest.writeString(this.reason)
    dest.writeString(this.question)
    dest.writeLong(this.createTime)
    dest.writeString(this.answer)
    dest.writeLong(this.cateId)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<ChatResult> = object : Parcelable.Creator<ChatResult> {
      // Reads the eight fields in writeToParcel's order. Only reason may be null, and each !!
      // throws if a required string comes back null.
      override fun createFromParcel(source: Parcel): ChatResult {
        return ChatResult(
            id = source.readLong(),
            status = source.readInt(),
            clientId = source.readString()!!,
            reason = source.readString(),
            question = source.readString()!!,
            createTime = source.readLong(),
            answer = source.readString()!!,
            cateId = source.readLong()
        )
      }

      override fun newArray(size: Int): Array<ChatResult?> {
        return arrayOfNulls(size)
      }
    }

  }
}
