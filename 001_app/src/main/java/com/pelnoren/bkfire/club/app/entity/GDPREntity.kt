/*
 * Carries one boolean flag read from the JSON key is_gdpr_dialog and passes it between Android
 * components as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GDPREntity(@Json(name = "is_gdpr_dialog") val isGdprDialog: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as an int, with true as 1 and false as 0. createFromParcel reads any nonzero
        // value back as true.
        parcel.writeInt(if (isGdprDialog) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GDPREntity> {
        override fun createFromParcel(parcel: Parcel): GDPREntity {
            return GDPREntity(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GDPREntity?> {
            return arrayOfNulls(size)
        }
    }
}
