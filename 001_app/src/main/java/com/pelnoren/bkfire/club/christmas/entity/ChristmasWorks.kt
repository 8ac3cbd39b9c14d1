/*
 * Holds one entry's image, description, prompt, scale, status, vote state, timestamps and user,
 * and carries it both as JSON, through the @Json key names, and between Android components as a
 * Parcelable. writeToParcel and WorksCreator.createFromParcel must walk the thirteen fields in the
 * same order, because the parcel stores no field names. The nested img, scale and user values are
 * written and read inline by their own parcel code, so their formats must also stay in step.
 */
package com.pelnoren.bkfire.club.christmas.entity

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi resolves this type to ChristmasWorksJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ChristmasWorks(
        @Json(name = "id") val id: Long,
        @Json(name = "user_id") val userId: Long,
        @Json(name = "img") val img: ServiceImageInfo,
        @Json(name = "desc") val desc: String?,
        @Json(name = "prompt") val prompt: String,
        @Json(name = "scale") val scale: ImageScale,
        @Json(name = "status") val status: Int,
        @Json(name = "vote_status") val voteStatus: Int,
        @Json(name = "reason") val reason: String,
        @Json(name = "vote_count") val voteCount: Int,
        @Json(name = "img_activity_id") val imgActivityId: Long,
        @Json(name = "create_time") val createTime: Long,
        @Json(name = "user") val user: ChristmasWorksUser
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChristmasWorks> = WorksCreator

        @JvmStatic
        fun withVotes(works: ChristmasWorks, voteStatus: Int, voteCount: Int): ChristmasWorks {
            return works.copy(voteStatus = voteStatus, voteCount = voteCount)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        img.writeToParcel(dest, flags)
        // desc is the only nullable string, so it is the only one read back without !! in
        // createFromParcel.
        dest.writeString(desc)
        dest.writeString(prompt)
        scale.writeToParcel(dest, flags)
        dest.writeInt(status)
        dest.writeInt(voteStatus)
        dest.writeString(reason)
        dest.writeInt(voteCount)
        dest.writeLong(imgActivityId)
        dest.writeLong(createTime)
        user.writeToParcel(dest, flags)
    }

    object WorksCreator : Parcelable.Creator<ChristmasWorks> {
        override fun createFromParcel(source: Parcel): ChristmasWorks {
            // The arguments follow the constructor order, which matches the write order above; a
            // null read for prompt or reason becomes a NullPointerException through !!.
            return ChristmasWorks(
                    source.readLong(),
                    source.readLong(),
                    ServiceImageInfo.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString()!!,
                    ImageScale.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    ChristmasWorksUser.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ChristmasWorks?> {
            // Returns an array of the requested size that holds only nulls until it is filled.
            return arrayOfNulls(size)
        }
    }
}
