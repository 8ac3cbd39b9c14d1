/*
 * Lora holds three strings that Moshi maps from the JSON keys img, name and trigger, and that a
 * Parcel carries in that exact order; createFromParcel must read them in the same order that
 * writeToParcel writes them.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
data class Lora(
    @Json(name = "img")
    val img: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "trigger")
    val trigger: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(img)
        out.writeString(name)
        out.writeString(trigger)
    }

    companion object CREATOR : Parcelable.Creator<Lora> {
        override fun createFromParcel(parcel: Parcel): Lora {
            // Each readString()!! throws a NullPointerException if the parcel yields null at that
            // position, so all three fields stay non-null.
            return Lora(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Lora?> {
            return arrayOfNulls(size)
        }
    }
}
