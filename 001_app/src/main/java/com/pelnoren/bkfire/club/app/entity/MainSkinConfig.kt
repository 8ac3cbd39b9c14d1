/*
 * Holds skin settings in which every property has a default, so it can be built empty or from
 * partial JSON through Moshi's generated adapter. It is Parcelable, and writeToParcel and CREATOR
 * use the same fixed order: string, int, string.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainSkinConfig(
    val skinName: String = "",
    val bottomNavigationViewDecorateMarginBottom: Int = 0,
    val toolbarTitlePag: String = ""
) : Parcelable {
    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        // Order must match createFromParcel: skinName, then the margin int, then toolbarTitlePag.
        dest.writeString(skinName)
        dest.writeInt(bottomNavigationViewDecorateMarginBottom)
        dest.writeString(toolbarTitlePag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainSkinConfig> =
            object : Parcelable.Creator<MainSkinConfig> {
                // Both strings are forced with !!, so a null in either string slot throws
                // NullPointerException.
                override fun createFromParcel(`in`: Parcel): MainSkinConfig {
                    return MainSkinConfig(
                        `in`.readString()!!, `in`.readInt(), `in`.readString() !!
                    )
                }

                override fun newArray(size: Int): Array<MainSkinConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
