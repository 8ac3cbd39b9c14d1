/*
 * Holds the list of image styles, the chosen style and two list positions, and flattens them into
 * a Parcel and back. The positions default to -1 and the chosen style to null. writeToParcel and
 * the creator must agree on one field order: list size, each model, a flag int with the optional
 * chosen model, then the two positions. Any change on one side must be mirrored on the other, or
 * every later read is shifted.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

data class ArtRoomStyleState(
    val styleModelList: List<ArtImageStyleModel> = emptyList(),
    val selectedImageStyleModel: ArtImageStyleModel? = null,
    val selectedPosition: Int = -1,
    val scrollToPosition: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Size followed by the items, without per-item null markers
            writeInt(styleModelList.size)
            for (model in styleModelList) {
                // Each model writes its own fields. createFromParcel reads them back with
                // ArtImageStyleModel.CREATOR, so no list entry can come back as null.
                model.writeToParcel(dest, flags)
            }
            if (selectedImageStyleModel != null) {
                writeInt(1) // 非空标识
                selectedImageStyleModel.writeToParcel(dest, flags)
            } else {
                writeInt(0) // 空标识
            }
            // The positions follow the selection block, so their offset depends on whether a
            // chosen model was written.
            writeInt(selectedPosition)
            writeInt(scrollToPosition)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtRoomStyleState> = ArtRoomStyleCreator()
    }

    class ArtRoomStyleCreator : Parcelable.Creator<ArtRoomStyleState> {
        override fun createFromParcel(source: Parcel): ArtRoomStyleState {
            return source.run {
                // This size is the first int written. For example, 3 means three models are read
                // before the selection flag.
                val size = readInt()
                val styleModelList = ArrayList<ArtImageStyleModel>(size)
                repeat(size) {
                    styleModelList.add(ArtImageStyleModel.CREATOR.createFromParcel(source))
                }
                val selectedImageStyleModel: ArtImageStyleModel? =
                    if (readInt() != 0) ArtImageStyleModel.CREATOR.createFromParcel(source) else null
                val selectedPosition = readInt()
                val scrollToPosition = readInt()
                ArtRoomStyleState(
                    styleModelList,
                    selectedImageStyleModel,
                    selectedPosition,
                    scrollToPosition
                )
            }
        }

        override fun newArray(size: Int): Array<ArtRoomStyleState?> {
            return arrayOfNulls(size)
        }
    }
}
