/*
 * Bundles a work id, an ImageScale and two ServiceImageInfo values, the original and the result,
 * for passing through a Parcel. writeToParcel emits them in a fixed sequence: id, scale, original,
 * result. The creator reads them back in that sequence, and each nested object is read by its own
 * CREATOR.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo

data class MagicWorkPublishInfo(
    val workId: Long,
    val scale: ImageScale,
    val originalImageInfo: ServiceImageInfo,
    val resultImageInfo: ServiceImageInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(workId)
            // The scale's fields sit right after the id, so ImageScale.CREATOR must consume
            // exactly what ImageScale.writeToParcel wrote.
            scale.writeToParcel(dest, flags)
            originalImageInfo.writeToParcel(dest, flags)
            // Original goes before result. Both have the same type, so a mismatched order on the
            // read side would silently swap the two images instead of failing.
            resultImageInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagicWorkPublishInfo> = MagicWorkPublishInfoCreator()
    }

    class MagicWorkPublishInfoCreator : Parcelable.Creator<MagicWorkPublishInfo> {
        override fun createFromParcel(source: Parcel): MagicWorkPublishInfo {
            return source.run {
                val workId = readLong()
                val scale = ImageScale.CREATOR.createFromParcel(source)
                val originalImageInfo = ServiceImageInfo.CREATOR.createFromParcel(source)
                // This is the second ServiceImageInfo in the parcel, so it becomes the result
                // image.
                val resultImageInfo = ServiceImageInfo.CREATOR.createFromParcel(source)
                MagicWorkPublishInfo(
                    workId,
                    scale,
                    originalImageInfo,
                    resultImageInfo
                )
            }
        }

        override fun newArray(size: Int): Array<MagicWorkPublishInfo?> {
            return arrayOfNulls(size)
        }
    }
}
