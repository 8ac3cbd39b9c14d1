/*
 * Defines one chat entry: a question with an optional answer or failure reason, stored as a Room
 * row in chat_record, read and written as JSON through Moshi, and passed between Android
 * components as a Parcelable. The status field holds one of the STATE_ constants, and type tells a
 * welcome entry from a user question. writeToParcel and ChatRecordCreator must handle the ten
 * fields in the same order, because a Parcel is read back purely by position.
 */
package com.pelnoren.bkfire.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description 聊天记录
 */
@Keep
@JsonClass(generateAdapter = true)
@Entity(tableName = "chat_record")
data class ChatRecord(
    @PrimaryKey
    @Json(name = "id")
    val id: Long,
    // 1 开屏语 2 用户提问
    @Json(name = "type")
    @ColumnInfo(name = "type", defaultValue = "2")
    val type: Int = TYPE_QA,
    @ColumnInfo(name = "client_id")
    @Json(name = "client_id")
    val clientId: String? = null,
    @ColumnInfo(name = "user_id", defaultValue = "0")
    val userId: Long,
    @Json(name = "status")
    var status: Int = STATE_LOADING,
    @Json(name = "answer")
    var answer: String? = null,
    @Json(name = "reason")
    var reason: String? = null,
    @ColumnInfo(name = "cate_id")
    @Json(name = "cate_id")
    val cateId: Long,
    @Json(name = "question")
    val question: String,
    @ColumnInfo(name = "create_time")
    @Json(name = "create_time")
    val createTime: Long
) : Parcelable {
    /**
     * Both STATE_FAILED and STATE_ERROR_RETRY count as failed; STATE_LOADING and STATE_SUCCESS do
     * not.
     */
    fun isFailed(): Boolean {
        return status == STATE_FAILED || status == STATE_ERROR_RETRY
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract for createFromParcel: id, type, clientId, userId,
     * status, answer, reason, cateId, question, createTime.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(type)
        parcel.writeString(clientId)
        parcel.writeLong(userId)
        parcel.writeInt(status)
        parcel.writeString(answer)
        parcel.writeString(reason)
        parcel.writeLong(cateId)
        parcel.writeString(question)
        parcel.writeLong(createTime)
    }

    companion object {
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 2

        const val STATE_FAILED = 3

        const val STATE_ERROR_RETRY = 4

        const val TYPE_WELCOME = 1
        const val TYPE_QA = 2
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRecord> = ChatRecordCreator()
    }

    class ChatRecordCreator : Parcelable.Creator<ChatRecord> {
        /**
         * Each read must match the type and position of the write in writeToParcel; a new field
         * must be added at the same spot in both.
         */
        override fun createFromParcel(parcel: Parcel): ChatRecord {
            return ChatRecord(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls that the Parcel code fills in.
         */
        override fun newArray(size: Int): Array<ChatRecord?> {
            return arrayOfNulls(size)
        }
    }

}
