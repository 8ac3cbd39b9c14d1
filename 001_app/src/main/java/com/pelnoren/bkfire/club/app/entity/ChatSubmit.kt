/*
 * Carries a chat entry together with its user info, read from JSON and passed between Android
 * components as a Parcelable. toChatRecord flattens it into a database row, taking userId from the
 * nested user info, and the parcel methods write and read the fields in one shared sequence.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Chat submit entity
 * user_info is required (non-null)
 */
@JsonClass(generateAdapter = true)
@Keep
data class ChatSubmit(
    @Json(name = "id")
    val id: Long,

    @Json(name = "status")
    val status: Int,

    @Json(name = "client_id")
    val clientId: String,

    @Json(name = "reason")
    val reason: String?,

    @Json(name = "question")
    val question: String,

    @Json(name = "create_time")
    val createTime: Long,

    @Json(name = "answer")
    val answer: String,

    @Json(name = "cate_id")
    val cateId: Long,

    @Json(name = "user_info")
    val userInfo: UserInfo
) : Parcelable {

    /**
     * Convert to ChatRecord for database storage
     */
    fun toChatRecord(): ChatRecord {
        // Every record built here gets type 2 and copies the other fields one to one; only the
        // user id is taken from userInfo.
        return ChatRecord(
            id = id,
            type = 2,
            clientId = clientId,
            userId = userInfo.userId,
            status = status,
            answer = answer,
            reason = reason,
            cateId = cateId,
            question = question,
            createTime = createTime
        )
    }

    /**
     * Write order must match the read order in createFromParcel field by field, with userInfo last
     * because its own writer appends its fields after these.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        parcel.writeString(clientId)
        parcel.writeString(reason)
        parcel.writeString(question)
        parcel.writeLong(createTime)
        parcel.writeString(answer)
        parcel.writeLong(cateId)
        userInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSubmit> = object : Parcelable.Creator<ChatSubmit> {
            override fun createFromParcel(parcel: Parcel): ChatSubmit {
                // Non-null strings are read with !!, so a parcel holding null in one of those
                // slots throws NullPointerException; reason is the only string read as nullable.
                return ChatSubmit(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    UserInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ChatSubmit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
