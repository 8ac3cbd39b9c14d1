/*
 * Describes a batch option with an id, a count and a coin value, read from JSON and passed between
 * components as a Parcelable.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtBatchProduction(
    @Json(name = "id") val id: Long,
    @Json(name = "count") val count: Int,
    @Json(name = "coin") val coin: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtBatchProduction> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(count)
        out.writeInt(coin)
    }

    class Creator : Parcelable.Creator<ArtBatchProduction> {
        override fun createFromParcel(parcel: Parcel): ArtBatchProduction {
            // Kotlin evaluates the arguments left to right, so the reads match the write order of
            // long, int, int, with count read before coin.
            return ArtBatchProduction(parcel.readLong(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ArtBatchProduction?> {
            return arrayOfNulls(size)
        }
    }
}
