/*
 * Holds a magic id and three button-visibility flags, defaulting to 0 and false so callers can
 * pass only the values they need, and parcels them as a long followed by three ints.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable

data class MagicDetailParams(
    val magicId: Long = 0,
    val deleteBtnVisible: Boolean = false,
    val closeBtnVisible: Boolean = false,
    val tryAgainBtnVisible: Boolean = false): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(magicId)
        out.writeInt(if (deleteBtnVisible) 1 else 0)
        out.writeInt(if (closeBtnVisible) 1 else 0)
        out.writeInt(if (tryAgainBtnVisible) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<MagicDetailParams> {
        override fun createFromParcel(parcel: Parcel): MagicDetailParams {
            // Kotlin evaluates these arguments left to right, so the reads consume the long and
            // then the delete, close and try-again flags in the order writeToParcel wrote them.
            return MagicDetailParams(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MagicDetailParams?> {
            return arrayOfNulls(size)
        }
    }
}
