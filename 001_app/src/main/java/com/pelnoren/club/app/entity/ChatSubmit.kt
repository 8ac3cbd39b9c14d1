/*
 * Describes a submitted chat entry together with the submitting user's info. Moshi can read it
 * from JSON, and it can be passed between Android components as a Parcelable. writeToParcel and
 * ChatSubmitCreator must handle the fields in the same order, and toChatRecord turns it into the
 * database ChatRecord.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.database.entity.ChatRecord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatSubmit(
  @Json(name = "id") val id: Long,
  @Json(name = "status") val status: Int,
  @Json(name = "client_id") val clientId: String,
  @Json(name = "reason") val reason: String?,
  @Json(name = "question") val question: String,
  @Json(name = "create_time") val createTime: Long,
  @Json(name = "answer") val answer: String,
  @Json(name = "cate_id") val cateId: Long,
  @Json(name = "user_info") val userInfo: UserInfo
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match createFromParcel exactly. userInfo goes last through its own
   * writeToParcel so that UserInfo.CREATOR can read it back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeInt(status)
    dest.writeString(clientId)
    dest.writeString(reason)
    dest.writeString(question)
    dest.writeLong(createTime)
    dest.writeString(answer)
    dest.writeLong(cateId)
    userInfo.writeToParcel(dest, flags)
  }

  fun toChatRecord(): ChatRecord {
    // Records built from a ChatSubmit always get chatType 2, and the user id is taken from the
    // nested userInfo.
    return ChatRecord(
        id = id,
        chatType = 2,
        clientId = clientId,
        userid = userInfo.userId,
        status = status,
        answer = answer,
        reason = reason,
        caterId = cateId,
        question = question,
        createTime = createTime
    )
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatSubmit> = ChatSubmitCreator()
  }

  class ChatSubmitCreator : Parcelable.Creator<ChatSubmit> {

    override fun createFromParcel(source: Parcel): ChatSubmit {
      // Named arguments are evaluated in the order written, which keeps the reads in step with
      // writeToParcel; !! throws if a required string was stored as null.
      return ChatSubmit(
          id = source.readLong(),
          status = source.readInt(),
          clientId = source.readString()!!,
          reason = source.readString(),
          question = source.readString()!!,
          createTime = source.readLong(),
          answer = source.readString()!!,
          cateId = source.readLong(),
          userInfo = UserInfo.CREATOR.createFromParcel(source)
      )
    }

    override fun newArray(size: Int): Array<ChatSubmit?> {
      return arrayOfNulls(size)
    }
  }
}
