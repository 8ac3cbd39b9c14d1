// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: the community - publishing a work (with a
// review by the moderation stand-in), display lists and filters, likes, downloads, comments and
// replies, reports (shield), user displays, weekly top, notices and messages, feedback.
package stubs.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private const val COMMENT_PAGE = 10
private const val CHILD_PREVIEW = 2
private const val REPORTS_TO_HIDE = 3
private val FEEDBACK_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

private fun Backend.authorJson(id: Long): Map<String, Any?> {
    val u = users[id]
    return linkedMapOf(
        "id" to id, "nickname" to (u?.nickname ?: "Deleted user"), "header" to (u?.header ?: ""), "cover" to (u?.cover ?: ""),
        "vip_level" to if (u != null && isVip(u)) u.vipLevel else 0, "vip" to (u != null && isVip(u)),
        "expire_time" to (u?.vipExpire ?: 0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
    )
}

internal fun Backend.artworkJson(d: Display, viewer: User?): Map<String, Any?> {
    val author = users[d.userId]
    val shown = d.compare ?: d.img
    return linkedMapOf(
        "id" to d.id, "url" to url(files.path(shown)), "preview" to url(files.path(shown) + "?preview=1"), "type" to d.type,
        "name" to d.name, "show_prompt" to d.showPrompt, "comment_count" to comments.values.count { it.displayId == d.id && !it.deleted },
        "prompt" to if (d.showPrompt == 1 || viewer?.id == d.userId) d.prompt else "", "model_id" to d.modelId, "model_name" to d.styleName,
        "size" to linkedMapOf("width" to shown.width, "height" to shown.height), "user_id" to d.userId, "unlock" to 1,
        "style" to linkedMapOf("id" to d.styleId, "name" to d.styleName, "img" to d.styleImg), "user" to authorJson(d.userId),
        "nickname" to (author?.nickname ?: "Deleted user"), "header" to (author?.header ?: ""), "vip" to (author != null && isVip(author)),
        "star_status" to if (viewer != null && viewer.id in d.stars) 1 else 0, "star" to d.stars.size,
    )
}

private fun Backend.publishedWorkJson(d: Display): Map<String, Any?> {
    val magic = if (d.type == 2) magicJobs[d.sourceId] else null
    return linkedMapOf(
        "id" to d.id.toString(), "img" to imgJson(d.compare ?: d.img), "index" to d.index, "prompt" to d.prompt,
        "source_id" to d.sourceId.toInt(), "status" to 2, "create_time" to d.createTime.toInt(),
        "scale" to linkedMapOf("width" to d.img.width, "height" to d.img.height), "model_id" to d.modelId, "type" to d.type,
        "origin_img" to magic?.let { url(files.path(it.source)) }, "model_name" to d.styleName,
        "style" to linkedMapOf("id" to d.styleId, "name" to d.styleName, "img" to d.styleImg), "display" to d.display, "reason" to d.reason,
    )
}

/** Approved works that [viewer] has not reported, newest first. */
private fun Backend.visibleDisplays(viewer: User?): List<Display> =
    displays.values.filter { it.display == 2 && users.containsKey(it.userId) && (viewer == null || it.id !in viewer.shieldedDisplays) }.reversed()

private fun sortWorks(list: List<Display>, order: String?): List<Display> =
    if (order == "star") list.sortedWith(compareByDescending<Display> { it.stars.size }.thenByDescending { it.id }) else list

private fun styleFilter(raw: String?): Set<Long>? {
    if (raw.isNullOrBlank()) return null
    val parsed = try { Json.parse(raw) } catch (e: Exception) { null }
    val ids = if (parsed is List<*>) parsed.mapNotNull { Json.scalar(it)?.toLongOrNull() } else raw.split(',').mapNotNull { it.trim().toLongOrNull() }
    return ids.toSet().takeIf { it.isNotEmpty() }
}

private fun Backend.visibleDisplay(id: Long, viewer: User?): Display =
    displays[id]?.takeIf { (it.display == 2 && users.containsKey(it.userId)) || (viewer != null && it.userId == viewer.id && it.display != 4) }
        ?: refuse(Codes.NOT_FOUND, "This work is no longer available")

private fun Backend.simpleUserJson(id: Long): Map<String, Any?>? {
    if (id <= 0) return null
    val u = users[id]
    return linkedMapOf("id" to id, "user_id" to id, "nickname" to (u?.nickname ?: "Deleted user"), "header" to (u?.header ?: ""))
}

private fun Backend.replies(parent: Comment, viewer: User?) =
    comments.values.filter { it.parentId == parent.id && !it.deleted && (viewer == null || it.id !in viewer.shieldedComments) }

private fun Backend.commentJson(cm: Comment, viewer: User?): Map<String, Any?> {
    val d = displays[cm.displayId]
    val parent = comments[cm.parentId]
    val u = users[cm.userId]
    val out = linkedMapOf<String, Any?>(
        "id" to cm.id, "user_id" to cm.userId, "reply_user_id" to cm.replyUserId, "display_img_user_id" to (d?.userId ?: 0L),
        "content" to cm.content, "type" to if (cm.parentId == 0L) 1 else 2, "parent_id" to cm.parentId, "display_img_id" to cm.displayId,
        "create_time" to cm.createTime, "parent_comment_user_id" to (parent?.userId ?: 0L),
        "user_info" to linkedMapOf("id" to cm.userId, "user_id" to cm.userId, "nickname" to (u?.nickname ?: "Deleted user"),
            "header" to (u?.header ?: ""), "cover" to (u?.cover ?: ""), "vip_level" to if (u != null && isVip(u)) u.vipLevel else 0),
        "reply_user_info" to simpleUserJson(cm.replyUserId),
        "display_img_user_info" to simpleUserJson(d?.userId ?: 0L),
        "parent_comment_user_info" to simpleUserJson(parent?.userId ?: 0L),
    )
    if (cm.parentId == 0L) {
        val children = replies(cm, viewer)
        out["child_comment"] = children.take(CHILD_PREVIEW).map { commentJson(it, viewer) }
        out["child_comment_has_more"] = children.size > CHILD_PREVIEW
    } else {
        out["child_comment"] = null
        out["child_comment_has_more"] = null
    }
    return out
}

internal fun Backend.unreadCount(u: User, message: Boolean) =
    notes.count { it.userId == u.id && it.message == message && it.id > if (message) u.seenMessage else u.seenNotice }

private fun Backend.notesPage(u: User, message: Boolean, page: Int): Map<String, Any?> {
    val list = notes.filter { it.userId == u.id && it.message == message }.reversed()
    val top = list.firstOrNull()?.id ?: 0L
    if (message) u.seenMessage = maxOf(u.seenMessage, top) else u.seenNotice = maxOf(u.seenNotice, top)
    return paged(list, page) {
        linkedMapOf("id" to it.id, "title" to it.title, "message" to it.text, "img" to it.img, "create_time" to it.createTime, "url" to it.url)
    }
}

internal fun Backend.feedbackJson(f: FeedbackRec): Map<String, Any?> {
    val t = FEEDBACK_TIME.format(Instant.ofEpochSecond(f.createTime))
    return linkedMapOf("content" to f.content, "mail" to f.mail, "cate_id" to f.cateId.toString(), "user_id" to f.userId,
        "update_time" to t, "create_time" to t, "id" to f.id)
}

private val WEEKLY_REWARDS = listOf(300, 200, 100)

private fun Backend.weeklyTop(from: Long, to: Long): List<Display> =
    sortWorks(visibleDisplays(null).filter { it.createTime in from until to && it.stars.isNotEmpty() }, "star").take(10)

/** Pays the weekly top rewards of the week that just ended (once per week). */
internal fun Backend.settleWeeklyTop() {
    val week = weekStart()
    if (settledWeek >= week) return
    if (settledWeek >= 0) {
        weeklyTop(week - 7 * Backend.DAY, week).take(WEEKLY_REWARDS.size).forEachIndexed { i, d ->
            val u = users[d.userId] ?: return@forEachIndexed
            reward(u, WEEKLY_REWARDS[i], "Weekly top reward")
            notify(u.id, false, "Weekly top", "Your work \"${d.name}\" placed #${i + 1} in last week's top: +${WEEKLY_REWARDS[i]} coins")
        }
    }
    settledWeek = week
}

internal fun Backend.registerCommunity(r: Router) {
    r.post("api/ai/image/upload") { c ->
        val u = c.user
        val img = images[c.str("id")]?.takeIf { it.ownerId == u.id } ?: refuse(Codes.NOT_FOUND, "Picture not found")
        if (displays.values.any { it.img === img && it.display != 4 }) refuse(Codes.BAD, "This picture is already published")
        val art = artJobs.values.firstOrNull { job -> job.results.any { it === img } }
        val magic = if (art == null) magicJobs.values.firstOrNull { job -> job.results.any { it === img } } else null
        if (art == null && magic == null) refuse(Codes.NOT_FOUND, "Picture not found")
        val name = c.opt("name")?.trim() ?: ""
        if (name.length > 50) refuse(Codes.BAD, "A title has at most 50 characters")
        val compare = c.input.files.values.firstOrNull()?.takeIf { it.bytes.isNotEmpty() }?.let { files.upload(u.id, it) }
        val d = if (art != null) {
            Display(nextId(), u.id, 1, art.id, img, art.results.indexOf(img), name, c.optInt("show_prompt") ?: 0, compare,
                art.prompt, art.style.id, art.style.name, styleImg(art.style.name), art.style.id.toInt(), now())
        } else {
            val m = magic!!
            Display(nextId(), u.id, 2, m.id, img, m.results.indexOf(img), name, c.optInt("show_prompt") ?: 0, compare,
                m.prompt, m.style?.id ?: 0L, m.style?.name ?: "", m.style?.let { styleImg("magic-" + it.name) } ?: "", (m.style?.id ?: 0L).toInt(), now())
        }
        displays[d.id] = d
        count(u, "upload")
        // The moderation stand-in reviews at once.
        if (rejected(d.name, d.prompt)) {
            d.display = 3
            d.reason = "Contains content that is not allowed"
            notify(u.id, true, "Work rejected", "Your work \"${d.name}\" was not approved: ${d.reason}", url(files.path(img)))
        } else {
            d.display = 2
            notify(u.id, true, "Work approved", "Your work \"${d.name}\" is now shown in Discover", url(files.path(img)), "aifun://display_img_info?id=${d.id}")
        }
        ok(d.id.toString())
    }

    r.get("api/ai/image/list", auth = false) { c ->
        val viewer = c.userOrNull
        var list = visibleDisplays(viewer)
        if (c.opt("cate") == "weekly_top") list = list.filter { it.createTime >= weekStart() }
        c.opt("prompt")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { q ->
            list = list.filter { it.name.lowercase().contains(q) || (it.showPrompt == 1 && it.prompt.lowercase().contains(q)) }
        }
        styleFilter(c.opt("style_ids"))?.let { ids -> list = list.filter { it.styleId in ids } }
        ok(paged(sortWorks(list, c.opt("filter")), c.page()) { artworkJson(it, viewer) })
    }

    r.get("api/user/display/list", auth = false) { c ->
        val viewer = c.userOrNull
        val owner = c.optLong("user_id") ?: c.user.id
        var list = visibleDisplays(viewer).filter { it.userId == owner }
        styleFilter(c.opt("style_ids"))?.let { ids -> list = list.filter { it.styleId in ids } }
        ok(paged(sortWorks(list, c.opt("order")), c.page()) { artworkJson(it, viewer) })
    }

    r.get("api/user/star/history") { c ->
        val u = c.user
        ok(paged(visibleDisplays(u).filter { u.id in it.stars }, c.page()) { artworkJson(it, u) })
    }

    r.get("api/ai/image/display/list") { c ->
        val u = c.user
        val filter = c.optInt("display")
        val list = displays.values.filter { it.userId == u.id && if (filter != null && filter in 2..4) it.display == filter else it.display != 4 }.reversed()
        ok(paged(list, c.page()) { publishedWorkJson(it) })
    }

    r.post("api/ai/image/display/star") { c ->
        val u = c.user
        val d = visibleDisplay(c.long("id"), u)
        when (c.int("type")) {
            1 -> if (d.stars.add(u.id)) {
                count(u, "like")
                if (d.userId != u.id) notify(d.userId, true, "New like", "${u.nickname} liked your work \"${d.name}\"", url(files.path(d.img)), "aifun://display_img_info?id=${d.id}")
            }
            0 -> d.stars.remove(u.id)
            else -> refuse(Codes.BAD, "Invalid parameter: type")
        }
        ok("")
    }

    r.get("api/ai/image/info", auth = false) { c ->
        val viewer = c.userOrNull
        ok(artworkJson(visibleDisplay(c.long("id"), viewer), viewer))
    }

    r.get("api/ai/image/download") { c ->
        val u = c.user
        val d = visibleDisplay(c.long("id"), u)
        val coin = if (d.userId == u.id || isVip(u)) coinInfo(u, 0) else charge(u, config.downloadCoin, "Download", url(files.path(d.img)))
        ok(userInfoJson(u), coin)
    }

    r.post("api/ai/image/shield") { c ->
        val u = c.user
        val d = displays[c.str("id").toLongOrNull() ?: refuse(Codes.BAD, "Invalid parameter: id")]
            ?.takeIf { it.display != 4 } ?: refuse(Codes.NOT_FOUND, "This work is no longer available")
        if (d.userId == u.id) {
            d.display = 4
            christmasEntries.values.removeIf { it.display === d }
        } else {
            d.reports[u.id] = c.opt("reason") ?: ""
            u.shieldedDisplays.add(d.id)
            if (d.reports.size >= REPORTS_TO_HIDE && d.display == 2) {
                d.display = 3
                d.reason = "Removed after reports"
                notify(d.userId, true, "Work removed", "Your work \"${d.name}\" was removed after reports")
            }
        }
        ok("")
    }

    r.get("api/ai/image/display/comment/list", auth = false) { c ->
        val viewer = c.userOrNull
        val d = visibleDisplay(c.long("display_img_id"), viewer)
        val parentId = c.optLong("parent_id") ?: 0L
        val all = if (parentId == 0L) {
            comments.values.filter { it.displayId == d.id && it.parentId == 0L && !it.deleted && (viewer == null || it.id !in viewer.shieldedComments) }.reversed()
        } else {
            val parent = comments[parentId]?.takeIf { it.displayId == d.id } ?: refuse(Codes.NOT_FOUND, "Comment not found")
            replies(parent, viewer)
        }
        // id: the last comment the client already has; the page starts after it.
        val after = c.optLong("id") ?: 0L
        val start = if (after > 0) all.indexOfFirst { it.id == after } + 1 else 0
        val page = all.drop(start).take(COMMENT_PAGE)
        ok(linkedMapOf("list" to page.map { commentJson(it, viewer) }, "has_more" to (start + page.size < all.size)))
    }

    r.post("api/ai/image/display/comment") { c ->
        val u = c.user
        val d = visibleDisplay(c.long("display_img_id"), u)
        val content = c.str("content").trim()
        if (content.isEmpty() || content.length > 500) refuse(Codes.BAD, "A comment has 1 to 500 characters")
        if (rejected(content)) refuse(Codes.REJECTED, "Your comment contains content that is not allowed")
        val parentGiven = c.optLong("parent_id") ?: 0L
        val parent = if (parentGiven > 0) comments[parentGiven]?.takeIf { it.displayId == d.id && !it.deleted }
            ?: refuse(Codes.NOT_FOUND, "Comment not found") else null
        val top = parent?.let { if (it.parentId == 0L) it else comments[it.parentId] ?: it }
        val replyTo = (c.optLong("reply_user_id") ?: 0L).takeIf { users.containsKey(it) } ?: 0L
        val cm = Comment(nextId(), d.id, u.id, top?.id ?: 0L, replyTo, content, now())
        comments[cm.id] = cm
        count(u, "comment")
        val link = "aifun://display_img_info?id=${d.id}"
        if (d.userId != u.id) notify(d.userId, true, "New comment", "${u.nickname} commented on \"${d.name}\": $content", url(files.path(d.img)), link)
        if (replyTo != 0L && replyTo != u.id && replyTo != d.userId) notify(replyTo, true, "New reply", "${u.nickname} replied to you: $content", null, link)
        ok(commentJson(cm, u))
    }

    r.post("api/ai/image/display/comment/shield") { c ->
        val u = c.user
        val cm = comments[c.long("id")]?.takeIf { !it.deleted } ?: refuse(Codes.NOT_FOUND, "Comment not found")
        if (cm.userId == u.id) {
            cm.deleted = true
        } else {
            cm.reports[u.id] = c.opt("reason") ?: ""
            u.shieldedComments.add(cm.id)
            if (cm.reports.size >= REPORTS_TO_HIDE) cm.deleted = true
        }
        ok("")
    }

    r.get("api/activity/weekly_top", auth = false) { _ ->
        val rewards = WEEKLY_REWARDS
        // The rules the app draws the reward table and last week's top three under, by their wording.
        val top = weeklyTop(weekStart() - 7 * Backend.DAY, weekStart()).take(rewards.size)
        ok(linkedMapOf(
            "reward" to rewards,
            "rules" to listOf("Works published in a week take part; the liked works with the most likes win",
                "A week ends on Sunday at 24:00 (UTC-0)", "The top three rewards are as follows.", "The top three works of last week."),
            "imgs" to top.mapIndexed { i, d ->
                val u = users[d.userId]
                linkedMapOf("nickname" to u?.nickname, "img" to url(files.path(d.compare ?: d.img)), "coin" to rewards.getOrElse(i) { 0 }, "vip" to (u != null && isVip(u)))
            },
        ))
    }

    r.get("api/user/notice") { c -> ok(notesPage(c.user, false, c.page())) }
    r.get("api/user/message") { c -> ok(notesPage(c.user, true, c.page())) }

    r.get("api/feedback/cate", auth = false) { _ -> ok(config.feedbackCates.map { linkedMapOf("name" to it.second, "id" to it.first) }) }

    r.post("api/feedback/submit") { c ->
        val u = c.user
        val content = c.str("content").trim()
        if (content.isEmpty()) refuse(Codes.BAD, "Please describe the problem")
        val cate = c.long("cate_id")
        if (config.feedbackCates.none { it.first == cate }) refuse(Codes.BAD, "Please choose a category")
        val img = c.input.files.values.firstOrNull()?.takeIf { it.bytes.isNotEmpty() }?.let { url(files.path(files.upload(u.id, it))) }
        val f = FeedbackRec(nextId(), u.id, content, c.opt("mail")?.trim() ?: "", cate, img, now())
        feedback.add(f)
        ok(feedbackJson(f))
    }
}
