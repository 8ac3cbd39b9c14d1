/*
 * Converts between JSON objects and AppConfig, matching thirteen snake_case keys to its
 * properties. Nested values are read and written by delegate adapters that are fetched from the
 * Moshi instance once at construction and reused on every call; stringAdapter and
 * listOfStringAdapter each serve three fields. fromJson collects each field into a local and
 * builds AppConfig only after the whole object has been read, so a JSON null fails at once while
 * an absent key fails only at the end. toJson writes every field under the same keys in a fixed
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AppConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppConfig>() {
  /**
   * Positions in this list are the branch numbers in fromJson's when, so a new key must be
   * appended here and given a matching branch; inserting one in the middle would shift every later
   * field onto the wrong adapter. The key "discover_images" feeds the discoverTabs property.
   */
  private val options: Options = Options.of("version", "input_tips", "prompt_suggest", "chatbot_tips",
      "img_tips", "mirror_tips", "report_tips", "discover_images", "discover_banners",
      "invite_reward", "art_work_tips", "vip_coin", "christmas_activity")

  /**
   * The annotation set is empty, so a plain adapter for the type is resolved; the last argument is
   * the property name passed along with the lookup.
   */
  private val versionAdapter: JsonAdapter<Version> = moshi.adapter(Version::class.java, emptySet(),
      "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inputTips")

  /**
   * Types.newParameterizedType keeps the element type, so each list item is parsed as a String
   * rather than as an untyped value.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imgTips")

  private val listOfDiscoverTabAdapter: JsonAdapter<List<DiscoverTab>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverTab::class.java), emptySet(),
      "discoverTabs")

  private val listOfDiscoverBannerAdapter: JsonAdapter<List<DiscoverBanner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverBanner::class.java), emptySet(),
      "discoverBanners")

  private val listOfInviteRewardAdapter: JsonAdapter<List<InviteReward>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InviteReward::class.java), emptySet(),
      "inviteRewards")

  private val artworkTipsAdapter: JsonAdapter<ArtworkTips> = moshi.adapter(ArtworkTips::class.java,
      emptySet(), "artworkTips")

  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "vipCoin")

  private val christmasActivityAdapter: JsonAdapter<ChristmasActivity> =
      moshi.adapter(ChristmasActivity::class.java, emptySet(), "christmasActivity")

  /**
   * The capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for
   * AppConfig and 1 for the closing parenthesis, so the builder never grows.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AppConfig").append(')') }

  override fun fromJson(reader: JsonReader): AppConfig {
    // Every local starts as null, meaning the key has not been seen yet; a local that is still
    // null after the loop means its key never appeared.
    var version: Version? = null
    var inputTips: String? = null
    var promptSuggest: String? = null
    var chatBotTips: String? = null
    var imgTips: List<String>? = null
    var mirrorTips: List<String>? = null
    var reportTips: List<String>? = null
    var discoverTabs: List<DiscoverTab>? = null
    var discoverBanners: List<DiscoverBanner>? = null
    var inviteRewards: List<InviteReward>? = null
    var artworkTips: ArtworkTips? = null
    var vipCoin: Int? = null
    var christmasActivity: ChristmasActivity? = null
    reader.beginObject()
    // Reads name/value pairs until the object ends; if a key appears twice, the later value
    // overwrites the earlier one because each branch simply assigns.
    while (reader.hasNext()) {
      // selectName returns the index in options of a matching name and consumes it, or returns -1
      // without consuming anything, which is why the -1 branch calls skipName itself.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name, so unknown keys in the
          // payload are tolerated rather than rejected.
          reader.skipValue()
        }
        // An explicit JSON null is rejected here with unexpectedNull, which names both the Kotlin
        // property and the JSON key, instead of being stored and later reported as absent.
        0 -> version = versionAdapter.fromJson(reader) ?: throw
            unexpectedNull("version", "version", reader)
        1 -> inputTips = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("inputTips", "input_tips", reader)
        2 -> promptSuggest = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("promptSuggest", "prompt_suggest", reader)
        3 -> chatBotTips = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("chatBotTips", "chatbot_tips", reader)
        4 -> imgTips = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("imgTips", "img_tips", reader)
        5 -> mirrorTips = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("mirrorTips", "mirror_tips", reader)
        6 -> reportTips = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("reportTips", "report_tips", reader)
        7 -> discoverTabs = listOfDiscoverTabAdapter.fromJson(reader) ?: throw
            unexpectedNull("discoverTabs", "discover_images", reader)
        8 -> discoverBanners = listOfDiscoverBannerAdapter.fromJson(reader) ?: throw
            unexpectedNull("discoverBanners", "discover_banners", reader)
        9 -> inviteRewards = listOfInviteRewardAdapter.fromJson(reader) ?: throw
            unexpectedNull("inviteRewards", "invite_reward", reader)
        10 -> artworkTips = artworkTipsAdapter.fromJson(reader) ?: throw
            unexpectedNull("artworkTips", "art_work_tips", reader)
        11 -> vipCoin = nullableIntAdapter.fromJson(reader) ?: throw
            unexpectedNull("vipCoin", "vip_coin", reader)
        12 -> christmasActivity = christmasActivityAdapter.fromJson(reader) ?: throw
            unexpectedNull("christmasActivity", "christmas_activity", reader)
      }
    }
    // endObject runs only after the loop has consumed every pair; the absence checks below depend
    // on the whole object having been read.
    reader.endObject()
    // Each absent key throws missingProperty; for example, a payload without "vip_coin" parses
    // every other field and then fails here on vipCoin, so no partly filled AppConfig is ever
    // returned.
    return AppConfig(
        version = version ?: throw missingProperty("version", "version", reader),
        inputTips = inputTips ?: throw missingProperty("inputTips", "input_tips", reader),
        promptSuggest = promptSuggest ?: throw missingProperty("promptSuggest", "prompt_suggest",
            reader),
        chatBotTips = chatBotTips ?: throw missingProperty("chatBotTips", "chatbot_tips", reader),
        imgTips = imgTips ?: throw missingProperty("imgTips", "img_tips", reader),
        mirrorTips = mirrorTips ?: throw missingProperty("mirrorTips", "mirror_tips", reader),
        reportTips = reportTips ?: throw missingProperty("reportTips", "report_tips", reader),
        discoverTabs = discoverTabs ?: throw missingProperty("discoverTabs", "discover_images",
            reader),
        discoverBanners = discoverBanners ?: throw missingProperty("discoverBanners",
            "discover_banners", reader),
        inviteRewards = inviteRewards ?: throw missingProperty("inviteRewards", "invite_reward",
            reader),
        artworkTips = artworkTips ?: throw missingProperty("artworkTips", "art_work_tips", reader),
        vipCoin = vipCoin ?: throw missingProperty("vipCoin", "vip_coin", reader),
        christmasActivity = christmasActivity ?: throw missingProperty("christmasActivity",
            "christmas_activity", reader)
    )
  }

  /**
   * A null AppConfig is refused outright; callers that need to write null must use the nullSafe()
   * wrapper, as the message says.
   */
  override fun toJson(writer: JsonWriter, value: AppConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and every property is always emitted, so
    // output from toJson carries every key that fromJson requires.
    writer.beginObject()
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.name("input_tips")
    stringAdapter.toJson(writer, value.inputTips)
    writer.name("prompt_suggest")
    stringAdapter.toJson(writer, value.promptSuggest)
    writer.name("chatbot_tips")
    stringAdapter.toJson(writer, value.chatBotTips)
    writer.name("img_tips")
    listOfStringAdapter.toJson(writer, value.imgTips)
    writer.name("mirror_tips")
    listOfStringAdapter.toJson(writer, value.mirrorTips)
    writer.name("report_tips")
    listOfStringAdapter.toJson(writer, value.reportTips)
    // The key is "discover_images", not a name taken from discoverTabs, so that it matches the key
    // read in fromJson.
    writer.name("discover_images")
    listOfDiscoverTabAdapter.toJson(writer, value.discoverTabs)
    writer.name("discover_banners")
    listOfDiscoverBannerAdapter.toJson(writer, value.discoverBanners)
    writer.name("invite_reward")
    listOfInviteRewardAdapter.toJson(writer, value.inviteRewards)
    writer.name("art_work_tips")
    artworkTipsAdapter.toJson(writer, value.artworkTips)
    writer.name("vip_coin")
    nullableIntAdapter.toJson(writer, value.vipCoin)
    writer.name("christmas_activity")
    christmasActivityAdapter.toJson(writer, value.christmasActivity)
    writer.endObject()
  }
}
