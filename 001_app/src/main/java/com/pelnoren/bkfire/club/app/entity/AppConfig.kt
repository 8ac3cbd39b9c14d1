/*
 * Holds app configuration decoded from JSON: tip texts, discover tabs and banners, invite rewards,
 * a VIP coin count and a Christmas activity. As a Parcelable, it can also be passed between
 * Android components.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi's generated adapter reads each snake_case key into its property. No property is nullable
 * or has a default, so a missing or null key makes parsing fail. The key discover_images fills
 * discoverTabs.
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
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
    @Json(name = "invite_reward") val inviteRewards: List<InviteReward>,
    @Json(name = "art_work_tips") val artworkTips: ArtworkTips,
    @Json(name = "vip_coin") val vipCoin: Int,
    @Json(name = "christmas_activity") val christmasActivity: ChristmasActivity,
): Parcelable
