/*
 * Models a named prompt tag category made of second-level groups, each holding selectable flow
 * tags. In the Parcel form the name comes first, then the group count, then each group, so CREATOR
 * can read the count and rebuild exactly that many groups.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable

data class PromptTagClassifyModel(
    val name: String,
    val secondClassifyModels: List<PromptTagSecondClassifyModel>
) : Parcelable {

    /**
     * Collects the flow models of every group into one list and counts those marked selected. For
     * groups holding [selected, unselected] and [selected] the result is 2, and with no groups it
     * is 0.
     */
    fun countSelectedFlows(): Int {
        val flows = ArrayList<PromptTagFlowModel>()
        secondClassifyModels.forEach {
            flows += it.flowModels
        }

        var selectedCount = 0
        flows.forEach {
            if (it.selected) {
                selectedCount += 1
            }
        }

        return selectedCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(secondClassifyModels.size)
        secondClassifyModels.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromptTagClassifyModel> {
        override fun createFromParcel(parcel: Parcel): PromptTagClassifyModel {
            val name = parcel.readString()!!
            val classifyNumber = parcel.readInt()
            val secondClassifyModels = ArrayList<PromptTagSecondClassifyModel>(classifyNumber)

            repeat(classifyNumber) {
                secondClassifyModels.add(PromptTagSecondClassifyModel.createFromParcel(parcel))
            }

            return PromptTagClassifyModel(name, secondClassifyModels)
        }

        override fun newArray(size: Int): Array<PromptTagClassifyModel?> {
            return arrayOfNulls(size)
        }
    }
}
