/*
 * Carries an artwork id, an index and that artwork's ServiceImageInfo through a Parcel. The fields
 * are written as a long, an int, then the image info's own fields, and createFromParcel reads them
 * in the same order.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo

data class ArtworkPublishInfo(
    val artworkId: Long,
    val index: Int,
    val serviceImageInfo: ServiceImageInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(artworkId)
            writeInt(index)
            // The image info writes straight into the same parcel with no null marker, so it must
            // be read back with ServiceImageInfo.CREATOR at exactly this point.
            serviceImageInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtworkPublishInfo> = ArtworkPublishInfoCreator()
    }

    class ArtworkPublishInfoCreator : Parcelable.Creator<ArtworkPublishInfo> {
        override fun createFromParcel(source: Parcel): ArtworkPublishInfo {
            return source.run {
                val artworkId = readLong()
                val index = readInt()
                // This is read third because it was written after the id and index; reading it
                // earlier would misread the id.
                val serviceImageInfo = ServiceImageInfo.CREATOR.createFromParcel(source)
                ArtworkPublishInfo(
                    artworkId,
                    index,
                    serviceImageInfo
                )
            }
        }

        override fun newArray(size: Int): Array<ArtworkPublishInfo?> {
            return arrayOfNulls(size)
        }
    }
}
