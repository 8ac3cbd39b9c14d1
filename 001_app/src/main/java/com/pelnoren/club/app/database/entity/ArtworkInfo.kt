/*
 * Represents an artwork record that is read from JSON through the jc annotations and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order: id, status, the result list, userId, prompt, reason,
 * scale, n, coin, modelId, imageStyle, createTime, then an optional lora. A field added, removed
 * or reordered on one side must be changed on the other too.
 */
package com.pelnoren.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.entity.ImageScale
import com.pelnoren.club.app.entity.ImageStyle
import com.pelnoren.club.app.entity.Lora
import com.pelnoren.club.app.entity.ServiceImageInfo
import jc.Json
import jc.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtworkInfo(
    @Json(name = "id")
    val id: Long,

    @Json(name = "status")
    val status: Int,

    @Json(name = "result")
    val result: List<ServiceImageInfo>,

    @Json(name = "user_id")
    val userId: Long,

    @Json(name = "prompt")
    val prompt: String,

    @Json(name = "reason")
    val reason: String?,

    @Json(name = "scale")
    val scale: ImageScale,

    @Json(name = "n")
    val n: Int,

    @Json(name = "coin")
    val coin: Int,

    @Json(name = "model_id")
    val modelId: Int,

    @Json(name = "style")
    val imageStyle: ImageStyle,

    @Json(name = "create_time")
    val createTime: Long,

    @Json(name = "lora")
    val lora: Lora?

) : Parcelable {

    companion object {
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAILED = 3
        const val STATE_ERROR_RETRY = 4

        @JvmField
        val CREATOR: Parcelable.Creator<ArtworkInfo> = object : Parcelable.Creator<ArtworkInfo> {
            override fun createFromParcel(parcel: Parcel): ArtworkInfo {
                val id = parcel.readLong()
                val status = parcel.readInt()
                // List is stored as its size followed by each item's own parcel data
                val resultSize = parcel.readInt()
                val result = ArrayList<ServiceImageInfo>(resultSize)
                for (i in 0 until resultSize) {
                    result.add(ServiceImageInfo.CREATOR.createFromParcel(parcel))
                }
                val userId = parcel.readLong()
                // The `!!` holds because writeToParcel always writes the non-null prompt; a parcel
                // carrying null here would throw a NullPointerException.
                val prompt = parcel.readString()!!
                val reason = parcel.readString()
                // scale was written with its own writeToParcel and no class name, so it must be
                // read back directly through ImageScale.CREATOR.
                val scale = ImageScale.CREATOR.createFromParcel(parcel)
                val n = parcel.readInt()
                val coin = parcel.readInt()
                val modelId = parcel.readInt()
                // imageStyle went through writeParcelable, which stores a class name first, so it
                // needs readParcelable and a class loader rather than a direct CREATOR call.
                val imageStyle = parcel.readParcelable<ImageStyle>(ArtworkInfo::class.java.classLoader)!!

                val createTime = parcel.readLong()
                // Reads the presence flag from writeToParcel: 0 means lora was null, and 1 means
                // lora's own data follows.
                val lora: Lora? = if (parcel.readInt() == 0) null else Lora.CREATOR.createFromParcel(parcel)

                return ArtworkInfo(
                    id, status, result, userId,
                    prompt,
                    reason,
                    scale, n,
                    coin, modelId, imageStyle,
                    createTime, lora
                )
            }

            override fun newArray(size: Int): Array<ArtworkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(status)
        // The size prefix tells createFromParcel how many items to read; an empty list writes 0
        // and reads back as an empty list.
        out.writeInt(result.size)
        for (item in result) {
            item.writeToParcel(out, flags)
        }
        out.writeLong(userId)
        out.writeString(prompt)
        out.writeString(reason)
        scale.writeToParcel(out, flags)
        out.writeInt(n)
        out.writeInt(coin)
        out.writeInt(modelId)
        out.writeParcelable(imageStyle, flags)
        out.writeLong(createTime)
        if (lora == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lora.writeToParcel(out, flags)
        }
    }
}
