/*
 * Wraps a single float worth so the generated Moshi adapter can read it from JSON and it can
 * travel through a Parcel. @Keep keeps the class through code shrinking.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdWorth(val worth: Float):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(worth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdWorth> {
        override fun createFromParcel(parcel: Parcel): AdWorth {
            // This must mirror writeToParcel, which writes exactly one float.
            return AdWorth(parcel.readFloat())
        }

        override fun newArray(size: Int): Array<AdWorth?> {
            return arrayOfNulls(size)
        }
    }
}
