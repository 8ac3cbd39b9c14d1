/*
 * Holds an entry with an image, a name and a trigger string, each read from a JSON key of the same
 * name. It is passed between Android components as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Lora(
    @Json(name = "img")
    val img: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "trigger")
    val trigger: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(img)
        dest.writeString(name)
        dest.writeString(trigger)
    }

    companion object CREATOR : Parcelable.Creator<Lora> {
        /**
         * Reads img, name and trigger in write order; a null string makes the !! check throw.
         */
        override fun createFromParcel(source: Parcel) = Lora(source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Lora>(size)
    }
}
