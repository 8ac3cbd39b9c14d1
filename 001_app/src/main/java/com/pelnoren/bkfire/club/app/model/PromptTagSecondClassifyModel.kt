/*
 * Groups flow tags under a second-level name and parcels them as a length-prefixed list: the name,
 * the number of tags, then each tag written by its own writeToParcel.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable

data class PromptTagSecondClassifyModel(
    val name: String,
    val flowModels: List<PromptTagFlowModel>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(flowModels.size)
        flowModels.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromptTagSecondClassifyModel> {
        override fun createFromParcel(parcel: Parcel): PromptTagSecondClassifyModel {
            val name = parcel.readString()!!
            // This count decides how many tag records are consumed next. If it did not match the
            // written size, later fields in the enclosing parcel would be read from the wrong
            // position.
            val flowNumber = parcel.readInt()
            val flowModels = ArrayList<PromptTagFlowModel>(flowNumber)

            repeat(flowNumber) {
                flowModels.add(PromptTagFlowModel.createFromParcel(parcel))
            }

            return PromptTagSecondClassifyModel(name, flowModels)
        }

        override fun newArray(size: Int): Array<PromptTagSecondClassifyModel?> {
            return arrayOfNulls(size)
        }
    }
}
