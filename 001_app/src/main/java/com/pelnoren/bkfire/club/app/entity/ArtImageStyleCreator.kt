/*
 * Rebuilds an ArtImageStyle from a Parcel by reading id, name, img, the config, then a count
 * followed by that many Lora records, matching the order writeToParcel used.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

class ArtImageStyleCreator : Parcelable.Creator<ArtImageStyle> {
    override fun createFromParcel(parcel: Parcel): ArtImageStyle {
        val id = parcel.readLong()
        // The !! throws if the parcel holds a null string, because name and img cannot be null.
        val name = parcel.readString()!!
        val img = parcel.readString()!!
        val defaultConfig = StyleAdvanceFeature.CREATOR.createFromParcel(parcel)
        val loraSize = parcel.readInt()
        // The list's starting capacity is set to the count that was read.
        val loraList = ArrayList<Lora>(loraSize)
        repeat(loraSize) {
            loraList.add(Lora.CREATOR.createFromParcel(parcel))
        }
        return ArtImageStyle(
            id,
            name,
            img,
            defaultConfig,
            loraList
        )
    }

    override fun newArray(size: Int): Array<ArtImageStyle?> {
        return arrayOfNulls(size)
    }
}
