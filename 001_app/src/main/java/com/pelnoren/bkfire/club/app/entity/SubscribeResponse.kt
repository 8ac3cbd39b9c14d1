/*
 * Pairs a weekly and a monthly SubscribeEntity, read from the "week" and "month" JSON keys. It
 * parcels them by letting each entity write its own fields, one after the other.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubscribeResponse(
    @param:Json(name = "week") val week: SubscribeEntity,
    @param:Json(name = "month") val month: SubscribeEntity
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        week.writeToParcel(out, flags)
        month.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubscribeResponse> {
        /**
         * Reads week before month because writeToParcel wrote them in that order, with no marker
         * between the two.
         */
        override fun createFromParcel(parcel: Parcel): SubscribeResponse {
            return SubscribeResponse(
                SubscribeEntity.createFromParcel(parcel),
                SubscribeEntity.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<out SubscribeResponse?> {
            return arrayOfNulls(size)
        }
    }

}
