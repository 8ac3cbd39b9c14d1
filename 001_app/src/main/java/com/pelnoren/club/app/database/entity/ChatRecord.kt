/*
 * Represents one chat question with its answer, failure reason and status. Moshi reads it from
 * JSON using the @Json key names, and it can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle all ten properties in the same order and with the same
 * types, because a Parcel carries no field names. status, answer and reason are mutable, so a
 * record can be updated in place once a reply arrives.
 */
package com.pelnoren.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatRecord(
    @Json(name = "id")
    val id: Long,

    @Json(name = "type")
    val type: Int = 2,

    @Json(name = "client_id")
    val clientId: String? = null,

    val userId: Long,

    @Json(name = "status")
    var status: Int = STATE_LOADING,

    @Json(name = "answer")
    var answer: String? = null,

    @Json(name = "reason")
    var reason: String? = null,

    @Json(name = "cate_id")
    val cateId: Long,

    @Json(name = "question")
    val question: String,

    @Json(name = "create_time")
    val createTime: Long,
) : Parcelable {

    companion object {
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAILED = 3
        const val STATE_ERROR_RETRY = 4

        const val TYPE_WELCOME = 1
        const val TYPE_QA = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatRecord> {
            // Arguments are passed by position in the order writeToParcel writes them, so
            // reordering the constructor parameters silently scrambles the fields; question uses
            // !! because it is non-null, and a null read throws.
            override fun createFromParcel(parcel: Parcel) = ChatRecord(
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
            override fun newArray(size: Int) = arrayOfNulls<ChatRecord>(size)
        }
    }

    /**
     * Both STATE_FAILED (3) and STATE_ERROR_RETRY (4) count as failed, while a loading (1) or
     * successful (2) record returns false.
     */
    fun isFailed(): Boolean {
        return status == STATE_FAILED || status == STATE_ERROR_RETRY
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(type)
        dest.writeString(clientId)
        dest.writeLong(userId)
        dest.writeInt(status)
        dest.writeString(answer)
        dest.writeString(reason)
        dest.writeLong(cateId)
        dest.writeString(question)
        dest.writeLong(createTime)
    }
}
