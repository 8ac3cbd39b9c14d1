/*
 * Converts between JSON objects and UserInfo values through Moshi. Construction resolves one
 * delegate adapter per value type from the given Moshi instance, and both directions share those
 * delegates. Reading matches each key against a fixed name table and stores the decoded value in a
 * nullable local slot. It builds UserInfo only after the object is closed and every required slot
 * has been checked. Writing emits the same thirty keys in the same order as the name table. Only
 * inviter_user_info may be absent or null on input; any other missing key, or one holding JSON
 * null, raises an exception.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes the Moshi instance only to look up the delegate adapters below; it is a plain constructor
 * parameter, so no reference to it is kept after construction.
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so the when branches
     * depend on this exact order: user_id is 0, nickname is 1, and so on up to ab_test_purchase at
     * 29. Inserting or reordering a name here shifts every later index and routes values into the
     * wrong locals without any error.
     */
    val options: Options = Options.of(
        "user_id", "nickname", "email", "header", "cover", "coin", "free_coin",
        "free_coin_expire_date", "free_coin_expire_time", "subscribe_status",
        "expire_time", "vip", "vip_level", "external", "coin_purchased", "purchased",
        "message_coin", "ad", "interstitial", "task", "vip_coin", "register_time",
        "ab_test_download", "ab_test_coin", "message", "notice", "invite_code",
        "inviter_user_info", "sign_info", "ab_test_purchase"
    )

    /**
     * Long delegate shared by user_id, free_coin_expire_date, expire_time and register_time. The
     * last argument is only the name Moshi uses when reporting a lookup failure, so the userId
     * label does not limit which fields use this adapter.
     */
    val userIdAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "userId")
    /**
     * String delegate for every text key: nickname, email, header, cover, ab_test_download,
     * ab_test_coin, invite_code and ab_test_purchase.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "nickname")
    /**
     * Int delegate for the ten integer keys: coin, free_coin, free_coin_expire_time,
     * subscribe_status, vip_level, coin_purchased, message_coin, vip_coin, message and notice.
     */
    val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "coin")
    /**
     * Boolean delegate for vip, purchased, interstitial and task.
     */
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "vip")
    /**
     * Nested objects are decoded by whatever adapter Moshi supplies for each type, so their key
     * mapping lives outside this class; the JSON key for this one is external.
     */
    val userExternalAdapter = moshi.adapter<UserExternal>(
        UserExternal::class.java, emptySet(), "userExternal"
    )
    val userAdInfoAdapter = moshi.adapter<UserAdInfo>(UserAdInfo::class.java, emptySet(), "userAdInfo")
    val inviterUserInfoAdapter = moshi.adapter<InviterUserInfo>(
        InviterUserInfo::class.java, emptySet(), "inviterUserInfo"
    )
    /**
     * The JSON key sign_info decodes into a CheckInInfo stored as signInfo.
     */
    val checkInInfoAdapter = moshi.adapter<CheckInInfo>(
        CheckInInfo::class.java, emptySet(), "signInfo"
    )

    /**
     * Reads one JSON object into a UserInfo in two phases. The loop fills locals as keys arrive,
     * in any order. The checks after endObject then turn each still-null required local into a
     * missingProperty error. Example: an object with every required key except cover leaves cover
     * null, so the loop finishes normally and missingProperty("cover", "cover") is thrown. The
     * shown code never returns null; every failure is an exception.
     */
    override fun fromJson(jsonReader: JsonReader): UserInfo? {
        // The reader must be positioned at an object; a top-level JSON null or array makes
        // beginObject throw instead of yielding null.
        jsonReader.beginObject()
        // Each local starts null to mean not yet seen. If a key appears twice, the later value
        // overwrites the earlier one, so the last occurrence wins.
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
        var task: Boolean? = null
        var vipCoin: Int? = null
        var registerTime: Long? = null
        var abTestDownload: String? = null
        var abTestCoin: String? = null
        var message: Int? = null
        var notice: Int? = null
        var inviteCode: String? = null
        var inviterUserInfo: InviterUserInfo? = null
        var signInfo: CheckInInfo? = null
        var abTestPurchase: String? = null

        while (jsonReader.hasNext()) {
            // When the key matches an entry of options, selectName consumes it and returns its
            // index. On no match it returns -1 without consuming the name, which is why the -1
            // branch calls skipName first.
            when (jsonReader.selectName(options)) {
                0 -> {
                    userId = userIdAdapter.fromJson(jsonReader)
                    // A key that is present but holds JSON null is rejected at once with
                    // unexpectedNull, which carries the property name, the JSON key and the
                    // reader's position. The same pattern repeats in every branch below except 27.
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", jsonReader)
                    }
                    // Leaving the when early here has the same effect as falling through, because
                    // nothing follows the when inside the loop body.
                    continue
                }
                1 -> {
                    nickname = stringAdapter.fromJson(jsonReader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", jsonReader)
                    }
                }
                2 -> {
                    email = stringAdapter.fromJson(jsonReader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", jsonReader)
                    }
                }
                3 -> {
                    header = stringAdapter.fromJson(jsonReader)
                    if (header == null) {
                        throw Util.unexpectedNull("header_", "header", jsonReader)
                    }
                }
                4 -> {
                    cover = stringAdapter.fromJson(jsonReader)
                    if (cover == null) {
                        throw Util.unexpectedNull("cover", "cover", jsonReader)
                    }
                }
                5 -> {
                    // Int fields need a JSON number that fits in Int; the reader throws on a
                    // larger value instead of wrapping it.
                    coin = intAdapter.fromJson(jsonReader)
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", jsonReader)
                    }
                }
                6 -> {
                    freeCoin = intAdapter.fromJson(jsonReader)
                    if (freeCoin == null) {
                        throw Util.unexpectedNull("freeCoin", "free_coin", jsonReader)
                    }
                }
                7 -> {
                    // Read with the Long delegate, like expire_time and register_time, so these
                    // values are not limited to the Int range that free_coin_expire_time and the
                    // other int fields share.
                    freeCoinExpireDate = userIdAdapter.fromJson(jsonReader)
                    if (freeCoinExpireDate == null) {
                        throw Util.unexpectedNull(
                            "freeCoinExpireDate", "free_coin_expire_date", jsonReader
                        )
                    }
                }
                8 -> {
                    freeCoinExpireTime = intAdapter.fromJson(jsonReader)
                    if (freeCoinExpireTime == null) {
                        throw Util.unexpectedNull(
                            "freeCoinExpireTime", "free_coin_expire_time", jsonReader
                        )
                    }
                }
                9 -> {
                    subscribeStatus = intAdapter.fromJson(jsonReader)
                    if (subscribeStatus == null) {
                        throw Util.unexpectedNull(
                            "subscribeStatus", "subscribe_status", jsonReader
                        )
                    }
                }
                10 -> {
                    expireTime = userIdAdapter.fromJson(jsonReader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expire_time", jsonReader)
                    }
                }
                11 -> {
                    vip = booleanAdapter.fromJson(jsonReader)
                    if (vip == null) {
                        throw Util.unexpectedNull("vip", "vip", jsonReader)
                    }
                }
                12 -> {
                    vipLevel = intAdapter.fromJson(jsonReader)
                    if (vipLevel == null) {
                        throw Util.unexpectedNull("vipLevel", "vip_level", jsonReader)
                    }
                }
                13 -> {
                    // The nested adapter consumes the whole sub-object, leaving the reader at the
                    // next key of this object.
                    userExternal = userExternalAdapter.fromJson(jsonReader)
                    if (userExternal == null) {
                        throw Util.unexpectedNull("userExternal", "external", jsonReader)
                    }
                }
                14 -> {
                    coinPurchased = intAdapter.fromJson(jsonReader)
                    if (coinPurchased == null) {
                        throw Util.unexpectedNull("coinPurchased", "coin_purchased", jsonReader)
                    }
                }
                15 -> {
                    purchased = booleanAdapter.fromJson(jsonReader)
                    if (purchased == null) {
                        throw Util.unexpectedNull("purchased", "purchased", jsonReader)
                    }
                }
                16 -> {
                    messageCoin = intAdapter.fromJson(jsonReader)
                    if (messageCoin == null) {
                        throw Util.unexpectedNull("messageCoin", "message_coin", jsonReader)
                    }
                }
                17 -> {
                    userAdInfo = userAdInfoAdapter.fromJson(jsonReader)
                    if (userAdInfo == null) {
                        throw Util.unexpectedNull("userAdInfo", "ad", jsonReader)
                    }
                }
                18 -> {
                    interstitial = booleanAdapter.fromJson(jsonReader)
                    if (interstitial == null) {
                        throw Util.unexpectedNull("interstitial", "interstitial", jsonReader)
                    }
                }
                19 -> {
                    task = booleanAdapter.fromJson(jsonReader)
                    if (task == null) {
                        throw Util.unexpectedNull("task", "task", jsonReader)
                    }
                }
                20 -> {
                    vipCoin = intAdapter.fromJson(jsonReader)
                    if (vipCoin == null) {
                        throw Util.unexpectedNull("vipCoin", "vip_coin", jsonReader)
                    }
                }
                21 -> {
                    registerTime = userIdAdapter.fromJson(jsonReader)
                    if (registerTime == null) {
                        throw Util.unexpectedNull("registerTime", "register_time", jsonReader)
                    }
                }
                22 -> {
                    abTestDownload = stringAdapter.fromJson(jsonReader)
                    if (abTestDownload == null) {
                        throw Util.unexpectedNull("abTestDownload", "ab_test_download", jsonReader)
                    }
                }
                23 -> {
                    abTestCoin = stringAdapter.fromJson(jsonReader)
                    if (abTestCoin == null) {
                        throw Util.unexpectedNull("abTestCoin", "ab_test_coin", jsonReader)
                    }
                }
                24 -> {
                    message = intAdapter.fromJson(jsonReader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", jsonReader)
                    }
                }
                25 -> {
                    notice = intAdapter.fromJson(jsonReader)
                    if (notice == null) {
                        throw Util.unexpectedNull("notice", "notice", jsonReader)
                    }
                }
                26 -> {
                    inviteCode = stringAdapter.fromJson(jsonReader)
                    if (inviteCode == null) {
                        throw Util.unexpectedNull("inviteCode", "invite_code", jsonReader)
                    }
                }
                // inviter_user_info is the one optional key. A JSON null is accepted here, and the
                // key is left out of the required checks after the loop, so
                // UserInfo.inviterUserInfo can be null either way.
                27 -> {
                    inviterUserInfo = inviterUserInfoAdapter.fromJson(jsonReader)
                }
                28 -> {
                    signInfo = checkInInfoAdapter.fromJson(jsonReader)
                    if (signInfo == null) {
                        throw Util.unexpectedNull("signInfo", "sign_info", jsonReader)
                    }
                }
                29 -> {
                    abTestPurchase = stringAdapter.fromJson(jsonReader)
                    if (abTestPurchase == null) {
                        throw Util.unexpectedNull("abTestPurchase", "ab_test_purchase", jsonReader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays, so extra keys in the input do not stop parsing.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        // The required checks come after endObject, so a missing key is reported only once the
        // whole object, including any unknown keys after it, has been consumed.
        jsonReader.endObject()

        // The checks run in options order and the first failure is thrown. For example, a body
        // missing both email and coin reports email.
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", jsonReader)
        }
        if (nickname == null) {
            throw Util.missingProperty("nickname", "nickname", jsonReader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", jsonReader)
        }
        if (header == null) {
            throw Util.missingProperty("header_", "header", jsonReader)
        }
        if (cover == null) {
            throw Util.missingProperty("cover", "cover", jsonReader)
        }
        if (coin == null) {
            throw Util.missingProperty("coin", "coin", jsonReader)
        }
        if (freeCoin == null) {
            throw Util.missingProperty("freeCoin", "free_coin", jsonReader)
        }
        if (freeCoinExpireDate == null) {
            throw Util.missingProperty(
                "freeCoinExpireDate", "free_coin_expire_date", jsonReader
            )
        }
        if (freeCoinExpireTime == null) {
            throw Util.missingProperty(
                "freeCoinExpireTime", "free_coin_expire_time", jsonReader
            )
        }
        if (subscribeStatus == null) {
            throw Util.missingProperty(
                "subscribeStatus", "subscribe_status", jsonReader
            )
        }
        if (expireTime == null) {
            throw Util.missingProperty("expireTime", "expire_time", jsonReader)
        }
        if (vip == null) {
            throw Util.missingProperty("vip", "vip", jsonReader)
        }
        if (vipLevel == null) {
            throw Util.missingProperty("vipLevel", "vip_level", jsonReader)
        }
        if (userExternal == null) {
            throw Util.missingProperty("userExternal", "external", jsonReader)
        }
        if (coinPurchased == null) {
            throw Util.missingProperty("coinPurchased", "coin_purchased", jsonReader)
        }
        if (purchased == null) {
            throw Util.missingProperty("purchased", "purchased", jsonReader)
        }
        if (messageCoin == null) {
            throw Util.missingProperty("messageCoin", "message_coin", jsonReader)
        }
        if (userAdInfo == null) {
            throw Util.missingProperty("userAdInfo", "ad", jsonReader)
        }
        if (interstitial == null) {
            throw Util.missingProperty("interstitial", "interstitial", jsonReader)
        }
        if (task == null) {
            throw Util.missingProperty("task", "task", jsonReader)
        }
        if (vipCoin == null) {
            throw Util.missingProperty("vipCoin", "vip_coin", jsonReader)
        }
        if (registerTime == null) {
            throw Util.missingProperty("registerTime", "register_time", jsonReader)
        }
        if (abTestDownload == null) {
            throw Util.missingProperty(
                "abTestDownload", "ab_test_download", jsonReader
            )
        }
        if (abTestCoin == null) {
            throw Util.missingProperty("abTestCoin", "ab_test_coin", jsonReader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", jsonReader)
        }
        if (notice == null) {
            throw Util.missingProperty("notice", "notice", jsonReader)
        }
        if (inviteCode == null) {
            throw Util.missingProperty("inviteCode", "invite_code", jsonReader)
        }
        // The checks go from inviteCode straight to signInfo, because inviterUserInfo has no
        // presence requirement.
        if (signInfo == null) {
            throw Util.missingProperty("signInfo", "sign_info", jsonReader)
        }
        if (abTestPurchase == null) {
            throw Util.missingProperty(
                "abTestPurchase", "ab_test_purchase", jsonReader
            )
        }
        // Every required local has been smart-cast to a non-null type by the throws above.
        // inviterUserInfo is passed exactly as read, possibly null.
        return UserInfo(
            userId = userId,
            nickname = nickname,
            email = email,
            header = header,
            cover = cover,
            coin = coin,
            freeCoin = freeCoin,
            freeCoinExpireDate = freeCoinExpireDate,
            freeCoinExpireTime = freeCoinExpireTime,
            subscribeStatus = subscribeStatus,
            expireTime = expireTime,
            vip = vip,
            vipLevel = vipLevel,
            userExternal = userExternal,
            coinPurchased = coinPurchased,
            purchased = purchased,
            messageCoin = messageCoin,
            userAdInfo = userAdInfo,
            interstitial = interstitial,
            task = task,
            vipCoin = vipCoin,
            registerTime = registerTime,
            abTestDownload = abTestDownload,
            abTestCoin = abTestCoin,
            message = message,
            notice = notice,
            inviteCode = inviteCode,
            inviterUserInfo = inviterUserInfo,
            signInfo = signInfo,
            abTestPurchase = abTestPurchase
        )
    }

    /**
     * Writes every property under the same JSON keys that fromJson reads, in options order, so the
     * output carries each key fromJson requires. A null UserInfo is refused outright; callers that
     * must write null need to wrap this adapter with nullSafe, as the message says.
     */
    override fun toJson(jsonWriter: JsonWriter, userInfo: UserInfo?) {
        if (userInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // JsonWriter expects each name call to be followed by exactly one value before the next
        // name. Each pair below keeps that pattern, with the delegate writing the value.
        jsonWriter.beginObject()
        jsonWriter.name("user_id")
        // The same Long delegate also writes free_coin_expire_date, expire_time and register_time,
        // so these keep their full Long range in the output.
        userIdAdapter.toJson(jsonWriter, userInfo.userId)
        jsonWriter.name("nickname")
        stringAdapter.toJson(jsonWriter, userInfo.nickname)
        jsonWriter.name("email")
        stringAdapter.toJson(jsonWriter, userInfo.email)
        jsonWriter.name("header")
        stringAdapter.toJson(jsonWriter, userInfo.header)
        jsonWriter.name("cover")
        stringAdapter.toJson(jsonWriter, userInfo.cover)
        jsonWriter.name("coin")
        intAdapter.toJson(jsonWriter, userInfo.coin)
        jsonWriter.name("free_coin")
        intAdapter.toJson(jsonWriter, userInfo.freeCoin)
        jsonWriter.name("free_coin_expire_date")
        userIdAdapter.toJson(jsonWriter, userInfo.freeCoinExpireDate)
        jsonWriter.name("free_coin_expire_time")
        intAdapter.toJson(jsonWriter, userInfo.freeCoinExpireTime)
        jsonWriter.name("subscribe_status")
        intAdapter.toJson(jsonWriter, userInfo.subscribeStatus)
        jsonWriter.name("expire_time")
        userIdAdapter.toJson(jsonWriter, userInfo.expireTime)
        jsonWriter.name("vip")
        booleanAdapter.toJson(jsonWriter, userInfo.vip)
        jsonWriter.name("vip_level")
        intAdapter.toJson(jsonWriter, userInfo.vipLevel)
        jsonWriter.name("external")
        // Nested objects are written by the same delegates used for reading, so their inner keys
        // follow those adapters.
        userExternalAdapter.toJson(jsonWriter, userInfo.userExternal)
        jsonWriter.name("coin_purchased")
        intAdapter.toJson(jsonWriter, userInfo.coinPurchased)
        jsonWriter.name("purchased")
        booleanAdapter.toJson(jsonWriter, userInfo.purchased)
        jsonWriter.name("message_coin")
        intAdapter.toJson(jsonWriter, userInfo.messageCoin)
        jsonWriter.name("ad")
        userAdInfoAdapter.toJson(jsonWriter, userInfo.userAdInfo)
        jsonWriter.name("interstitial")
        booleanAdapter.toJson(jsonWriter, userInfo.interstitial)
        jsonWriter.name("task")
        booleanAdapter.toJson(jsonWriter, userInfo.task)
        jsonWriter.name("vip_coin")
        intAdapter.toJson(jsonWriter, userInfo.vipCoin)
        jsonWriter.name("register_time")
        userIdAdapter.toJson(jsonWriter, userInfo.registerTime)
        jsonWriter.name("ab_test_download")
        stringAdapter.toJson(jsonWriter, userInfo.abTestDownload)
        jsonWriter.name("ab_test_coin")
        stringAdapter.toJson(jsonWriter, userInfo.abTestCoin)
        jsonWriter.name("message")
        intAdapter.toJson(jsonWriter, userInfo.message)
        jsonWriter.name("notice")
        intAdapter.toJson(jsonWriter, userInfo.notice)
        jsonWriter.name("invite_code")
        stringAdapter.toJson(jsonWriter, userInfo.inviteCode)
        // inviterUserInfo may be null here. How a null is written depends on the adapter Moshi
        // returned for InviterUserInfo.
        jsonWriter.name("inviter_user_info")
        inviterUserInfoAdapter.toJson(jsonWriter, userInfo.inviterUserInfo)
        jsonWriter.name("sign_info")
        checkInInfoAdapter.toJson(jsonWriter, userInfo.signInfo)
        jsonWriter.name("ab_test_purchase")
        stringAdapter.toJson(jsonWriter, userInfo.abTestPurchase)
        jsonWriter.endObject()
    }

    /**
     * Returns a fixed label naming the target type, so this adapter can be identified when it
     * shows up in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfo)"
    }
}
