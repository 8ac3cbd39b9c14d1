/*
 * Holds one flag read from the "is_gdpr_dialog" JSON key, and passes it through an Android Parcel
 * as a single int.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GDPREntity(@Json(name = "is_gdpr_dialog") val isGdprDialog: Boolean) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0; createFromParcel treats any nonzero int as true.
        out.writeInt(if (isGdprDialog) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class GDPREntityCreator : Parcelable.Creator<GDPREntity> {
        override fun createFromParcel(parcel: Parcel): GDPREntity {
            return GDPREntity(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GDPREntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GDPREntity> = GDPREntityCreator()
    }


}
