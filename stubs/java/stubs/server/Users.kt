// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: users - guest login by device uuid, e-mail
// code, e-mail login and password reset, token refresh, bind e-mail, nickname, avatar and cover
// upload, delete account, user info and VIP fields, invite codes and records, marks.
// Passwords arrive encrypted by the app and are kept and compared as sent. The server sends no
// real mail: a code is printed and kept for ClubServer.lastMailCode.
package stubs.server

private val EMAIL = Regex("""^[^@\s]+@[^@\s]+\.[^@\s]+$""")
private const val CODE_LIFE = 600L

internal fun Backend.userInfoJson(u: User): LinkedHashMap<String, Any?> {
    val vip = isVip(u)
    val coins = balance(u)
    val inviter = u.inviterId?.let { users[it] }
    return linkedMapOf(
        "user_id" to u.id,
        "nickname" to u.nickname,
        "email" to u.email,
        "header" to u.header,
        "cover" to u.cover,
        "coin" to coins,
        "free_coin" to u.freeCoins,
        "free_coin_expire_date" to if (u.freeCoins > 0) u.freeCoinExpire else 0L,
        "free_coin_expire_time" to if (u.freeCoins > 0) (u.freeCoinExpire - now()).coerceIn(0, Int.MAX_VALUE.toLong()).toInt() else 0,
        "subscribe_status" to when { vip -> 1; u.subscribedProduct != null -> 2; else -> 0 },
        "expire_time" to u.vipExpire,
        "vip" to vip,
        "vip_level" to if (vip) u.vipLevel else 0,
        "external" to linkedMapOf("id" to u.id.toString(), "user_hash" to sha256("club-user-" + u.id)),
        "coin_purchased" to if (u.coinPurchases > 0) 1 else 0,
        "purchased" to (u.coinPurchases > 0 || u.subscribedProduct != null),
        "message_coin" to if (vip) 0 else config.chatCoin,
        "ad" to adInfoJson(u),
        "interstitial" to (!vip && u.coinPurchases == 0),
        "task" to hasClaimableTask(u),
        "vip_coin" to if (vip && u.vipDailyClaimDay != today()) config.vipDailyCoin else 0,
        "register_time" to u.registerTime,
        "ab_test_download" to if (u.id % 2 == 0L) "a" else "b",
        "ab_test_coin" to if (u.id % 3 == 0L) "b" else "a",
        "message" to unreadCount(u, true),
        "notice" to unreadCount(u, false),
        "invite_code" to u.inviteCode,
        "inviter_user_info" to inviter?.let {
            linkedMapOf("id" to it.id.toInt(), "nickname" to it.nickname, "header" to it.header, "invite_code" to it.inviteCode)
        },
        "sign_info" to signInfoJson(u),
        "ab_test_purchase" to if (u.id % 2 == 0L) "b" else "a",
    )
}

internal fun Backend.loginJson(u: User, s: Session): Map<String, Any?> {
    val out = linkedMapOf<String, Any?>("token" to s.token, "refresh_token" to s.refreshToken)
    out.putAll(userInfoJson(u))
    out["recommend_product"] = recommendProductJson(u)
    out["comeback_gift"] = if (u.comebackCoin > 0) linkedMapOf("coin" to u.comebackCoin, "day" to u.comebackDays,
        "desc" to "Welcome back after ${u.comebackDays} days! Here are ${u.comebackCoin} coins.") else null
    out["christmas_activity"] = christmasActivityJson()
    return out
}

/** Signs [u] in: a comeback gift waits for users away long enough; a new session is made. */
private fun Backend.signIn(u: User, c: Call): Reply {
    val away = (now() - u.lastSeen) / Backend.DAY
    if (away >= config.comebackAfterDays && u.comebackCoin == 0) {
        u.comebackCoin = config.comebackCoin
        u.comebackDays = away.toInt()
    }
    u.lastSeen = now()
    c.opt("af_id")?.let { u.afId = it }
    c.opt("app_instance_id")?.let { u.appInstanceId = it }
    return ok(loginJson(u, newSession(u)))
}

private fun Backend.newUser(uuid: String): User {
    val u = User(nextId(), uuid, now())
    do {
        u.inviteCode = randomHex(4).uppercase().take(6)
    } while (users.values.any { it.inviteCode == u.inviteCode })
    users[u.id] = u
    return u
}

internal fun Backend.firstFile(c: Call): Upload = c.input.files.values.firstOrNull()?.takeIf { it.bytes.isNotEmpty() }
    ?: refuse(Codes.FORBIDDEN, "Please choose a picture")

private fun Call.email(): String {
    val e = str("email").trim().lowercase()
    if (!EMAIL.matches(e)) refuse(Codes.BAD, "Please enter a valid e-mail address")
    return e
}

internal fun Backend.registerUsers(r: Router) {
    r.post("api/user/login", auth = false) { c ->
        val uuid = c.str("uuid").trim()
        if (uuid.isEmpty()) refuse(Codes.BAD, "Missing device id")
        val u = users.values.lastOrNull { it.uuid == uuid } ?: newUser(uuid)
        signIn(u, c)
    }

    r.post("api/user/login/refresh", auth = false) { c ->
        val old = refreshTokens[c.str("refresh_token")] ?: refuse(Codes.RELOGIN, "Please log in again")
        val u = users[old.userId] ?: refuse(Codes.RELOGIN, "Please log in again")
        sessions.remove(old.token)
        refreshTokens.remove(old.refreshToken)
        signIn(u, c)
    }

    r.post("api/user/code", auth = false) { c ->
        val email = c.email()
        val code = (100000 + (randomHex(4).toLong(16) % 900000)).toString()
        mailCodes[email] = code to now() + CODE_LIFE
        println("[club-server] verification code for $email: $code")
        ok("")
    }

    r.post("api/user/login/mail", auth = false) { c ->
        val email = c.email()
        val u = users.values.firstOrNull { it.email == email }
        if (u == null || u.passwd != c.str("passwd")) refuse(Codes.BAD, "Incorrect e-mail or password")
        signIn(u, c)
    }

    r.post("api/user/passwd/reset", auth = false) { c ->
        val email = c.email()
        val sent = mailCodes[email]
        if (sent == null || sent.first != c.str("code").trim() || sent.second < now()) refuse(Codes.BAD, "The code is wrong or has expired")
        val u = users.values.firstOrNull { it.email == email } ?: refuse(Codes.BAD, "No account uses this e-mail")
        val pwd = c.str("passwd")
        if (pwd.isBlank()) refuse(Codes.BAD, "Please enter a password")
        u.passwd = pwd
        mailCodes.remove(email)
        dropSessions(u.id)
        signIn(u, c)
    }

    r.post("api/user/mail/bind") { c ->
        val u = c.user
        val email = c.email()
        val pwd = c.str("passwd")
        if (pwd.isBlank()) refuse(Codes.BAD, "Please enter a password")
        if (u.email.isNotEmpty()) refuse(Codes.BAD, "This account is already bound to ${u.email}")
        if (users.values.any { it.email == email }) refuse(Codes.BAD, "This e-mail is already in use")
        u.email = email
        u.passwd = pwd
        count(u, "bind_email")
        ok(userInfoJson(u))
    }

    r.get("api/user/info") { c ->
        val u = c.user
        c.opt("player_id")?.let { u.playerId = it }
        c.opt("subscribe")?.let { u.pushSubscribed = it }
        ok(userInfoJson(u))
    }

    r.post("api/user/edit") { c ->
        val u = c.user
        val name = c.str("nickname").trim()
        if (name.isEmpty() || name.length > 20) refuse(Codes.BAD, "A nickname has 1 to 20 characters")
        if (rejected(name)) refuse(Codes.REJECTED, "This nickname is not allowed")
        u.nickname = name
        count(u, "nickname")
        ok(userInfoJson(u))
    }

    r.post("api/user/header") { c ->
        val u = c.user
        u.header = url(files.path(files.upload(u.id, firstFile(c))))
        count(u, "header")
        ok(userInfoJson(u))
    }

    r.post("api/user/cover") { c ->
        val u = c.user
        u.cover = url(files.path(files.upload(u.id, firstFile(c))))
        ok(userInfoJson(u))
    }

    r.post("api/user/mark") { c ->
        val key = c.str("key").trim()
        if (key.isEmpty()) refuse(Codes.BAD, "Missing key")
        c.user.marks.add(key)
        ok("")
    }

    r.post("api/user/invite/set_code") { c ->
        val u = c.user
        val code = c.str("invite_code").trim().uppercase()
        if (u.inviterId != null) refuse(Codes.BAD, "You have already entered an invite code")
        if (code == u.inviteCode) refuse(Codes.BAD, "You can't use your own invite code")
        val inviter = users.values.firstOrNull { it.inviteCode == code } ?: refuse(Codes.BAD, "This invite code does not exist")
        if (inviter.inviterId == u.id) refuse(Codes.BAD, "You invited this user")
        u.inviterId = inviter.id
        val rec = InviteRec(nextId(), inviter.id, u.id, u.inviteCode)
        rec.rewardCoin = config.inviterCoin
        invites.add(rec)
        reward(inviter, config.inviterCoin, "Invite reward")
        notify(inviter.id, true, "Invite reward", "${u.nickname} joined with your invite code: +${config.inviterCoin} coins")
        val coin = reward(u, config.inviteeCoin, "Invite code bonus")
        ok(userInfoJson(u), coin)
    }

    r.get("api/user/invite/list") { c ->
        val u = c.user
        ok(paged(invites.filter { it.inviterId == u.id }.reversed(), c.page()) {
            linkedMapOf("id" to it.id, "inviter_user_id" to it.inviterId, "user_id" to it.userId,
                "charge" to money(it.charge), "reward_coin" to it.rewardCoin, "invite_code" to it.code)
        })
    }

    r.post("api/user/delete") { c ->
        val u = c.user
        users.remove(u.id)
        dropSessions(u.id)
        for (d in displays.values) if (d.userId == u.id) d.display = 4
        christmasEntries.values.removeIf { it.userId == u.id }
        ok("")
    }
}

/** Called when an invitee pays: the inviter's record grows and tier rewards are paid once. */
internal fun Backend.invitePaid(payer: User, money: Double) {
    val rec = invites.firstOrNull { it.userId == payer.id } ?: return
    val inviter = users[rec.inviterId] ?: return
    val before = rec.charge
    rec.charge += money
    for ((threshold, coin) in config.inviteTiers) {
        if (before < threshold && rec.charge >= threshold) {
            rec.rewardCoin += coin
            reward(inviter, coin, "Invite reward")
            notify(inviter.id, true, "Invite reward", "${payer.nickname} reached a purchase milestone: +$coin coins")
        }
    }
}
