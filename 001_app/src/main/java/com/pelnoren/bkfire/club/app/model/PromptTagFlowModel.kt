package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A single prompt tag with a mutable selected flag, parceled as the tag string followed by the
 * flag as 1 or 0.
 */
data class PromptTagFlowModel(val tag: String, var selected: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PromptTagFlowModel> {
        override fun createFromParcel(parcel: Parcel): PromptTagFlowModel {
            // The tag must not come back null, because !! throws on a null string.
            return PromptTagFlowModel(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PromptTagFlowModel?> {
            return arrayOfNulls(size)
        }
    }
}
