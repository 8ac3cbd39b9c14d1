/*
 * Packs a ratio, a style, the castCoin value and three optional image paths into a Parcel as six
 * strings in declaration order, and rebuilds them in that same order.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable

data class MagicRetouchParams(val ratio: String,
    val style: String,
    val castCoin: String?,
    val originalImagePath: String?,
    val drawImagePath: String?,
    val drawImageMaskPath: String?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ratio)
        out.writeString(style)
        out.writeString(castCoin)
        out.writeString(originalImagePath)
        out.writeString(drawImagePath)
        out.writeString(drawImageMaskPath)
    }

    companion object CREATOR : Parcelable.Creator<MagicRetouchParams> {
        override fun createFromParcel(parcel: Parcel): MagicRetouchParams {
            // The first two strings back non-null properties, so a null read here throws
            // NullPointerException through !!, while the remaining four may come back as null.
            return MagicRetouchParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MagicRetouchParams?> {
            return arrayOfNulls(size)
        }
    }
}
