// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: coins - rewards (daily check-in, tasks,
// video-ad coins, VIP coins, comeback gift), the transaction record, tasks and their progress.
// Balances, charges and the record itself live in State.kt (Backend.charge / reward / credit).
package stubs.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private val DAY_LABEL = DateTimeFormatter.ofPattern("MM/dd").withZone(ZoneOffset.UTC)

private fun Backend.nextStreak(u: User) = if (u.lastSignDay == today() - 1) u.signStreak + 1 else 1

internal fun Backend.signInfoJson(u: User): Map<String, Any?> {
    val signed = u.lastSignDay == today()
    val streak = if (signed) u.signStreak else nextStreak(u)
    val todayIndex = (streak - 1) % 7
    val coins = config.signCoins
    val vip = isVip(u)
    return linkedMapOf(
        "signed" to signed,
        "data" to coins.indices.map { d ->
            linkedMapOf(
                "date" to DAY_LABEL.format(Instant.ofEpochSecond((today() - todayIndex + d) * Backend.DAY)),
                "days" to d + 1, "coin" to coins[d], "pro_coin" to coins[d] * 2, "today" to (d == todayIndex),
            )
        },
        "coin" to if (vip) coins[todayIndex] * 2 else coins[todayIndex],
    )
}

private fun Backend.adsToday(u: User) = if (u.adDay == today()) u.adCount else 0

internal fun Backend.adInfoJson(u: User): Map<String, Any?> {
    val refresh = dayStart() + Backend.DAY
    return linkedMapOf(
        "current" to adsToday(u), "coin" to config.adCoin, "max" to config.adMax,
        "refresh_time" to refresh, "countdown" to refresh - now(),
        "vip_coin" to config.adMax * config.adCoin, "claimed" to (u.vipAdClaimDay == today()),
    )
}

private fun Backend.groupStart(group: String) = when (group) { "daily" -> dayStart(); "weekly" -> weekStart(); else -> 0L }
private fun Backend.groupEnd(group: String) = when (group) { "daily" -> dayStart() + Backend.DAY; "weekly" -> weekStart() + 7 * Backend.DAY; else -> 0L }

/** As the app reads it: 1 in progress ("Go"), 2 done and claimable, 3 claimed. */
private fun Backend.taskStatus(u: User, t: TaskDef): Int {
    val start = groupStart(t.group)
    return when {
        "${t.id}@$start" in u.claimedTasks -> 3
        (u.counters["${t.event}@$start"] ?: 0) >= t.total -> 2
        else -> 1
    }
}

internal fun Backend.hasClaimableTask(u: User) = config.tasks.any { taskStatus(u, it) == 2 }

private fun Backend.taskGroupJson(u: User, group: String): Map<String, Any?> {
    val tasks = config.tasks.filter { it.group == group }
    val start = groupStart(group)
    return linkedMapOf(
        "start_time" to start, "end_time" to groupEnd(group),
        "task" to tasks.any { taskStatus(u, it) == 2 },
        "tag" to null,
        "list" to tasks.mapIndexed { i, t ->
            linkedMapOf(
                "id" to t.id, "name" to t.name, "reward" to t.reward.toString(), "redirect" to t.redirect,
                "type" to when (group) { "daily" -> 1; "weekly" -> 2; else -> 3 },
                "img" to url(files.staticPath("task-" + t.event, 96, 96)), "index" to i, "status" to taskStatus(u, t),
                "progress" to linkedMapOf("current" to minOf(u.counters["${t.event}@$start"] ?: 0, t.total), "total" to t.total),
            )
        },
    )
}

private fun Backend.taskResponseJson(u: User) =
    linkedMapOf("daily" to taskGroupJson(u, "daily"), "weekly" to taskGroupJson(u, "weekly"), "once" to taskGroupJson(u, "once"))

internal fun Backend.txJson(t: Tx) = linkedMapOf<String, Any?>(
    "id" to t.id, "img" to t.img, "coin" to t.coin, "user_id" to t.userId.toInt(), "type" to t.type, "time" to t.time.toInt(), "after" to t.after,
)

internal fun Backend.registerCoins(r: Router) {
    r.get("api/user/sign/reward") { c ->
        val u = c.user
        if (u.lastSignDay == today()) refuse(Codes.FORBIDDEN, "You have already checked in today")
        val streak = nextStreak(u)
        val base = config.signCoins[(streak - 1) % 7]
        u.signStreak = streak
        u.lastSignDay = today()
        count(u, "sign")
        val coin = reward(u, if (isVip(u)) base * 2 else base, "Daily check-in")
        ok(userInfoJson(u), coin)
    }

    r.get("api/user/vipcoin") { c ->
        val u = c.user
        if (!isVip(u)) refuse(Codes.FORBIDDEN, "Only VIP members get daily VIP coins")
        if (u.vipDailyClaimDay == today()) refuse(Codes.BAD, "Today's VIP coins were already claimed")
        u.vipDailyClaimDay = today()
        val coin = reward(u, config.vipDailyCoin, "VIP daily coins")
        ok(userInfoJson(u), coin)
    }

    r.get("api/coin/vip") { c ->
        val u = c.user
        if (!isVip(u)) refuse(Codes.FORBIDDEN, "Only VIP members can claim video coins without videos")
        if (u.vipAdClaimDay == today()) refuse(Codes.BAD, "Already claimed today")
        u.vipAdClaimDay = today()
        val coin = reward(u, config.adMax * config.adCoin, "VIP video coins")
        ok(userInfoJson(u), coin)
    }

    r.post("api/ad/coin") { c ->
        val u = c.user
        val watched = adsToday(u)
        if (watched >= config.adMax) refuse(Codes.LIMIT, "You have watched all videos for today")
        u.adDay = today()
        u.adCount = watched + 1
        count(u, "ad")
        val coin = reward(u, config.adCoin, "Video reward")
        ok(userInfoJson(u), coin)
    }

    r.get("api/coin/comeback") { c ->
        val u = c.user
        if (u.comebackCoin <= 0) refuse(Codes.BAD, "There is no gift to claim")
        val amount = u.comebackCoin
        u.comebackCoin = 0
        u.comebackDays = 0
        val coin = reward(u, amount, "Comeback gift")
        ok(userInfoJson(u), coin)
    }

    r.get("api/coin/record") { c ->
        val u = c.user
        settleFreeCoins(u)
        ok(paged(ledger.filter { it.userId == u.id }.reversed(), c.page()) { txJson(it) })
    }

    r.get("api/task/list") { c -> ok(taskResponseJson(c.user)) }

    r.post("api/task/reward") { c ->
        val u = c.user
        val t = config.tasks.firstOrNull { it.id == c.long("id") } ?: refuse(Codes.NOT_FOUND, "Task not found")
        if (c.long("start_time") != groupStart(t.group)) refuse(Codes.BAD, "The tasks have been refreshed, please try again")
        when (taskStatus(u, t)) {
            1 -> refuse(Codes.BAD, "This task is not finished yet")
            3 -> refuse(Codes.BAD, "This reward was already claimed")
        }
        u.claimedTasks.add("${t.id}@${groupStart(t.group)}")
        val coin = reward(u, t.reward, "Task: " + t.name)
        ok(linkedMapOf("task" to taskResponseJson(u), "user_info" to userInfoJson(u)), coin)
    }
}
