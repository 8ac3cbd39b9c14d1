// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: the AI chat - submit a question (charged
// unless VIP), result polling (pending on the first poll, then done) and history. The answer is
// the AI's part: a plain stand-in made from the question.
package stubs.server

private const val PENDING_POLLS = 1

internal fun Backend.chatJson(rec: ChatRec): LinkedHashMap<String, Any?> = linkedMapOf(
    "id" to rec.id, "status" to rec.status, "client_id" to rec.clientId, "reason" to rec.reason,
    "question" to rec.question, "create_time" to rec.createTime, "answer" to rec.answer, "cate_id" to rec.cateId,
)

/** The AI's part, a plain stand-in: an answer made from the question. */
private fun standInAnswer(question: String): String {
    val words = Regex("[\\p{L}\\p{N}']+").findAll(question).map { it.value }.toList()
    val keys = words.filter { it.length > 3 }.distinct().sortedByDescending { it.length }.take(3)
    val about = if (keys.isEmpty()) "" else " It is about " + keys.joinToString(", ") + "."
    return "You asked: \"${question.trim()}\". Your question has ${words.size} words.$about"
}

internal fun Backend.registerChat(r: Router) {
    r.post("api/ai/submit") { c ->
        val u = c.user
        val question = c.str("question").trim()
        if (question.isEmpty()) refuse(Codes.BAD, "Please enter a question")
        if (rejected(question)) refuse(Codes.REJECTED, "Your question contains content that is not allowed")
        if ((u.counters["chat@${dayStart()}"] ?: 0) >= config.chatDailyLimit) refuse(Codes.LIMIT, "You have reached today's chat limit")
        val coin = charge(u, if (isVip(u)) 0 else config.chatCoin, "AI chat")
        val rec = ChatRec(nextId(), u.id, c.optLong("cate_id") ?: 0L, randomHex(8), question, c.opt("language"), now())
        chats[rec.id] = rec
        count(u, "chat")
        val data = chatJson(rec)
        data["user_info"] = userInfoJson(u)
        ok(data, coin)
    }

    r.get("api/ai/result") { c ->
        val rec = chats[c.long("id")]?.takeIf { it.userId == c.user.id } ?: refuse(Codes.NOT_FOUND, "Message not found")
        if (rec.status == 1 && ++rec.polls > PENDING_POLLS) {
            rec.answer = standInAnswer(rec.question)
            rec.status = 2
        }
        ok(chatJson(rec))
    }

    r.get("api/ai/history") { c ->
        val u = c.user
        val before = c.optLong("id") ?: 0L
        val mine = chats.values.filter { it.userId == u.id && (before <= 0 || it.id < before) }
        ok(mine.takeLast(Backend.PAGE_SIZE).map { chatJson(it) })
    }
}
