// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: the Christmas art contest - activity info,
// works list, upload (one approved work per user, submission stage), vote (voting stage),
// image info and ranking; the winners are paid when the award stage begins.
package stubs.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal const val christmasName = "Christmas Art Contest"
private const val ACTIVITY_ID = 1L
private val CHRISTMAS_REWARDS = listOf(1000, 500, 300)
private val DATE = DateTimeFormatter.ofPattern("MM/dd").withZone(ZoneOffset.UTC)

/** The contest's calendar: submission until [submissionEnd], voting until [votingEnd], then the award. */
internal class ChristmasState(startTime: Long) {
    var begin = startTime
    var submissionEnd = startTime + 7 * Backend.DAY
    var votingEnd = startTime + 14 * Backend.DAY
    var awarded = false

    fun stage(now: Long) = when { now < submissionEnd -> 0; now < votingEnd -> 1; else -> 2 }

    fun moveTo(b: Backend, stage: Int) {
        val now = b.now()
        when (stage) {
            0 -> { submissionEnd = now + 7 * Backend.DAY; votingEnd = now + 14 * Backend.DAY; awarded = false }
            1 -> { submissionEnd = now - 1; votingEnd = now + 7 * Backend.DAY; awarded = false }
            else -> { submissionEnd = minOf(submissionEnd, now - 2); votingEnd = now - 1 }
        }
        begin = minOf(begin, submissionEnd - 7 * Backend.DAY)
    }
}

internal fun Backend.christmasActivityJson(): Map<String, Any?> {
    val dates = DATE.format(Instant.ofEpochSecond(christmas.begin)) + "-" + DATE.format(Instant.ofEpochSecond(christmas.votingEnd))
    return linkedMapOf("id" to ACTIVITY_ID, "open" to true, "android_date" to dates, "ios_date" to dates)
}

private fun Backend.ranked(): List<ChristmasEntry> =
    christmasEntries.values.filter { it.status == 2 && users.containsKey(it.userId) }
        .sortedWith(compareByDescending<ChristmasEntry> { it.votes.size }.thenBy { it.id })

/** Pays the winners once the award stage has begun. */
internal fun Backend.settleChristmas() {
    if (christmas.awarded || christmas.stage(now()) < 2) return
    christmas.awarded = true
    ranked().take(CHRISTMAS_REWARDS.size).forEachIndexed { i, e ->
        val u = users[e.userId] ?: return@forEachIndexed
        reward(u, CHRISTMAS_REWARDS[i], "$christmasName reward")
        notify(u.id, false, christmasName, "Your work placed #${i + 1} in the contest: +${CHRISTMAS_REWARDS[i]} coins", url = "aifun://activity/christmas")
    }
}

private fun Backend.entryJson(e: ChristmasEntry, viewer: User?): Map<String, Any?> {
    val d = e.display
    val u = users[e.userId]
    val shown = d.compare ?: d.img
    return linkedMapOf(
        "id" to e.id, "user_id" to e.userId, "img" to imgJson(shown), "desc" to d.name,
        "prompt" to if (d.showPrompt == 1) d.prompt else "", "scale" to linkedMapOf("width" to shown.width, "height" to shown.height),
        "status" to e.status, "vote_status" to if (viewer != null && viewer.id in e.votes) 1 else 0, "reason" to e.reason,
        "vote_count" to e.votes.size, "img_activity_id" to e.activityId, "create_time" to e.createTime,
        "user" to linkedMapOf(
            "id" to e.userId, "user_id" to e.userId, "nickname" to (u?.nickname ?: "Deleted user"), "header" to (u?.header ?: ""),
            "expire_time" to (u?.vipExpire ?: 0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            "total_subscription_price" to money(u?.totalSubscriptionPay ?: 0.0), "total_pay" to money(u?.totalPay ?: 0.0),
            "vip" to (u != null && isVip(u)), "vip_level" to if (u != null && isVip(u)) u.vipLevel else 0,
        ),
    )
}

private fun Call.activity(): Long {
    val id = long("img_activity_id")
    if (id != ACTIVITY_ID) refuse(Codes.NOT_FOUND, "Activity not found")
    return id
}

internal fun Backend.registerChristmas(r: Router) {
    r.get("api/activity/info", auth = false) { c ->
        val id = c.activity()
        val stage = christmas.stage(now())
        val end = when (stage) { 0 -> christmas.submissionEnd; else -> christmas.votingEnd }
        ok(linkedMapOf(
            "id" to id, "name" to christmasName,
            "rule" to "Publish a work to Discover, then submit it here before the submission stage ends. One work per user.",
            "desc" to "Vote for your favourite works; the three works with the most votes win coins.",
            "end_time" to end.toInt(), "countdown" to maxOf(0L, end - now()).toInt(), "reward" to CHRISTMAS_REWARDS, "stage" to stage,
        ))
    }

    r.get("api/activity/list", auth = false) { c ->
        c.activity()
        val viewer = c.userOrNull
        ok(paged(ranked(), c.page()) { entryJson(it, viewer) })
    }

    r.get("api/activity/ranking", auth = false) { c ->
        c.activity()
        val viewer = c.userOrNull
        ok(linkedMapOf("list" to ranked().take(CHRISTMAS_REWARDS.size).map { entryJson(it, viewer) }))
    }

    r.get("api/activity/image/info", auth = false) { c ->
        c.activity()
        val dataId = c.long("img_activity_data_id")
        if (dataId == 0L) {
            val u = c.user
            ok(christmasEntries.values.firstOrNull { it.userId == u.id }?.let { entryJson(it, u) })
        } else {
            val e = christmasEntries[dataId]?.takeIf { users.containsKey(it.userId) } ?: refuse(Codes.NOT_FOUND, "Work not found")
            ok(entryJson(e, c.userOrNull))
        }
    }

    r.post("api/activity/upload") { c ->
        val u = c.user
        val activity = c.activity()
        if (christmas.stage(now()) != 0) refuse(Codes.STAGE, "The submission stage has ended")
        val d = displays[c.str("img_id").toLongOrNull() ?: refuse(Codes.BAD, "Invalid parameter: img_id")]
            ?.takeIf { it.userId == u.id } ?: refuse(Codes.NOT_FOUND, "Work not found")
        if (d.display != 2) refuse(Codes.BAD, "Only approved works can take part")
        if (christmasEntries.values.any { it.userId == u.id }) refuse(Codes.BAD, "You have already submitted a work")
        val e = ChristmasEntry(nextId(), activity, u.id, d, now())
        christmasEntries[e.id] = e
        ok(entryJson(e, u))
    }

    r.post("api/activity/vote") { c ->
        val u = c.user
        c.activity()
        if (christmas.stage(now()) != 1) refuse(Codes.STAGE, "The voting stage is not open")
        val e = christmasEntries[c.long("img_activity_data_id")]?.takeIf { it.status == 2 && users.containsKey(it.userId) }
            ?: refuse(Codes.NOT_FOUND, "Work not found")
        when (c.int("vote")) {
            1 -> e.votes.add(u.id)
            0 -> e.votes.remove(u.id)
            else -> refuse(Codes.BAD, "Invalid parameter: vote")
        }
        ok(entryJson(e, u))
    }
}
