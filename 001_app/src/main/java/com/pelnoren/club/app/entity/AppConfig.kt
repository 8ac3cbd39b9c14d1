/*
 * Holds app settings read from JSON, where each field maps to a snake_case key, and carries them
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order:
 * version, then three strings, then three string lists, then three object lists, each preceded by
 * its size. Creator.createFromParcel reads them back in exactly that order, so the two methods
 * must change together. The nested Version, DiscoverTab, DiscoverBanner and InviteReward objects
 * are written with their own writeToParcel and read back through their CREATOR.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "version") val version: Version,
    @Json(name = "input_tips") val inputTips: String,
    @Json(name = "prompt_suggest") val promptSuggest: String,
    @Json(name = "chatbot_tips") val chatBotTips: String,
    @Json(name = "img_tips") val imgTips: List<String>,
    @Json(name = "mirror_tips") val mirrorTips: List<String>,
    @Json(name = "report_tips") val reportTips: List<String>,
    @Json(name = "discover_images") val discoverTabs: List<DiscoverTab>,
    @Json(name = "discover_banners") val discoverBanners: List<DiscoverBanner>,
    @Json(name = "invite_reward") val inviteRewards: List<InviteReward>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Version is written inline rather than through writeParcelable, so no class name is
        // stored and the reader must call Version.CREATOR directly.
        version.writeToParcel(out, flags)
        out.writeString(inputTips)
        out.writeString(promptSuggest)
        out.writeString(chatBotTips)
        out.writeStringList(imgTips)
        out.writeStringList(mirrorTips)
        out.writeStringList(reportTips)
        // Each list is written as its size followed by its items.
        out.writeInt(discoverTabs.size)
        for (tab in discoverTabs) {
            tab.writeToParcel(out, flags)
        }
        out.writeInt(discoverBanners.size)
        for (banner in discoverBanners) {
            banner.writeToParcel(out, flags)
        }
        out.writeInt(inviteRewards.size)
        for (reward in inviteRewards) {
            reward.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            val version = Version.CREATOR.createFromParcel(parcel)
            // The !! relies on writeToParcel never writing a null string, so a null read here
            // throws, for example when the read order drifts from the write order.
            val inputTips = parcel.readString()!!
            val promptSuggest = parcel.readString()!!
            val chatBotTips = parcel.readString()!!
            val imgTips = parcel.createStringArrayList()!!
            val mirrorTips = parcel.createStringArrayList()!!
            val reportTips = parcel.createStringArrayList()!!
            // The count also presizes the list: a parcel written with two tabs gives tabCount 2,
            // and exactly two DiscoverTab records are read before the banner count.
            val tabCount = parcel.readInt()
            val discoverTabs = ArrayList<DiscoverTab>(tabCount)
            repeat(tabCount) {
                discoverTabs.add(DiscoverTab.CREATOR.createFromParcel(parcel))
            }
            val bannerCount = parcel.readInt()
            val discoverBanners = ArrayList<DiscoverBanner>(bannerCount)
            repeat(bannerCount) {
                discoverBanners.add(DiscoverBanner.CREATOR.createFromParcel(parcel))
            }
            val rewardCount = parcel.readInt()
            val inviteRewards = ArrayList<InviteReward>(rewardCount)
            repeat(rewardCount) {
                inviteRewards.add(InviteReward.CREATOR.createFromParcel(parcel))
            }
            return AppConfig(
                version, inputTips, promptSuggest, chatBotTips, imgTips, mirrorTips, reportTips,
                discoverTabs, discoverBanners, inviteRewards
            )
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
