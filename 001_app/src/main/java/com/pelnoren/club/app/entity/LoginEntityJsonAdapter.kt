/*
 * Converts LoginEntity to and from a JSON object with snake_case keys, using the Moshi library.
 * The constructor asks the Moshi instance for one delegate adapter per field type, and these
 * delegates are reused by both directions. fromJson streams the object once, matches each key
 * against a prebuilt options table by index, and decodes the value into a nullable local. After
 * the object is closed it builds LoginEntity and throws if any required key was absent. toJson
 * writes all 25 keys in a fixed order, whatever order they arrived in.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only while the fields below are set up, to resolve the delegate
 * adapters; it is not stored.
 */
class LoginEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginEntity>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson depend on it: "token" is 0, "coin" is 6 and "inviter_user_info" is 24. Inserting or
   * reordering a name shifts every later index, so the branches must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "refresh_token",
      "user_id", "nickname", "email", "header", "coin", "subscribe_status", "expire_time", "vip",
      "external", "purchased", "message_coin", "ad", "interstitial", "recommend_product",
      "comeback_gift", "vip_coin", "task", "register_time", "ab_test_download", "message", "notice",
      "invite_code", "inviter_user_info")

  /**
   * One String delegate serves token, refresh_token, nickname, email, header, ab_test_download and
   * invite_code. The last argument is only a label that Moshi uses when reporting a failed lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Shared by user_id, expire_time and register_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  /**
   * Shared by coin, subscribe_status, message_coin, vip_coin, message and notice.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

  /**
   * Shared by vip, purchased, interstitial and task.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "vip")

  private val userExternalAdapter: JsonAdapter<UserExternal> =
      moshi.adapter(UserExternal::class.java, emptySet(), "userExternal")

  private val userAdInfoAdapter: JsonAdapter<UserAdInfo> = moshi.adapter(UserAdInfo::class.java,
      emptySet(), "userAdInfo")

  /**
   * The declared type is nullable because fromJson stores this result without a null check, so a
   * JSON null for recommend_product becomes a null property.
   */
  private val recommendProductAdapter: JsonAdapter<RecommendProduct?> =
      moshi.adapter(RecommendProduct::class.java, emptySet(), "recommendProduct")

  private val comebackGiftAdapter: JsonAdapter<ComebackGift?> =
      moshi.adapter(ComebackGift::class.java, emptySet(), "comebackGift")

  private val inviterUserInfoAdapter: JsonAdapter<InviterUserInfo?> =
      moshi.adapter(InviterUserInfo::class.java, emptySet(), "inviterUserInfo")

  /**
   * Each local stays null until its key is read, so null here means the key was not seen. If a key
   * appears twice, the later value overwrites the earlier one. A required key sent as JSON null
   * fails inside the loop through unexpectedNull. A required key that is absent fails only after
   * the whole object is read, through missingProperty. For example, {"token":null} fails at token,
   * while {} fails at token during construction.
   */
  override fun fromJson(reader: JsonReader): LoginEntity {
    var token: String? = null
    var refreshToken: String? = null
    var userId: Long? = null
    var nickname: String? = null
    var email: String? = null
    var header_: String? = null
    var coin: Int? = null
    var subscribeStatus: Int? = null
    var expireTime: Long? = null
    var vip: Boolean? = null
    var userExternal: UserExternal? = null
    var purchased: Boolean? = null
    var messageCoin: Int? = null
    var userAdInfo: UserAdInfo? = null
    var interstitial: Boolean? = null
    var recommendProduct: RecommendProduct? = null
    var comebackGift: ComebackGift? = null
    var vipCoin: Int? = null
    var task: Boolean? = null
    var registerTime: Long? = null
    var abTestDownload: String? = null
    var message: Int? = null
    var notice: Int? = null
    var inviteCode: String? = null
    var inviterUserInfo: InviterUserInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // The elvis throw turns an explicit null for a required string into an error that names
        // both the Kotlin property and the JSON key.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        2 -> userId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "user_id", reader)
        3 -> nickname = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nickname", "nickname", reader)
        4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        5 -> header_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
            "header", reader)
        6 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
        7 -> subscribeStatus = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscribeStatus", "subscribe_status", reader)
        8 -> expireTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expireTime", "expire_time", reader)
        9 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip",
            reader)
        10 -> userExternal = userExternalAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userExternal", "external", reader)
        11 -> purchased = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchased", "purchased", reader)
        12 -> messageCoin = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageCoin", "message_coin", reader)
        13 -> userAdInfo = userAdInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userAdInfo", "ad", reader)
        14 -> interstitial = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interstitial", "interstitial", reader)
        // Optional fields take the delegate's result as it is, so an absent key and an explicit
        // null both leave the property null.
        15 -> recommendProduct = recommendProductAdapter.fromJson(reader)
        16 -> comebackGift = comebackGiftAdapter.fromJson(reader)
        17 -> vipCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipCoin",
            "vip_coin", reader)
        18 -> task = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task", "task",
            reader)
        19 -> registerTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("registerTime", "register_time", reader)
        20 -> abTestDownload = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("abTestDownload", "ab_test_download", reader)
        21 -> message = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        22 -> notice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notice", "notice",
            reader)
        23 -> inviteCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("inviteCode", "invite_code", reader)
        24 -> inviterUserInfo = inviterUserInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before any required-field check runs, so all keys have been consumed
    // when those checks run.
    reader.endObject()
    // Every required local is checked here; the three optional ones, recommendProduct,
    // comebackGift and inviterUserInfo, pass through even when they are null.
    return LoginEntity(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        header = header_ ?: throw Util.missingProperty("header_", "header", reader),
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        subscribeStatus = subscribeStatus ?: throw Util.missingProperty("subscribeStatus",
            "subscribe_status", reader),
        expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expire_time", reader),
        vip = vip ?: throw Util.missingProperty("vip", "vip", reader),
        userExternal = userExternal ?: throw Util.missingProperty("userExternal", "external",
            reader),
        purchased = purchased ?: throw Util.missingProperty("purchased", "purchased", reader),
        messageCoin = messageCoin ?: throw Util.missingProperty("messageCoin", "message_coin",
            reader),
        userAdInfo = userAdInfo ?: throw Util.missingProperty("userAdInfo", "ad", reader),
        interstitial = interstitial ?: throw Util.missingProperty("interstitial", "interstitial",
            reader),
        recommendProduct = recommendProduct,
        comebackGift = comebackGift,
        vipCoin = vipCoin ?: throw Util.missingProperty("vipCoin", "vip_coin", reader),
        task = task ?: throw Util.missingProperty("task", "task", reader),
        registerTime = registerTime ?: throw Util.missingProperty("registerTime", "register_time",
            reader),
        abTestDownload = abTestDownload ?: throw Util.missingProperty("abTestDownload",
            "ab_test_download", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        notice = notice ?: throw Util.missingProperty("notice", "notice", reader),
        inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode", "invite_code", reader),
        inviterUserInfo = inviterUserInfo
    )
  }

  /**
   * A null top-level value is rejected here instead of being written as JSON null. Callers that
   * need nulls must wrap the adapter with nullSafe. Nulls held in optional properties are still
   * passed on to their delegates.
   */
  override fun toJson(writer: JsonWriter, value_: LoginEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must come right before the matching delegate call, because JsonWriter pairs a
    // name with the next value written.
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("subscribe_status")
    intAdapter.toJson(writer, value_.subscribeStatus)
    writer.name("expire_time")
    longAdapter.toJson(writer, value_.expireTime)
    writer.name("vip")
    booleanAdapter.toJson(writer, value_.vip)
    writer.name("external")
    userExternalAdapter.toJson(writer, value_.userExternal)
    writer.name("purchased")
    booleanAdapter.toJson(writer, value_.purchased)
    writer.name("message_coin")
    intAdapter.toJson(writer, value_.messageCoin)
    writer.name("ad")
    userAdInfoAdapter.toJson(writer, value_.userAdInfo)
    writer.name("interstitial")
    booleanAdapter.toJson(writer, value_.interstitial)
    // The optional properties go through their delegates even when they are null. Whether a null
    // is emitted or dropped is decided by the delegate and by the writer's settings.
    writer.name("recommend_product")
    recommendProductAdapter.toJson(writer, value_.recommendProduct)
    writer.name("comeback_gift")
    comebackGiftAdapter.toJson(writer, value_.comebackGift)
    writer.name("vip_coin")
    intAdapter.toJson(writer, value_.vipCoin)
    writer.name("task")
    booleanAdapter.toJson(writer, value_.task)
    writer.name("register_time")
    longAdapter.toJson(writer, value_.registerTime)
    writer.name("ab_test_download")
    stringAdapter.toJson(writer, value_.abTestDownload)
    writer.name("message")
    intAdapter.toJson(writer, value_.message)
    writer.name("notice")
    intAdapter.toJson(writer, value_.notice)
    writer.name("invite_code")
    stringAdapter.toJson(writer, value_.inviteCode)
    writer.name("inviter_user_info")
    inviterUserInfoAdapter.toJson(writer, value_.inviterUserInfo)
    // Closing the object completes the single object this method writes for the entity.
    writer.endObject()
  }

  /**
   * The capacity of 33 matches the built string exactly: 21 characters for the prefix, 11 for
   * "LoginEntity" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LoginEntity").append(')') }
}
