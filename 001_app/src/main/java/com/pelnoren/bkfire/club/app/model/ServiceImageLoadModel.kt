/*
 * Pairs service image info with a mutable load state and load progress, and parcels the nested
 * info first, followed by the two ints.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo

data class ServiceImageLoadModel(
    val serviceImageInfo: ServiceImageInfo,
    var loadState: Int,
    var loadProgress: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        serviceImageInfo.writeToParcel(out, flags)
        out.writeInt(loadState)
        out.writeInt(loadProgress)
    }

    companion object CREATOR : Parcelable.Creator<ServiceImageLoadModel> {
        override fun createFromParcel(parcel: Parcel): ServiceImageLoadModel {
            val service = ServiceImageInfo.CREATOR.createFromParcel(parcel)
            // State and progress are read only after the nested info has consumed its own fields.
            // Both properties are var, so callers can update them on the same instance.
            val state = parcel.readInt()
            val progress = parcel.readInt()

            return ServiceImageLoadModel(service, state, progress)
        }

        override fun newArray(size: Int): Array<ServiceImageLoadModel?> {
            return arrayOfNulls(size)
        }
    }
}
