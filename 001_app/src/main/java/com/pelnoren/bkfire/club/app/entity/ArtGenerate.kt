/*
 * Holds one image-generation record parsed from JSON by Moshi, and lets it be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel use a
 * hand-written field order, so both must change together: any field added, removed or reordered on
 * one side shifts every later read. createArtworkInfo copies the record into the database entity
 * ArtworkInfo.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtGenerate(
    @Json(name = "id") val id: Long,
    @Json(name = "status") val status: Int,
    @Json(name = "result") val result: List<ServiceImageInfo>,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "reason") val reason: String?,
    @Json(name = "scale") val scale: ImageScale,
    @Json(name = "n") val n: Int,
    @Json(name = "coin") val coin: Int,
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "style") val imageStyle: ImageStyle,
    @Json(name = "create_time") val createTime: Long,
    @Json(name = "regenerate_type") val regenerateType: Int,
    @Json(name = "lora") val lora: Lora?,
    @Json(name = "advance") val advance: AdvanceFeature?,
) : Parcelable {

    /**
     * Builds the database entity from this record by position. regenerateType and advance are not
     * passed, so they are lost in that copy.
     */
    fun createArtworkInfo(): ArtworkInfo {
        return ArtworkInfo(
            id,
            status,
            result,
            userId,
            prompt,
            reason,
            scale,
            n,
            coin,
            modelId,
            imageStyle,
            createTime,
            lora
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtGenerate> = object : Parcelable.Creator<ArtGenerate> {
            override fun createFromParcel(parcel: Parcel): ArtGenerate {
                val id = parcel.readLong()
                val status = parcel.readInt()
                // The result list is written as a size followed by each item
                val resultSize = parcel.readInt()
                // The list is presized from the count that writeToParcel wrote first. A count of
                // zero gives an empty list.
                val result = ArrayList<ServiceImageInfo>(resultSize)
                for (i in 0 until resultSize) {
                    // Each item is read with ServiceImageInfo's CREATOR directly, because
                    // writeToParcel stores items without a class name.
                    result.add(ServiceImageInfo.CREATOR.createFromParcel(parcel))
                }
                val userId = parcel.readLong()
                // prompt is always written as a non-null string, so the read value is asserted
                // non-null.
                val prompt = parcel.readString()!!
                val reason = parcel.readString()
                // scale was written raw with its own writeToParcel, so it is read back through its
                // CREATOR, not readParcelable.
                val scale = ImageScale.CREATOR.createFromParcel(parcel)
                val n = parcel.readInt()
                val coin = parcel.readInt()
                val modelId = parcel.readInt()
                // imageStyle is the one field written with writeParcelable, which stores the class
                // name, so it needs readParcelable and a class loader. The result is asserted
                // non-null when the record is built.
                val imageStyle = parcel.readParcelable<ImageStyle>(ArtGenerate::class.java.classLoader)
                val createTime = parcel.readLong()
                val regenerateType = parcel.readInt()
                // The int read first tells whether the object follows: 1 means it was written, 0
                // means null and nothing follows.
                val lora = if (0 != parcel.readInt()) Lora.CREATOR.createFromParcel(parcel) else null
                val advance = if (0 != parcel.readInt()) AdvanceFeature.CREATOR.createFromParcel(parcel) else null
                return ArtGenerate(
                    id,
                    status,
                    result,
                    userId,
                    prompt,
                    reason,
                    scale,
                    n,
                    coin,
                    modelId,
                    imageStyle!!,
                    createTime,
                    regenerateType,
                    lora,
                    advance
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<ArtGenerate>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        // The size is written before the items so the reader knows how many to read. For example,
        // two results write 2 and then two item blocks.
        parcel.writeInt(result.size)
        for (item in result) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeLong(userId)
        parcel.writeString(prompt)
        parcel.writeString(reason)
        scale.writeToParcel(parcel, flags)
        parcel.writeInt(n)
        parcel.writeInt(coin)
        parcel.writeInt(modelId)
        parcel.writeParcelable(imageStyle, flags)
        parcel.writeLong(createTime)
        parcel.writeInt(regenerateType)
        // Writes a presence flag before the optional object so that createFromParcel can tell null
        // apart from a value.
        if (lora == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lora.writeToParcel(parcel, flags)
        }
        if (advance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            advance.writeToParcel(parcel, flags)
        }
    }
}
