/*
 * MagicRecord carries one image-generation record with its prompt, input image, result images,
 * style, scale and settings, annotated for JSON field names and packable into an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel form a matched pair: values are written and read back
 * in one fixed sequence, so the two methods must always change together.
 */
package com.pelnoren.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.entity.ImageScale
import com.pelnoren.club.app.entity.ImageStyle
import com.pelnoren.club.app.entity.ServiceImageInfo
import jc.k_2
import jc.p_2

@Keep
@p_2(generateAdapter = true)
data class MagicRecord(
    @k_2(name = "id")
    val id: Long,
    @k_2(name = "status")
    val status: Int,
    @k_2(name = "result")
    val result: MutableList<ServiceImageInfo>,
    @k_2(name = "prompt")
    val prompt: String,
    @k_2(name = "redraw_strength")
    val redrawStrength: Int,
    @k_2(name = "img")
    val img: ServiceImageInfo,
    @k_2(name = "reason")
    val reason: String,
    @k_2(name = "regenerate")
    val regenerate: Boolean,
    @k_2(name = "model_id")
    val modelId: Long,
    @k_2(name = "n")
    val n: Int,
    @k_2(name = "style")
    val style: ImageStyle,
    @k_2(name = "coin")
    val coin: Int,
    @k_2(name = "scale")
    val scale: ImageScale,
    @k_2(name = "create_time")
    val createTime: Long
) : Parcelable {
    /**
     * Returning 0 declares that the packed contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each value is read back positionally, so adding, removing or reordering a write here without
     * the same change in createFromParcel shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(id)
        out.writeInt(status)
        // The result list is written as its size followed by each element
        out.writeInt(result.size)
        for (item in result) {
            item.writeToParcel(out, i)
        }
        out.writeString(prompt)
        out.writeInt(redrawStrength)
        img.writeToParcel(out, i)
        out.writeString(reason)
        // The Boolean is stored as an Int; the reader treats any nonzero value as true.
        out.writeInt(if (regenerate) 1 else 0)
        out.writeLong(modelId)
        out.writeInt(n)
        // style goes through writeParcelable, which also records its class, so the reader needs
        // readParcelable with a class loader; img and scale are written bare and rebuilt through
        // their CREATOR.
        out.writeParcelable(style, i)
        out.writeInt(coin)
        scale.writeToParcel(out, i)
        out.writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagicRecord> = object : Parcelable.Creator<MagicRecord> {
            override fun createFromParcel(parcel: Parcel): MagicRecord {
                return MagicRecord(
                    id = parcel.readLong(),
                    status = parcel.readInt(),
                    result = run {
                        // The count comes first; a count of 2 reads exactly two ServiceImageInfo
                        // entries before prompt, and 0 yields an empty list.
                        val size = parcel.readInt()
                        val list = ArrayList<ServiceImageInfo>(size)
                        var index = 0
                        while (index != size) {
                            list.add(ServiceImageInfo.CREATOR.createFromParcel(parcel))
                            index++
                        }
                        list
                    },
                    prompt = parcel.readString()!!,
                    redrawStrength = parcel.readInt(),
                    img = ServiceImageInfo.CREATOR.createFromParcel(parcel),
                    reason = parcel.readString()!!,
                    regenerate = parcel.readInt() != 0,
                    modelId = parcel.readLong(),
                    n = parcel.readInt(),
                    style = parcel.readParcelable<ImageStyle>(MagicRecord::class.java.classLoader)!!,
                    coin = parcel.readInt(),
                    scale = ImageScale.CREATOR.createFromParcel(parcel),
                    createTime = parcel.readLong(),
                )
            }

            // Supplies an empty, null-filled array for a Parcel holding a sequence of these
            // records.
            override fun newArray(size: Int): Array<MagicRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
