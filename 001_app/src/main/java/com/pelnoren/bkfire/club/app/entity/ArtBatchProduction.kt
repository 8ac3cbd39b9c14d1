/*
 * Holds one batch option, made of id, count and coin, that Moshi reads from JSON and that Android
 * can pass as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the values in
 * the same order (long, int, int), or fields land in the wrong slots.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArtBatchProduction(
    @Json(name = "id")
    val id: Long,
    @Json(name = "count")
    val count: Int,
    @Json(name = "coin")
    val coin: Int
) : Parcelable {
    /**
     * Returns 0 because only primitive values are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(count)
        dest.writeInt(coin)
    }

    companion object CREATOR : Parcelable.Creator<ArtBatchProduction> {
        override fun createFromParcel(parcel: Parcel): ArtBatchProduction {
            return ArtBatchProduction(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ArtBatchProduction?> {
            return arrayOfNulls(size)
        }
    }
}
