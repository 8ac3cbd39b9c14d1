/*
 * Holds version-update details that are read from a JSON object with five named keys, and lets
 * them be written to and rebuilt from an Android Parcel.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jc.k_2
import jc.p_2

/**
 * @Description: 版本更新
 */
@p_2(generateAdapter = true)
@Keep
data class Version(
    @k_2(name = "status")
    val status: Int,
    @k_2(name = "latest_version")
    val latestVersion: String,
    @k_2(name = "desc")
    val desc: String,
    @k_2(name = "url")
    val url: String,
    @k_2(name = "title")
    val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five fields in a fixed order that createFromParcel reads back in exactly the same
     * order. Changing one side without the other shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(status)
        writeString(latestVersion)
        writeString(desc)
        writeString(url)
        writeString(title)
    }

    class ParcelCreator : Parcelable.Creator<Version> {
        /**
         * Each string is read with !!, so a Parcel that holds a null where a string is expected
         * throws a NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = Version(
            status = source.readInt(),
            latestVersion = source.readString()!!,
            desc = source.readString()!!,
            url = source.readString()!!,
            title = source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<Version>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = ParcelCreator()
    }
}
