/*
 * Carries an art image style along with its id, pin flag, pin time and serviceSort value, and
 * flattens them into a Parcel. The nested style is written and read through its own Parcelable
 * code, between the id and the pin flag. The read order in CREATOR must therefore stay identical
 * to the write order.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

data class ArtImageStyleModel (
    val styleId: Long,
    val imageStyle: ArtImageStyle,
    val pinned: Boolean,
    val pinnedTime: Long,
    val serviceSort: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(styleId)
        imageStyle.writeToParcel(out, flags)
        out.writeInt(if (pinned) 1 else 0)
        out.writeLong(pinnedTime)
        out.writeInt(serviceSort)
    }

    companion object CREATOR : Parcelable.Creator<ArtImageStyleModel> {
        override fun createFromParcel(parcel: Parcel): ArtImageStyleModel {
            val styleId = parcel.readLong()
            val imageStyle = ArtImageStyle.CREATOR.createFromParcel(parcel)
            // The pin flag was written as the int 1 or 0, so nonzero reads back as true.
            val pinned = parcel.readInt() != 0
            val pinnedTime = parcel.readLong()
            val serviceSort = parcel.readInt()

            return ArtImageStyleModel(styleId, imageStyle, pinned, pinnedTime, serviceSort)
        }

        override fun newArray(size: Int): Array<ArtImageStyleModel?> {
            return arrayOfNulls(size)
        }
    }
}
