/*
 * Describes a weekly ranking made of three lists: integer rewards, rule strings and artwork
 * entries. Each entry carries an optional nickname and image, a coin count and a vip flag. Moshi
 * maps both classes from JSON by their @Json names, and both implement Parcelable by hand.
 * WeeklyTop writes its lists with explicit length prefixes and has each ArtworkInfo write itself
 * inline, so its createFromParcel must read in exactly the same order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WeeklyTop(
    @Json(name = "reward")
    val reward: List<Int>,

    @Json(name = "rules")
    val rules: List<String>,

    @Json(name = "imgs")
    val imgs: List<ArtworkInfo>,
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Keep
    data class ArtworkInfo(
        @Json(name = "nickname")
        val nickname: String?,

        @Json(name = "img")
        val img: String?,

        @Json(name = "coin")
        val coin: Int,

        @Json(name = "vip")
        val vip: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * vip is stored as an int, 1 for true and 0 for false, and it is read back as true for any
         * nonzero value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nickname)
            parcel.writeString(img)
            parcel.writeInt(coin)
            parcel.writeInt(if (vip) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ArtworkInfo> {
            /**
             * Reads in write order: two strings that may come back null, the coin count, then the
             * vip int.
             */
            override fun createFromParcel(parcel: Parcel): ArtworkInfo {
                return ArtworkInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ArtworkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout: the reward count and then each int, then the rules string list, then the imgs
        // count and each entry's fields with no marker of their own. For example, reward [10, 5]
        // writes 2, 10, 5.
        parcel.writeInt(reward.size)
        reward.forEach { parcel.writeInt(it) }
        parcel.writeStringList(rules)
        parcel.writeInt(imgs.size)
        imgs.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<WeeklyTop> {
        /**
         * The counts read here size each list before it is filled. The rules list is asserted
         * non-null because writeStringList was always given a non-null list.
         */
        override fun createFromParcel(parcel: Parcel): WeeklyTop {
            return WeeklyTop(
                parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                },
                parcel.createStringArrayList()!!,
                parcel.readInt().let { size ->
                    ArrayList<ArtworkInfo>(size).apply {
                        // Each call to ArtworkInfo's creator reads exactly one entry's four
                        // values, matching the inline writeToParcel calls.
                        repeat(size) { add(ArtworkInfo.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WeeklyTop?> {
            return arrayOfNulls(size)
        }
    }
}
