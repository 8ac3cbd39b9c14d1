/*
 * Carries one artwork record, with its prompt, status, cost, scale, style, generated images and
 * optional lora, between JSON objects, rows in a Room table and Android Parcels. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any field that is
 * added, removed or reordered must change in both. The companion holds the status codes and the
 * CREATOR that Android uses to rebuild instances.
 */
package com.pelnoren.bkfire.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.converter.Converters
import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.entity.Lora
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

/**
 * Moshi reads and writes this class through ArtworkInfoJsonAdapter. Room stores it in
 * artwork_info, and Converters handles the columns that are not primitives.
 */
@JsonClass(generateAdapter = true)
@Keep
@Entity(tableName = "artwork_info")
@TypeConverters(Converters::class)
data class ArtworkInfo(
    @PrimaryKey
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
    @ColumnInfo(name = "scale")
    @Json(name = "scale")
    val scale: ImageScale,
    @Json(name = "n")
    val n: Int,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "model_id")
    val modelId: Int,
    @ColumnInfo(name = "style")
    @Json(name = "style")
    val imageStyle: ImageStyle,
    @Json(name = "create_time")
    val createTime: Long,
    @Json(name="lora")
    val lora: Lora?,
) : Parcelable {

    /**
     * Each read consumes the next value that writeToParcel wrote, so a mismatch shifts every later
     * field. The !! on prompt and style throws NullPointerException if the Parcel holds null
     * there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        // size followed by the raw items, without per-item null markers
        parcel.readInt().let { size ->
            ArrayList<ServiceImageInfo>(size).apply {
                // A size of 0 yields an empty list. Each item is rebuilt by ServiceImageInfo's
                // creator, which pairs with the item.writeToParcel calls in writeToParcel.
                repeat(size) { add(ServiceImageInfo.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        ImageScale.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ArtworkInfo::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readInt().let {
            // A flag of 0 means writeToParcel stored no lora, and 1 means a Lora follows.
            if(it == 0) null
            else Lora.CREATOR.createFromParcel(parcel)
        }
    )

    companion object {
        // 绘画中
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAILED = 3
        const val STATE_ERROR_RETRY = 4
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<ArtworkInfo> = ArtworkCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        // The count is written first so the constructor knows how many items to read. For example,
        // two images write 2 and then the two items.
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
        // Unlike scale, style goes through writeParcelable, which also records the class. The
        // constructor reads it back with readParcelable.
        parcel.writeParcelable(imageStyle, flags)
        parcel.writeLong(createTime)
        if(lora == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lora.writeToParcel(parcel, flags)
        }
    }

    class ArtworkCreator : Parcelable.Creator<ArtworkInfo> {
        override fun createFromParcel(parcel: Parcel): ArtworkInfo {
            return  ArtworkInfo(parcel)
        }

        override fun newArray(size: Int): Array<ArtworkInfo?> {
            return arrayOfNulls(size)
        }
    }
}
