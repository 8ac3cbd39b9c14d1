/*
 * Converts JSON objects to UserInfo values and back, using one shared name table and a few typed
 * value adapters that are taken from moshi once, in the constructor, and reused on every call. The
 * reading method walks an object key by key and keeps each decoded value in a local nullable slot.
 * It builds UserInfo only after the object has ended, so missing required keys are caught in one
 * place. The writing method emits the same twenty-one keys in the same order as the name table.
 */
package com.pelnoren.club.app.entity

import he.d0_2
import jc.a0_2
import jc.o_2
import jc.t_2
import jc.x_2
import kc.b_2

internal class UserInfoJsonAdapter(
    moshi: a0_2
) : o_2<UserInfo>() {

    /**
     * The position of each name here is the branch number the reading loop matches on, so user_id
     * is 0 and inviter_user_info is 20. Inserting or reordering a name without renumbering those
     * branches would store values in the wrong fields.
     */
    private val options = t_2.a_2.a(
        "user_id",
        "nickname",
        "email",
        "header",
        "coin",
        "subscribe_status",
        "expire_time",
        "vip",
        "external",
        "purchased",
        "message_coin",
        "ad",
        "interstitial",
        "task",
        "vip_coin",
        "register_time",
        "ab_test_download",
        "message",
        "notice",
        "invite_code",
        "inviter_user_info",
    )

    /**
     * Despite its name, this adapter serves every Long field, both when reading and when writing:
     * user_id, expire_time and register_time.
     */
    private val userIdAdapter: o_2<Long> = moshi.c(
        Long::class.javaPrimitiveType!!, d0_2.b, "userId"
    )

    /**
     * Shared by all five String fields, not only nickname: nickname, email, header,
     * ab_test_download and invite_code.
     */
    private val nicknameAdapter: o_2<String> = moshi.c(
        String::class.java, d0_2.b, "nickname"
    )

    /**
     * Serves all six Int fields: coin, subscribe_status, message_coin, vip_coin, message and
     * notice.
     */
    private val intAdapter: o_2<Int> = moshi.c(
        Int::class.javaPrimitiveType!!, d0_2.b, "coin"
    )

    /**
     * Serves all four Boolean fields: vip, purchased, interstitial and task.
     */
    private val booleanAdapter: o_2<Boolean> = moshi.c(
        Boolean::class.javaPrimitiveType!!, d0_2.b, "vip"
    )

    private val userExternalAdapter: o_2<UserExternal> = moshi.c(
        UserExternal::class.java, d0_2.b, "userExternal"
    )

    private val userAdInfoAdapter: o_2<UserAdInfo> = moshi.c(
        UserAdInfo::class.java, d0_2.b, "userAdInfo"
    )

    /**
     * This is the only value adapter whose result may stay null: its field gets no null check
     * either in the loop or in the constructor call.
     */
    private val inviterUserInfoAdapter: o_2<InviterUserInfo> = moshi.c(
        InviterUserInfo::class.java, d0_2.b, "inviterUserInfo"
    )

    /**
     * Each slot starts as null, which means the key has not been seen yet. A key that appears
     * twice simply overwrites the earlier value, so the last occurrence wins.
     */
    override fun b(reader: t_2): UserInfo {
        var userId: Long? = null
        var nickname: String? = null
        var email: String? = null
        var header: String? = null
        var coin: Int? = null
        var subscribeStatus: Int? = null
        var expireTime: Long? = null
        var vip: Boolean? = null
        var userExternal: UserExternal? = null
        var purchased: Boolean? = null
        var messageCoin: Int? = null
        var userAdInfo: UserAdInfo? = null
        var interstitialAd: Boolean? = null
        var task: Boolean? = null
        var vipCoin: Int? = null
        var registerTime: Long? = null
        var abTestDownload: String? = null
        var message: Int? = null
        var notice: Int? = null
        var inviteCode: String? = null
        var inviterUserInfo: InviterUserInfo? = null
        reader.b()
        while (reader.f()) {
            when (reader.Q(options)) {
                // A key that is present but decodes to null throws at once through b_2.j. The call
                // names both the Kotlin property and the JSON key, for example "userId" and
                // "user_id".
                0 -> userId = userIdAdapter.b(reader)
                    ?: throw b_2.j("userId", "user_id", reader)

                1 -> nickname = nicknameAdapter.b(reader)
                    ?: throw b_2.j("nickname", "nickname", reader)

                2 -> email = nicknameAdapter.b(reader)
                    ?: throw b_2.j("email", "email", reader)

                // The property label passed here is header_ rather than header, and the
                // missing-key check below uses the same label.
                3 -> header = nicknameAdapter.b(reader)
                    ?: throw b_2.j("header_", "header", reader)

                4 -> coin = intAdapter.b(reader)
                    ?: throw b_2.j("coin", "coin", reader)

                5 -> subscribeStatus = intAdapter.b(reader)
                    ?: throw b_2.j("subscribeStatus", "subscribe_status", reader)

                6 -> expireTime = userIdAdapter.b(reader)
                    ?: throw b_2.j("expireTime", "expire_time", reader)

                7 -> vip = booleanAdapter.b(reader)
                    ?: throw b_2.j("vip", "vip", reader)

                8 -> userExternal = userExternalAdapter.b(reader)
                    ?: throw b_2.j("userExternal", "external", reader)

                9 -> purchased = booleanAdapter.b(reader)
                    ?: throw b_2.j("purchased", "purchased", reader)

                10 -> messageCoin = intAdapter.b(reader)
                    ?: throw b_2.j("messageCoin", "message_coin", reader)

                11 -> userAdInfo = userAdInfoAdapter.b(reader)
                    ?: throw b_2.j("userAdInfo", "ad", reader)

                12 -> interstitialAd = booleanAdapter.b(reader)
                    ?: throw b_2.j("interstitial", "interstitial", reader)

                13 -> task = booleanAdapter.b(reader)
                    ?: throw b_2.j("task", "task", reader)

                14 -> vipCoin = intAdapter.b(reader)
                    ?: throw b_2.j("vipCoin", "vip_coin", reader)

                15 -> registerTime = userIdAdapter.b(reader)
                    ?: throw b_2.j("registerTime", "register_time", reader)

                16 -> abTestDownload = nicknameAdapter.b(reader)
                    ?: throw b_2.j("abTestDownload", "ab_test_download", reader)

                17 -> message = intAdapter.b(reader)
                    ?: throw b_2.j("message", "message", reader)

                18 -> notice = intAdapter.b(reader)
                    ?: throw b_2.j("notice", "notice", reader)

                19 -> inviteCode = nicknameAdapter.b(reader)
                    ?: throw b_2.j("inviteCode", "invite_code", reader)

                // Unlike every other branch, a null result is stored as it is, so an explicit null
                // for inviter_user_info is accepted.
                20 -> inviterUserInfo = inviterUserInfoAdapter.b(reader)

                -1 -> {
                    // This branch is reached for any key that is not in options. Both calls run
                    // before the loop moves on, and no slot is assigned.
                    reader.Z()
                    reader.e0()
                }
            }
        }

        reader.d()
        // This check runs only after the object has ended. A required slot that is still null
        // means its key never appeared, and b_2.e is thrown for the first such field in argument
        // order, starting with userId. Only inviterUserInfo may stay null.
        return UserInfo(
            userId = userId ?: throw b_2.e("userId", "user_id", reader),
            nickname = nickname ?: throw b_2.e("nickname", "nickname", reader),
            email = email ?: throw b_2.e("email", "email", reader),
            header = header ?: throw b_2.e("header_", "header", reader),
            coin = coin ?: throw b_2.e("coin", "coin", reader),
            subscribeStatus = subscribeStatus
                ?: throw b_2.e("subscribeStatus", "subscribe_status", reader),
            expireTime = expireTime ?: throw b_2.e("expireTime", "expire_time", reader),
            vip = vip ?: throw b_2.e("vip", "vip", reader),
            userExternal = userExternal ?: throw b_2.e("userExternal", "external", reader),
            purchased = purchased ?: throw b_2.e("purchased", "purchased", reader),
            messageCoin = messageCoin ?: throw b_2.e("messageCoin", "message_coin", reader),
            userAdInfo = userAdInfo ?: throw b_2.e("userAdInfo", "ad", reader),
            interstitial = interstitialAd ?: throw b_2.e("interstitial", "interstitial", reader),
            task = task ?: throw b_2.e("task", "task", reader),
            vipCoin = vipCoin ?: throw b_2.e("vipCoin", "vip_coin", reader),
            registerTime = registerTime ?: throw b_2.e("registerTime", "register_time", reader),
            abTestDownload = abTestDownload
                ?: throw b_2.e("abTestDownload", "ab_test_download", reader),
            message = message ?: throw b_2.e("message", "message", reader),
            notice = notice ?: throw b_2.e("notice", "notice", reader),
            inviteCode = inviteCode ?: throw b_2.e("inviteCode", "invite_code", reader),
            inviterUserInfo = inviterUserInfo,
        )
    }

    /**
     * A null UserInfo is rejected with a NullPointerException before anything is written.
     */
    override fun f(writer: x_2, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in the same order as the name table, so the output always carries
        // all twenty-one names. inviter_user_info is handed to its adapter even when its value is
        // null.
        writer.b()
        writer.h("user_id")
        userIdAdapter.f(writer, value_.userId)
        writer.h("nickname")
        nicknameAdapter.f(writer, value_.nickname)
        writer.h("email")
        nicknameAdapter.f(writer, value_.email)
        writer.h("header")
        nicknameAdapter.f(writer, value_.header)
        writer.h("coin")
        intAdapter.f(writer, value_.coin)
        writer.h("subscribe_status")
        intAdapter.f(writer, value_.subscribeStatus)
        writer.h("expire_time")
        userIdAdapter.f(writer, value_.expireTime)
        writer.h("vip")
        booleanAdapter.f(writer, value_.vip)
        writer.h("external")
        userExternalAdapter.f(writer, value_.userExternal)
        writer.h("purchased")
        booleanAdapter.f(writer, value_.purchased)
        writer.h("message_coin")
        intAdapter.f(writer, value_.messageCoin)
        writer.h("ad")
        userAdInfoAdapter.f(writer, value_.userAdInfo)
        writer.h("interstitial")
        booleanAdapter.f(writer, value_.interstitial)
        writer.h("task")
        booleanAdapter.f(writer, value_.task)
        writer.h("vip_coin")
        intAdapter.f(writer, value_.vipCoin)
        writer.h("register_time")
        userIdAdapter.f(writer, value_.registerTime)
        writer.h("ab_test_download")
        nicknameAdapter.f(writer, value_.abTestDownload)
        writer.h("message")
        intAdapter.f(writer, value_.message)
        writer.h("notice")
        intAdapter.f(writer, value_.notice)
        writer.h("invite_code")
        nicknameAdapter.f(writer, value_.inviteCode)
        writer.h("inviter_user_info")
        inviterUserInfoAdapter.f(writer, value_.inviterUserInfo)
        writer.e()
    }

    /**
     * Returns a fixed label, the same for every instance.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfo)"
    }
}
