/*
 * Holds one generation result decoded from JSON, turns it into the database ArtworkInfo record,
 * and carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same encoding.
 * The results are prefixed with their count, imageStyle goes through writeParcelable with its
 * class name, and the optional lora is sent behind a presence flag.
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
data class ArtGenerate(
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
    @Json(name = "regenerate_type")
    val regenerateType: Int,
    @Json(name = "lora")
    val lora: Lora?,
) : Parcelable {

    /**
     * Copies every field except regenerateType into ArtworkInfo by position, so the argument order
     * must follow ArtworkInfo's constructor.
     */
    fun createArtworkInfo() = ArtworkInfo(id,status,result,userId,prompt,reason,scale,n,coin,
        modelId,imageStyle,createTime, lora)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        parcel.writeInt(result.size)
        result.forEach {
            it.writeToParcel(parcel,flag)
        }
        parcel.writeLong(userId)
        parcel.writeString(prompt)
        // reason may be null, and writeString accepts null while readString returns it. So, unlike
        // lora, it needs no flag.
        parcel.writeString(reason)
        scale.writeToParcel(parcel, flag)
        parcel.writeInt(n)
        parcel.writeInt(coin)
        parcel.writeInt(modelId)
        // writeParcelable records the concrete class name before the data, which is why the reader
        // passes a class loader to rebuild it.
        parcel.writeParcelable(imageStyle,flag)
        parcel.writeLong(createTime)
        parcel.writeInt(regenerateType)
        // 0 marks an absent lora and 1 marks one whose fields follow. The reader checks this int
        // before it calls Lora.CREATOR.
        if(lora == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lora.writeToParcel(parcel,flag)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArtGenerate> {
        override fun createFromParcel(p0: Parcel): ArtGenerate {
            val id = p0.readLong()
            val status = p0.readInt()
            val result = List(p0.readInt()){
                ServiceImageInfo.CREATOR.createFromParcel(p0)
            }
            val userId = p0.readLong()
            // prompt was written as a non-null string, so !! fails only if writeToParcel did not
            // produce the parcel.
            val prompt = p0.readString()!!
            val reason = p0.readString()
            val scale = ImageScale.CREATOR.createFromParcel(p0)
            val n = p0.readInt()
            val coin = p0.readInt()
            val modelId = p0.readInt()
            val imageStyle = p0.readParcelable<ImageStyle>(ArtGenerate::class.java.classLoader)!!
            val createTime = p0.readLong()
            val regenerateType = p0.readInt()
            val lora = if(p0.readInt() == 0){
                null
            }else{
                Lora.CREATOR.createFromParcel(p0)
            }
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
                imageStyle,
                createTime,
                regenerateType,
                lora
            )
        }

        override fun newArray(p0: Int): Array<ArtGenerate?> {
            return arrayOfNulls(p0)
        }
    }
}
