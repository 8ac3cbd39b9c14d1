/*
 * Holds one image-generation result, decoded from JSON by Moshi using the names in the Json
 * annotations, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and encoding, so a change to
 * one needs the same change to the other. toMagicRecord passes every field by position to
 * MagicRecord for the database layer.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MagicGenerateResult(
    @Json(name = "id") val id: Long,
    @Json(name = "status") val status: Int,
    @Json(name = "result") val result: List<ServiceImageInfo>,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "redraw_strength") val redrawStrength: Int,
    @Json(name = "img") val img: ServiceImageInfo,
    @Json(name = "mask") val mask: ServiceImageInfo?,
    @Json(name = "img_type") val imgType: Int,
    @Json(name = "reason") val reason: String,
    @Json(name = "regenerate") val regenerate: Boolean,
    @Json(name = "model_id") val modelId: Long,
    @Json(name = "n") val n: Int,
    @Json(name = "style") val style: ImageStyle,
    @Json(name = "coin") val coin: Int,
    @Json(name = "scale") val scale: ImageScale,
    @Json(name = "create_time") val createTime: Long
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        // List is written as its size followed by each element
        parcel.writeInt(result.size)
        for (item in result) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(prompt)
        parcel.writeInt(redrawStrength)
        img.writeToParcel(parcel, flags)
        // The nullable mask is preceded by a flag, 0 for absent and 1 for present, and its body is
        // written only when the flag is 1, which is what the reader checks.
        if (mask == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mask.writeToParcel(parcel, flags)
        }
        parcel.writeInt(imgType)
        parcel.writeString(reason)
        // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (regenerate) 1 else 0)
        parcel.writeLong(modelId)
        parcel.writeInt(n)
        // Unlike img and scale, which are written inline, writeParcelable also records the class
        // name, so the reader must use readParcelable with a class loader.
        parcel.writeParcelable(style, flags)
        parcel.writeInt(coin)
        scale.writeToParcel(parcel, flags)
        parcel.writeLong(createTime)
    }

    /**
     * Arguments are positional and must stay in the order of the MagicRecord constructor
     * parameters, because a swap between two fields of the same type would still compile.
     */
    fun toMagicRecord(): MagicRecord {
        return MagicRecord(
            id,
            status,
            result,
            prompt,
            redrawStrength,
            img,
            mask,
            imgType,
            reason,
            regenerate,
            modelId,
            n,
            style,
            coin,
            scale,
            createTime
        )
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MagicGenerateResult> {
            override fun createFromParcel(parcel: Parcel): MagicGenerateResult {
                val id = parcel.readLong()
                val status = parcel.readInt()
                // The stored count drives the loop, so a count of 3 reads three ServiceImageInfo
                // entries and a count of 0 gives an empty list.
                val resultSize = parcel.readInt()
                val result = ArrayList<ServiceImageInfo>(resultSize)
                var index = 0
                while (index != resultSize) {
                    result.add(ServiceImageInfo.CREATOR.createFromParcel(parcel))
                    index++
                }
                // The writer always stores a non-null prompt, so the !! fails only on a parcel
                // laid out differently.
                val prompt = parcel.readString()!!
                val redrawStrength = parcel.readInt()
                val img =
                    ServiceImageInfo.CREATOR.createFromParcel(parcel)
                var mask: ServiceImageInfo? = null
                if (parcel.readInt() != 0) {
                    mask =
                        ServiceImageInfo.CREATOR.createFromParcel(parcel)
                }
                val imgType = parcel.readInt()
                val reason = parcel.readString()!!
                val regenerate = parcel.readInt() != 0
                val modelId = parcel.readLong()
                val n = parcel.readInt()
                val style =
                    parcel.readParcelable<ImageStyle>(MagicGenerateResult::class.java.classLoader)!!
                val coin = parcel.readInt()
                val scale =
                    ImageScale.CREATOR.createFromParcel(parcel)
                val createTime = parcel.readLong()
                return MagicGenerateResult(
                    id,
                    status,
                    result,
                    prompt,
                    redrawStrength,
                    img,
                    mask,
                    imgType,
                    reason,
                    regenerate,
                    modelId,
                    n,
                    style,
                    coin,
                    scale,
                    createTime
                )
            }

            // The framework fills this null-initialised array when it unparcels arrays of results.
            override fun newArray(size: Int): Array<MagicGenerateResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
