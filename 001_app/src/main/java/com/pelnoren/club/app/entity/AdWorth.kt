/*
 * Holds a single float worth that is read from JSON and passed between Android components as a
 * Parcelable.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdWorth(
    val worth: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdWorth> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only this one float is written, and createFromParcel reads it back with readFloat, so any
     * field added later must be written and read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(worth)
    }

    class Creator : Parcelable.Creator<AdWorth> {
        override fun createFromParcel(parcel: Parcel): AdWorth {
            return AdWorth(parcel.readFloat())
        }

        override fun newArray(size: Int): Array<AdWorth?> {
            return arrayOfNulls(size)
        }
    }
}
