/*
 * Converts LoginEntity to and from JSON with Moshi, pairing each snake_case JSON key with a
 * camelCase constructor parameter. On reading, fromJson matches each key to its index in options,
 * decodes the value with one of the delegate adapters built once in the constructor, and keeps the
 * result in a local variable. When the object ends, it builds LoginEntity and throws if a required
 * key was missing. On writing, toJson emits every property under the same keys, in the same order
 * as options. The position of each name in options must stay in step with the numbered branches in
 * fromJson, because the two are linked only by index.
 */
package com.pelnoren.bkfire.club.app.entity

import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Resolves every delegate adapter from the given Moshi once, at construction, and keeps them in
 * fields. Each fromJson call keeps its working state in locals, so calls on one instance share no
 * state through fields.
 */
class LoginEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginEntity>() {
    /**
     * selectName returns a key's position in this list. For example, "token" gives 0, "user_id"
     * gives 2, "sign_info" gives 32 and "christmas_activity" gives 34, and each number is the
     * branch that handles that key in fromJson. Inserting or reordering names shifts the numbers
     * after that point, so every branch from there on would then read the wrong field.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("token", "refresh_token", "user_id", "nickname",
            "email", "header", "cover", "coin", "free_coin", "free_coin_expire_date",
            "free_coin_expire_time", "subscribe_status", "expire_time", "vip", "vip_level",
            "external", "coin_purchased", "purchased", "message_coin", "ad", "interstitial",
            "recommend_product", "comeback_gift", "vip_coin", "task", "register_time", "ab_test_download",
            "ab_test_coin", "message", "notice", "invite_code", "inviter_user_info", "sign_info",
            "ab_test_purchase", "christmas_activity")

    /**
     * One String adapter serves every String property, not only token. The third argument only
     * names the property for the lookup.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * javaPrimitiveType gives the primitive long class, which is never null for Long, so the !!
     * cannot throw here. The same adapter decodes user_id, free_coin_expire_date, expire_time and
     * register_time.
     */
    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "userId")

    /**
     * Shared by all Int properties, from coin through notice.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "coin")

    /**
     * Shared by all Boolean properties: vip, purchased, interstitial and task.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "vip")

    /**
     * Decodes the nested "external" object, which is a required field.
     */
    val userExternalAdapter: JsonAdapter<UserExternal> =
        moshi.adapter(UserExternal::class.java, emptySet(), "userExternal")

    /**
     * Decodes the nested "ad" object into UserAdInfo, which is a required field.
     */
    val userAdInfoAdapter: JsonAdapter<UserAdInfo> =
        moshi.adapter(UserAdInfo::class.java, emptySet(), "userAdInfo")

    /**
     * Typed as nullable, and its result in fromJson is stored without a null check, so
     * recommend_product may be JSON null or left out.
     */
    val recommendProductAdapter: JsonAdapter<RecommendProduct?> =
        moshi.adapter(RecommendProduct::class.java, emptySet(), "recommendProduct")

    /**
     * Nullable in the same way: comeback_gift may be null or left out.
     */
    val comebackGiftAdapter: JsonAdapter<ComebackGift?> =
        moshi.adapter(ComebackGift::class.java, emptySet(), "comebackGift")

    /**
     * Nullable in the same way: inviter_user_info may be null or left out.
     */
    val inviterUserInfoAdapter: JsonAdapter<InviterUserInfo?> =
        moshi.adapter(InviterUserInfo::class.java, emptySet(), "inviterUserInfo")

    /**
     * Typed nullable, but fromJson still rejects a null result for sign_info, so the field is
     * required.
     */
    val checkInInfoAdapter: JsonAdapter<CheckInInfo?> =
        moshi.adapter(CheckInInfo::class.java, emptySet(), "signInfo")

    /**
     * The fourth nullable delegate. christmas_activity may be null or left out.
     */
    val nullableChristmasActivityAdapter: JsonAdapter<ChristmasActivity?> =
        moshi.adapter(ChristmasActivity::class.java, emptySet(), "christmasActivity")

    /**
     * Reads one JSON object in a single pass. Keys may arrive in any order. If a key repeats, the
     * later value overwrites the earlier one. Example: {"coin":5,"foo":1} sets coin to 5 through
     * branch 7, skips "foo" through branch -1, and then throws at construction because token was
     * never set.
     */
    override fun fromJson(reader: JsonReader): LoginEntity {
        // A null local means the key has not been seen yet. For the four optional fields, a
        // missing key and an explicit JSON null both leave the local null, so the two cases look
        // the same afterwards.
        var token: String? = null
        var refreshToken: String? = null
        var userId: Long? = null
        var nickname: String? = null
        var email: String? = null
        var header: String? = null
        var cover: String? = null
        var coin: Int? = null
        var freeCoin: Int? = null
        var freeCoinExpireDate: Long? = null
        var freeCoinExpireTime: Int? = null
        var subscribeStatus: Int? = null
        var expireTime: Long? = null
        var vip: Boolean? = null
        var vipLevel: Int? = null
        var userExternal: UserExternal? = null
        var coinPurchased: Int? = null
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
        var abTestCoin: String? = null
        var message: Int? = null
        var notice: Int? = null
        var inviteCode: String? = null
        var inviterUserInfo: InviterUserInfo? = null
        var signInfo: CheckInInfo? = null
        var abTestPurchase: String? = null
        var christmasActivity: ChristmasActivity? = null
        // The current token must be the start of an object. After this, every name and value is
        // consumed inside the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // Consumes the name only when it matches an entry in options. Otherwise it returns -1
            // and leaves the name in the reader.
            when (reader.selectName(options)) {
                0 -> {
                    // The JSON value for token must not be null. A null is reported through
                    // unexpectedNull with both the property name and the JSON key. A missing key
                    // is reported later, through missingProperty.
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                }

                1 -> {
                    // The same pattern applies to every required field: read with the typed
                    // delegate, then turn a null result into an error that names both the Kotlin
                    // name and the JSON name.
                    refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "refreshToken", "refresh_token", reader
                        )
                }

                2 -> {
                    userId = (longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader))
                }

                3 -> {
                    nickname = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickname", "nickname", reader))
                }

                4 -> {
                    email = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader))
                }

                5 -> {
                    // The error names the property "header_" while the JSON key is "header". The
                    // same pair appears again in the missingProperty check when the object is
                    // built.
                    header = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("header_", "header", reader))
                }

                6 -> {
                    cover = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cover", "cover", reader))
                }

                7 -> {
                    coin = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader))
                }

                8 -> {
                    freeCoin = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "freeCoin", "free_coin", reader
                        ))
                }

                9 -> {
                    freeCoinExpireDate = (longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "freeCoinExpireDate", "free_coin_expire_date", reader
                        ))
                }

                10 -> {
                    freeCoinExpireTime = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "freeCoinExpireTime", "free_coin_expire_time", reader
                        ))
                }

                11 -> {
                    subscribeStatus = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subscribeStatus", "subscribe_status", reader
                        ))
                }

                12 -> {
                    expireTime = (longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expireTime", "expire_time", reader
                        ))
                }

                13 -> {
                    vip = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vip", "vip", reader))
                }

                14 -> {
                    vipLevel = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipLevel", "vip_level", reader))
                }

                15 -> {
                    // Nested decoding goes wholly through userExternalAdapter. Any error from
                    // inside the nested object comes from that adapter, not from this one.
                    userExternal = (userExternalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userExternal", "external", reader))
                }

                16 -> {
                    coinPurchased = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "coinPurchased", "coin_purchased", reader
                        ))
                }

                17 -> {
                    purchased = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchased", "purchased", reader))
                }

                18 -> {
                    messageCoin = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "messageCoin", "message_coin", reader
                        ))
                }

                19 -> {
                    // The JSON key "ad" maps to the property userAdInfo. This branch is index 19
                    // in options.
                    userAdInfo = (userAdInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAdInfo", "ad", reader))
                }

                20 -> {
                    interstitial = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "interstitial", "interstitial", reader
                        ))
                }

                // There is no null check here, so an explicit null stores null. A later duplicate
                // key can also clear a value set by an earlier one.
                21 -> recommendProduct = recommendProductAdapter.fromJson(reader)
                22 -> comebackGift = comebackGiftAdapter.fromJson(reader)
                23 -> {
                    vipCoin = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipCoin", "vip_coin", reader))
                }

                24 -> {
                    task = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("task", "task", reader))
                }

                25 -> {
                    registerTime = (longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "registerTime", "register_time", reader
                        ))
                }

                26 -> {
                    abTestDownload = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "abTestDownload", "ab_test_download", reader
                        ))
                }

                27 -> {
                    abTestCoin = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "abTestCoin", "ab_test_coin", reader
                        ))
                }

                28 -> {
                    message = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader))
                }

                // This branch has no braces but behaves the same as the braced required branches.
                29 -> notice = (intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notice", "notice", reader))

                30 -> {
                    inviteCode = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "inviteCode", "invite_code", reader
                        ))
                }

                // Optional, like recommend_product: the result is stored as read, null included.
                31 -> inviterUserInfo = inviterUserInfoAdapter.fromJson(reader)
                32 -> {
                    // The adapter is typed nullable, but a null result is still turned into an
                    // error, which makes sign_info required.
                    signInfo = (checkInInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "signInfo", "sign_info", reader
                        ))
                }

                33 -> {
                    abTestPurchase = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "abTestPurchase", "ab_test_purchase", reader
                        ))
                }

                // The last index in options. christmas_activity is optional and accepts null.
                34 -> christmasActivity = nullableChristmasActivityAdapter.fromJson(reader)
                -1 -> {
                    // Needed because selectName did not consume an unmatched name. The name must
                    // be skipped before its value, so that any unknown key, whatever its value, is
                    // ignored rather than treated as an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader ends positioned after this object.
        reader.endObject()
        // Required values are checked in parameter order, so only the first missing one is
        // reported. For example, if both token and email are absent, the error names token. The
        // four optional locals are passed through unchanged, even when null.
        return LoginEntity(
            token = (token ?: throw Util.missingProperty("token", "token", reader)),
            refreshToken = (refreshToken ?: throw Util.missingProperty(
                "refreshToken", "refresh_token", reader
            )),
            userId = (userId ?: throw Util.missingProperty(
                "userId", "user_id", reader
            )),
            nickname = (nickname ?: throw Util.missingProperty(
                "nickname", "nickname", reader
            )),
            email = (email ?: throw Util.missingProperty("email", "email", reader)),
            header = (header ?: throw Util.missingProperty("header_", "header", reader)),
            cover = (cover ?: throw Util.missingProperty("cover", "cover", reader)),
            coin = (coin ?: throw Util.missingProperty("coin", "coin", reader)),
            freeCoin = (freeCoin ?: throw Util.missingProperty(
                "freeCoin", "free_coin", reader
            )),
            freeCoinExpireDate = (freeCoinExpireDate ?: throw Util.missingProperty(
                "freeCoinExpireDate", "free_coin_expire_date", reader
            )),
            freeCoinExpireTime = (freeCoinExpireTime ?: throw Util.missingProperty(
                "freeCoinExpireTime", "free_coin_expire_time", reader
            )),
            subscribeStatus = (subscribeStatus ?: throw Util.missingProperty(
                "subscribeStatus", "subscribe_status", reader
            )),
            expireTime = (expireTime ?: throw Util.missingProperty(
                "expireTime", "expire_time", reader
            )),
            vip = (vip ?: throw Util.missingProperty("vip", "vip", reader)),
            vipLevel = (vipLevel ?: throw Util.missingProperty(
                "vipLevel", "vip_level", reader
            )),
            userExternal = (userExternal
                ?: throw Util.missingProperty("userExternal", "external", reader)),
            coinPurchased = (coinPurchased ?: throw Util.missingProperty(
                "coinPurchased", "coin_purchased", reader
            )),
            purchased = (purchased
                ?: throw Util.missingProperty("purchased", "purchased", reader)),
            messageCoin = (messageCoin ?: throw Util.missingProperty(
                "messageCoin", "message_coin", reader
            )),
            userAdInfo = (userAdInfo
                ?: throw Util.missingProperty("userAdInfo", "ad", reader)),
            interstitial = (interstitial ?: throw Util.missingProperty(
                "interstitial", "interstitial", reader
            )),
            recommendProduct = recommendProduct,
            comebackGift = comebackGift,
            vipCoin = (vipCoin
                ?: throw Util.missingProperty("vipCoin", "vip_coin", reader)),
            task = (task ?: throw Util.missingProperty("task", "task", reader)),
            registerTime = (registerTime ?: throw Util.missingProperty(
                "registerTime", "register_time", reader
            )),
            abTestDownload = (abTestDownload ?: throw Util.missingProperty(
                "abTestDownload", "ab_test_download", reader
            )),
            abTestCoin = (abTestCoin
                ?: throw Util.missingProperty("abTestCoin", "ab_test_coin", reader)),
            message = (message
                ?: throw Util.missingProperty("message", "message", reader)),
            notice = (notice
                ?: throw Util.missingProperty("notice", "notice", reader)),
            inviteCode = (inviteCode
                ?: throw Util.missingProperty("inviteCode", "invite_code", reader)),
            inviterUserInfo = inviterUserInfo,
            signInfo = (signInfo
                ?: throw Util.missingProperty("signInfo", "sign_info", reader)),
            abTestPurchase = (abTestPurchase ?: throw Util.missingProperty(
                "abTestPurchase", "ab_test_purchase", reader
            )),
            christmasActivity = christmasActivity,
        )
    }

    /**
     * Writes all 35 keys on every call, in the order of options. Optional values are handed to
     * their nullable delegates as they are, so those delegates decide what a null produces.
     */
    override fun toJson(writer: JsonWriter, value: LoginEntity?) {
        if (value == null) {
            // A null LoginEntity is rejected outright, rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name call below must be followed by exactly one value write. Otherwise the writer
        // sees an unpaired name.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("free_coin")
        intAdapter.toJson(writer, value.freeCoin)
        writer.name("free_coin_expire_date")
        longAdapter.toJson(writer, value.freeCoinExpireDate)
        writer.name("free_coin_expire_time")
        intAdapter.toJson(writer, value.freeCoinExpireTime)
        writer.name("subscribe_status")
        intAdapter.toJson(writer, value.subscribeStatus)
        writer.name("expire_time")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("vip")
        booleanAdapter.toJson(writer, value.vip)
        writer.name("vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("external")
        // The nested object is written by its delegate between this name and the next one.
        userExternalAdapter.toJson(writer, value.userExternal)
        writer.name("coin_purchased")
        intAdapter.toJson(writer, value.coinPurchased)
        writer.name("purchased")
        booleanAdapter.toJson(writer, value.purchased)
        writer.name("message_coin")
        intAdapter.toJson(writer, value.messageCoin)
        writer.name("ad")
        // Uses the short JSON key "ad", matching what fromJson expects at index 19.
        userAdInfoAdapter.toJson(writer, value.userAdInfo)
        writer.name("interstitial")
        booleanAdapter.toJson(writer, value.interstitial)
        writer.name("recommend_product")
        // The first of the four nullable fields. Its value may be null and is passed to the
        // delegate as it is.
        recommendProductAdapter.toJson(writer, value.recommendProduct)
        writer.name("comeback_gift")
        comebackGiftAdapter.toJson(writer, value.comebackGift)
        writer.name("vip_coin")
        intAdapter.toJson(writer, value.vipCoin)
        writer.name("task")
        booleanAdapter.toJson(writer, value.task)
        writer.name("register_time")
        longAdapter.toJson(writer, value.registerTime)
        writer.name("ab_test_download")
        stringAdapter.toJson(writer, value.abTestDownload)
        writer.name("ab_test_coin")
        stringAdapter.toJson(writer, value.abTestCoin)
        writer.name("message")
        intAdapter.toJson(writer, value.message)
        writer.name("notice")
        intAdapter.toJson(writer, value.notice)
        writer.name("invite_code")
        stringAdapter.toJson(writer, value.inviteCode)
        writer.name("inviter_user_info")
        inviterUserInfoAdapter.toJson(writer, value.inviterUserInfo)
        writer.name("sign_info")
        // sign_info is written with the nullable-typed delegate, although fromJson treats the
        // field as required.
        checkInInfoAdapter.toJson(writer, value.signInfo)
        writer.name("ab_test_purchase")
        stringAdapter.toJson(writer, value.abTestPurchase)
        writer.name("christmas_activity")
        // christmas_activity is the last key written. endObject then closes the object opened by
        // beginObject.
        nullableChristmasActivityAdapter.toJson(writer, value.christmasActivity)
        writer.endObject()
    }

    /**
     * Returns the fixed label "GeneratedJsonAdapter(LoginEntity)". The interpolation only inserts
     * a string literal.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${ "LoginEntity" })"
}
