/*
 * Holds one history entry decoded from JSON, with each property bound to its snake_case key, and
 * can turn it into a MagicRecord. It is also Parcelable with a hand-written format: writeToParcel
 * emits the fields in a fixed sequence, and MagicHistoryCreator reads them back in exactly that
 * sequence. Any field that is added, removed or reordered must change both methods together.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.database.entity.MagicRecord
import jc.Json
import jc.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MagicHistory(
    @Json(name = "id")
    val id: Long,
    @Json(name = "status")
    val status: Int,
    @Json(name = "result")
    val result: List<ServiceImageInfo>,
    @Json(name = "prompt")
    val prompt: String,
    @Json(name = "img")
    val img: ServiceImageInfo,
    @Json(name = "model_id")
    val modelId: Long,
    @Json(name = "n")
    val n: Int,
    @Json(name = "style")
    val style: ImageStyle,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "scale")
    val scale: ImageScale,
    @Json(name = "create_time")
    val createTime: Long,
    @Json(name = "user_id")
    val userId: Long,
    @Json(name = "redraw_strength")
    val redrawStrength: Int,
) : Parcelable {

    fun toMagicRecord(): MagicRecord {
        // Arguments are positional and follow a different order from this class: redrawStrength
        // comes right after prompt, an empty string and true fill two slots with no source field,
        // and userId is not passed on.
        return MagicRecord(
            id,
            status,
            result,
            prompt,
            redrawStrength,
            img,
            "",
            true,
            modelId,
            n,
            style,
            coin,
            scale,
            createTime
        )
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(status)
        // List is written as its size followed by each item
        out.writeInt(result.size)
        for (item in result) {
            item.writeToParcel(out, flags)
        }
        out.writeString(prompt)
        img.writeToParcel(out, flags)
        out.writeLong(modelId)
        out.writeInt(n)
        // Unlike the other nested objects, style goes through writeParcelable, which also records
        // its class, so the reader needs readParcelable with a class loader instead of a CREATOR.
        out.writeParcelable(style, flags)
        out.writeInt(coin)
        scale.writeToParcel(out, flags)
        out.writeLong(createTime)
        out.writeLong(userId)
        out.writeInt(redrawStrength)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MagicHistory> = MagicHistoryCreator()

    }

    class MagicHistoryCreator : Parcelable.Creator<MagicHistory> {
        override fun createFromParcel(parcel: Parcel): MagicHistory {
            val id = parcel.readLong()
            val status = parcel.readInt()
            val size = parcel.readInt()
            // The count read just before sets both the list's capacity and how many items are
            // read; a count of 0 gives an empty list, and the next read is prompt.
            val result = ArrayList<ServiceImageInfo>(size)
            repeat(size) {
                result.add(ServiceImageInfo.CREATOR.createFromParcel(parcel))
            }
            // Throws if the parcel held a null string here, because prompt is non-null.
            val prompt = parcel.readString()!!
            val img = ServiceImageInfo.CREATOR.createFromParcel(parcel)
            val modelId = parcel.readLong()
            val n = parcel.readInt()
            val style = parcel.readParcelable<ImageStyle>(MagicHistory::class.java.classLoader)
            val coin = parcel.readInt()
            val scale = ImageScale.CREATOR.createFromParcel(parcel)
            val createTime = parcel.readLong()
            val userId = parcel.readLong()
            val redrawStrength = parcel.readInt()
            // writeToParcel always writes a non-null style, and the style!! below throws if
            // readParcelable still returns null.
            return MagicHistory(
                id,
                status,
                result,
                prompt,
                img,
                modelId,
                n,
                style!!,
                coin,
                scale,
                createTime,
                userId,
                redrawStrength
            )
        }

        override fun newArray(size: Int): Array<MagicHistory?> {
            return arrayOfNulls(size)
        }

    }

}
