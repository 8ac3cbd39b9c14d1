/*
 * Holds one art history record (prompt, result images, cost fields, scale, style and an optional
 * lora), read from JSON through the annotated keys and passed between Android components as a
 * Parcelable. fromArtworkInfo and toArtworkInfo convert to and from ArtworkInfo field by field.
 * Parceling is positional: writeToParcel and CREATOR.createFromParcel must visit the same fields
 * in the same order with the same encodings, so adding or moving a field means changing both.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.database.entity.ArtworkInfo
import jc.Json
import jc.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtHistory(

    @Json(name = "id")
    val id: Long,

    @Json(name = "status")
    val status: Int,

    @Json(name = "prompt")
    val prompt: String,

    @Json(name = "create_time")
    val createTime: Long,

    @Json(name = "result")
    val result: List<ServiceImageInfo>,

    @Json(name = "coin")
    val coin: Int,

    @Json(name = "n")
    val n: Int,

    @Json(name = "user_id")
    val userId: Long,

    @Json(name = "model_id")
    val modelId: Int,

    @Json(name = "scale")
    val scale: ImageScale,

    @Json(name = "style")
    val imageStyle: ImageStyle,

    @Json(name = "lora")
    val lora: Lora?,

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtHistory> = object : Parcelable.Creator<ArtHistory> {
            override fun createFromParcel(parcel: Parcel): ArtHistory {
                // Reads fields back in exactly the order writeToParcel wrote them. result is
                // rebuilt from its size prefix, so a written size of 3 reads three
                // ServiceImageInfo items. The !! on prompt and style throws if either reads back
                // as null.
                return ArtHistory(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt().let { size ->
                        ArrayList<ServiceImageInfo>(size).apply {
                            repeat(size) {
                                add(ServiceImageInfo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    ImageScale.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(ArtHistory::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else Lora.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ArtHistory?> {
                return arrayOfNulls(size)
            }
        }

        fun fromArtworkInfo(info: ArtworkInfo) = ArtHistory(
            info.id,
            info.status,
            info.prompt,
            info.createTime,
            info.result,
            info.coin,
            info.n,
            info.userId,
            info.modelId,
            info.scale,
            info.imageStyle,
            info.lora
        )
    }

    /**
     * ArtworkInfo takes its arguments in its own positional order, with result third and
     * createTime near the end, so this list must follow that constructor rather than ArtHistory's.
     */
    fun toArtworkInfo() = ArtworkInfo(
        id,
        status,
        result,
        userId,
        prompt,
        "",
        scale,
        n,
        coin,
        modelId,
        imageStyle,
        createTime,
        lora
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(status)
        dest.writeString(prompt)
        dest.writeLong(createTime)
        dest.writeInt(result.size)
        result.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(coin)
        dest.writeInt(n)
        dest.writeLong(userId)
        dest.writeInt(modelId)
        // scale is written inline with no class marker, so the reader must call ImageScale.CREATOR
        // directly. imageStyle goes through writeParcelable, which records its class for
        // readParcelable.
        scale.writeToParcel(dest, flags)
        dest.writeParcelable(imageStyle, flags)
        // 0 marks an absent lora, 1 a following one
        if (lora == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lora.writeToParcel(dest, flags)
        }
    }
}
