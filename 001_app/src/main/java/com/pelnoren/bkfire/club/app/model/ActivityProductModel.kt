/*
 * Bundles an activity product with a countdown visibility flag and optional countdown text so that
 * the three travel together through a Parcel. writeToParcel writes the product, then the flag,
 * then the text. CREATOR reads them back in that same order, so any change on one side must be
 * mirrored on the other.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ActivityProduct

data class ActivityProductModel(
    val activityProduct: ActivityProduct,
    val activityProductCountDownVisibility: Boolean,
    val activityProductCountDown: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        activityProduct.writeToParcel(out, flags)
        out.writeInt(if (activityProductCountDownVisibility) 1 else 0)
        out.writeString(activityProductCountDown)
    }

    companion object CREATOR: Parcelable.Creator<ActivityProductModel> {
        override fun createFromParcel(parcel: Parcel): ActivityProductModel {
            val activityProduct = ActivityProduct.CREATOR.createFromParcel(parcel)
            // Any nonzero int counts as visible, matching the 1 or 0 written for the flag.
            val activityProductCountDownVisibility = parcel.readInt() != 0
            val activityProductCountDown = parcel.readString()
            return ActivityProductModel(activityProduct, activityProductCountDownVisibility, activityProductCountDown)
        }

        override fun newArray(size: Int): Array<ActivityProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
