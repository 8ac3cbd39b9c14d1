/*
 * Carries a single string resource id for a tab title so it can be passed through a Parcel, where
 * the id is written and read as one int. Equality and hash depend on that id alone.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class SimpleTabModel(
    @StringRes val titleResId: Int
) : Parcelable {

    /**
     * Must read exactly the one int that writeToParcel writes, at the same position.
     */
    private constructor(parcel: Parcel) : this(
        titleResId = parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleTabModel> = SimpleTabModelCreator()
    }

    class SimpleTabModelCreator : Parcelable.Creator<SimpleTabModel> {
        override fun createFromParcel(parcel: Parcel): SimpleTabModel {
            return SimpleTabModel(parcel)
        }

        override fun newArray(size: Int): Array<SimpleTabModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is SimpleTabModel) return false

        if (titleResId != other.titleResId) return false

        return true
    }

    /**
     * Hashing only titleResId keeps the hash in step with equals, so models that are equal share a
     * hash.
     */
    override fun hashCode(): Int {
        return titleResId.hashCode()
    }

    override fun toString(): String {
        return "SimpleTabModel(titleResId=$titleResId)"
    }

}
