/*
 * Holds one history entry parsed by Moshi from JSON, and lets it cross an Android Parcel or become
 * a database MagicRecord. writeToParcel and CREATOR.createFromParcel must stay in step. Both
 * handle the fields in the same fixed order. The result list and the optional mask each carry an
 * integer prefix before their data.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
    @Json(name = "mask")
    val mask: ServiceImageInfo?,
    @Json(name = "img_type")
    val imgType: Int,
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
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MagicHistory> {
            override fun createFromParcel(source: Parcel) = MagicHistory(
                source.readLong(),
                source.readInt(),
                mutableListOf<ServiceImageInfo>().apply {
                    // The count written by writeToParcel comes first, so an empty result list
                    // writes 0 and reads back as an empty list.
                    repeat(source.readInt()) {
                        add(ServiceImageInfo.CREATOR.createFromParcel(source))
                    }
                },
                source.readString()!!,
                ServiceImageInfo.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ServiceImageInfo.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readParcelable<ImageStyle>(MagicHistory::class.java.classLoader)!!,
                source.readInt(),
                ImageScale.CREATOR.createFromParcel(source),
                source.readLong(),
                source.readLong(),
                source.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<MagicHistory>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(status)
        out.writeInt(result.size)
        result.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(prompt)
        img.writeToParcel(out, flags)
        // Without this flag, the reader could not tell whether the next bytes belong to a mask or
        // to imgType.
        if (mask == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mask.writeToParcel(out, flags)
        }
        out.writeInt(imgType)
        out.writeLong(modelId)
        out.writeInt(n)
        // Only style goes through writeParcelable, which also records its class. So it must be
        // read back with readParcelable and a class loader rather than through a CREATOR.
        out.writeParcelable(style, flags)
        out.writeInt(coin)
        scale.writeToParcel(out, flags)
        out.writeLong(createTime)
        out.writeLong(userId)
        out.writeInt(redrawStrength)
    }

    /**
     * Arguments are positional and must follow MagicRecord's constructor order. userId is not
     * passed. An empty string and true fill two parameters that have no field here.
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
            "",
            true,
            modelId, // 模型 id
            n, // 图像数
            style, // 风格
            coin, // 消耗的币
            scale,
            createTime // 创建时间
        )
    }
}
