/*
 * Holds one image-generation result parsed from JSON, converts it to a MagicRecord for the
 * database, and lets Android pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: each field is written and read back in the same
 * fixed order with no field tags, so adding or reordering a field on one side alone corrupts every
 * later read.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.database.entity.MagicRecord
import jc.Json
import jc.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MagicGenerateResult(
    @Json(name = "id") val id: Long,
    @Json(name = "status") val status: Int,
    @Json(name = "result") val result: List<ServiceImageInfo>,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "redraw_strength") val redrawStrength: Int,
    @Json(name = "img") val img: ServiceImageInfo, //参考图
    @Json(name = "reason") val reason: String,
    @Json(name = "regenerate") val regenerate: Boolean,
    @Json(name = "model_id") val modelId: Long,
    @Json(name = "n") val n: Int,
    @Json(name = "style") val style: ImageStyle,
    @Json(name = "coin") val coin: Int,
    @Json(name = "scale") val scale: ImageScale, //缩放
    @Json(name = "create_time") val createTime: Long
) : Parcelable {
    fun toMagicRecord(): MagicRecord {
        // Arguments are positional, so they must follow MagicRecord's constructor parameter order;
        // neighbouring fields of the same type, such as the Int fields, would swap silently if
        // misordered.
        return MagicRecord(
            id,
            status,
            result,
            prompt,
            redrawStrength,
            img,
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

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeInt(status)
            // size first, then each item without a null marker
            writeInt(result.size)
            result.forEach { it.writeToParcel(this, flags) }
            writeString(prompt)
            writeInt(redrawStrength)
            img.writeToParcel(this, flags)
            writeString(reason)
            // Booleans travel as an Int, 1 or 0; the reader turns any non-zero value back into
            // true.
            writeInt(if (regenerate) 1 else 0)
            writeLong(modelId)
            writeInt(n)
            // Only style goes through writeParcelable, which adds a class header, so the reader
            // must use readParcelable; img and scale are written inline and read back through
            // their CREATORs.
            writeParcelable(style, flags)
            writeInt(coin)
            scale.writeToParcel(this, flags)
            writeLong(createTime)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagicGenerateResult> = object : Parcelable.Creator<MagicGenerateResult> {
            override fun createFromParcel(parcel: Parcel) = MagicGenerateResult(
                parcel.readLong(),
                parcel.readInt(),
                List(parcel.readInt()) { ServiceImageInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readInt(),
                ServiceImageInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readParcelable(MagicGenerateResult::class.java.classLoader)!!,
                parcel.readInt(),
                ImageScale.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
            )

            override fun newArray(size: Int): Array<MagicGenerateResult?> = arrayOfNulls(size)
        }
    }
}
