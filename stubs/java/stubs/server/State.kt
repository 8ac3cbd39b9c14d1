// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine and keeps its state in memory. This file: the state
// (users, sessions, coins, works, ...) and the helpers every area shares. The AI parts (images,
// chat answers) are plain stand-ins, see Images.kt and Chat.kt.
package stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong

/** What a handler answers: the envelope's code, message, data and coin change. */
internal class Reply(val code: Int, val msg: String, val data: Any?, val coin: Map<String, Any?>? = null)

internal fun ok(data: Any? = "", coin: Map<String, Any?>? = null) = Reply(200, "success", data, coin)
internal fun fail(code: Int, msg: String) = Reply(code, msg, null)

/** Thrown by helpers to end a request with an error envelope. */
internal class Refusal(val reply: Reply) : RuntimeException(reply.msg)

internal fun refuse(code: Int, msg: String): Nothing = throw Refusal(fail(code, msg))

/** One request as a handler sees it. */
internal class Call(val backend: Backend, val input: RequestInput, val token: String?) {
    val user: User by lazy { backend.userForToken(token) ?: refuse(Codes.RELOGIN, "Please log in again") }
    val userOrNull: User? get() = backend.userForToken(token)

    fun str(name: String): String = input.params[name] ?: refuse(Codes.BAD, "Missing parameter: $name")
    fun opt(name: String): String? = input.params[name]?.takeIf { it.isNotEmpty() && it != "null" }
    fun long(name: String): Long = str(name).toLongOrNull() ?: refuse(Codes.BAD, "Invalid parameter: $name")
    fun int(name: String): Int = str(name).toIntOrNull() ?: refuse(Codes.BAD, "Invalid parameter: $name")
    fun optLong(name: String): Long? = opt(name)?.let { it.toLongOrNull() ?: refuse(Codes.BAD, "Invalid parameter: $name") }
    fun optInt(name: String): Int? = opt(name)?.let { it.toIntOrNull() ?: refuse(Codes.BAD, "Invalid parameter: $name") }
    fun page(): Int = (optInt("page") ?: 1).coerceAtLeast(1)
}

/** The envelope codes the app reads. */
internal object Codes {
    const val OK = 200
    const val NO_COINS = 202        // not enough coins
    const val LIMIT = 203           // a daily use limit ran out
    const val PRICE_CHANGED = 303   // the price the client sent is out of date
    const val BAD = 400
    const val RELOGIN = 401         // unknown or expired token
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val REJECTED = 406        // content refused by moderation
    const val STAGE = 410           // the Christmas activity is not in the needed stage
}

internal class User(val id: Long, var uuid: String, val registerTime: Long) {
    var nickname = "User$id"
    var email = ""
    var passwd: String? = null
    var header = ""
    var cover = ""
    var paidCoins = 0
    var freeCoins = 0
    var freeCoinExpire = 0L
    var vipExpire = 0L
    var vipLevel = 0
    var subscribedProduct: String? = null
    var coinPurchases = 0
    var totalPay = 0.0
    var totalSubscriptionPay = 0.0
    var inviteCode = ""
    var inviterId: Long? = null
    val marks = HashSet<String>()
    var playerId: String? = null
    var pushSubscribed: String? = null
    var afId: String? = null
    var appInstanceId: String? = null
    var lastSeen = registerTime
    var comebackCoin = 0
    var comebackDays = 0
    var signStreak = 0
    var lastSignDay = Long.MIN_VALUE
    var adDay = Long.MIN_VALUE
    var adCount = 0
    var vipAdClaimDay = Long.MIN_VALUE
    var vipDailyClaimDay = Long.MIN_VALUE
    /** Task progress: "event@periodStart" -> count. */
    val counters = HashMap<String, Int>()
    /** Claimed tasks: "taskId@periodStart". */
    val claimedTasks = HashSet<String>()
    var seenNotice = 0L
    var seenMessage = 0L
    val shieldedDisplays = HashSet<Long>()
    val shieldedComments = HashSet<Long>()
}

internal class Session(val userId: Long, val token: String, val refreshToken: String, val expires: Long)

internal class Tx(val id: Int, val userId: Long, val coin: Int, val type: String, val img: String, val time: Long, val after: Int)

/** A stored image (ServiceImageInfo): an upload or a generated stand-in. */
internal class Img(val id: String, val fileId: String, val width: Int, val height: Int, val ownerId: Long) {
    var grade = 0
}

internal class ArtJob(
    val id: Long, val userId: Long, val prompt: String, val style: StyleDef, val lora: LoraDef?,
    val advance: Map<String, Any?>?, val ratio: String, val width: Int, val height: Int,
    val n: Int, val cost: Int, val batchId: Long, val createTime: Long, val regenerated: Boolean,
) {
    var status = 1
    var polls = 0
    var reason: String? = null
    var freeRegenerate = !regenerated
    var deleted = false
    val results = ArrayList<Img>()
}

internal class MagicJob(
    val id: Long, val userId: Long, val imgType: Int, val prompt: String, val ratio: String,
    val width: Int, val height: Int, val style: MagicStyleDef?, val redrawStrength: Int,
    val model: String?, val source: Img, val mask: Img?, val cost: Int, val createTime: Long,
    val regenerated: Boolean,
) {
    var status = 1
    var polls = 0
    var reason = ""
    var deleted = false
    val results = ArrayList<Img>()
}

internal class ChatRec(val id: Long, val userId: Long, val cateId: Long, val clientId: String, val question: String, val language: String?, val createTime: Long) {
    var status = 1
    var polls = 0
    var answer = ""
    var reason: String? = null
}

/** A work published to the community (display). */
internal class Display(
    val id: Long, val userId: Long, val type: Int, val sourceId: Long, val img: Img, val index: Int,
    val name: String, val showPrompt: Int, val compare: Img?, val prompt: String, val styleId: Long,
    val styleName: String, val styleImg: String, val modelId: Int, val createTime: Long,
) {
    var display = 1
    var reason: String? = null
    val stars = LinkedHashSet<Long>()
    val reports = HashMap<Long, String>()
}

internal class Comment(val id: Long, val displayId: Long, val userId: Long, val parentId: Long, val replyUserId: Long, val content: String, val createTime: Long) {
    var deleted = false
    val reports = HashMap<Long, String>()
}

internal class Note(val id: Long, val userId: Long, val message: Boolean, val title: String?, val text: String, val img: String?, val url: String?, val createTime: Long)

internal class FeedbackRec(val id: Long, val userId: Long, val content: String, val mail: String, val cateId: Long, val img: String?, val createTime: Long)

internal class InviteRec(val id: Long, val inviterId: Long, val userId: Long, val code: String) {
    var charge = 0.0
    var rewardCoin = 0
}

internal class ChristmasEntry(val id: Long, val activityId: Long, val userId: Long, val display: Display, val createTime: Long) {
    var status = 2
    var reason = ""
    val votes = LinkedHashSet<Long>()
}

/** The server's whole state. Every request runs under [lock]. */
internal class Backend(val baseUrl: () -> String) {
    val lock = Any()
    private val random = SecureRandom()
    private val ids = AtomicLong(1000)
    private var txIds = 0

    /** Seconds the clock is moved forward by tests (see ClubServer.advanceClock). */
    @Volatile var clockOffset = 0L

    val users = LinkedHashMap<Long, User>()
    val sessions = HashMap<String, Session>()
    val refreshTokens = HashMap<String, Session>()
    val mailCodes = HashMap<String, Pair<String, Long>>()
    val ledger = ArrayList<Tx>()
    val images = HashMap<String, Img>()
    val artJobs = LinkedHashMap<Long, ArtJob>()
    val magicJobs = LinkedHashMap<Long, MagicJob>()
    val chats = LinkedHashMap<Long, ChatRec>()
    val displays = LinkedHashMap<Long, Display>()
    val comments = LinkedHashMap<Long, Comment>()
    val notes = ArrayList<Note>()
    val feedback = ArrayList<FeedbackRec>()
    val invites = ArrayList<InviteRec>()
    val christmasEntries = LinkedHashMap<Long, ChristmasEntry>()
    /** Purchase tokens the billing stand-in made and a test declared genuine: token -> product id. */
    val genuinePurchases = HashMap<String, String>()
    /** Purchase tokens already granted: token -> user id. */
    val usedPurchases = HashMap<String, Long>()
    val files = Files(this)
    val config = ServerConfig()
    val christmas = ChristmasState(startTime = System.currentTimeMillis() / 1000)
    /** The week whose start the weekly top rewards were last settled for (-1: none yet). */
    var settledWeek = -1L

    fun now(): Long = System.currentTimeMillis() / 1000 + clockOffset
    fun nextId(): Long = ids.incrementAndGet()
    fun today(): Long = Math.floorDiv(now(), DAY)
    fun dayStart(): Long = today() * DAY
    /** Monday 00:00 UTC of this week (1970-01-01 was a Thursday). */
    fun weekStart(): Long { val d = today(); return (d - Math.floorMod(d + 3, 7L)) * DAY }

    fun randomHex(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }

    fun url(path: String): String = baseUrl() + path

    // ---------------- sessions ----------------

    fun userForToken(token: String?): User? {
        if (token.isNullOrBlank()) return null
        val s = sessions[token] ?: return null
        if (s.expires < now()) return null
        val u = users[s.userId] ?: return null
        u.lastSeen = now()
        return u
    }

    fun newSession(user: User): Session {
        val s = Session(user.id, randomHex(24), randomHex(24), now() + TOKEN_LIFE)
        sessions[s.token] = s
        refreshTokens[s.refreshToken] = s
        return s
    }

    fun dropSessions(userId: Long) {
        sessions.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    // ---------------- coins ----------------

    fun isVip(u: User) = u.vipExpire > now()

    /** Free coins lapse at their expiry date; the lapse is written to the record. */
    fun settleFreeCoins(u: User) {
        if (u.freeCoins > 0 && u.freeCoinExpire in 1..now()) {
            val lost = u.freeCoins
            u.freeCoins = 0
            record(u, -lost, "Free coins expired", "")
        }
    }

    fun balance(u: User): Int { settleFreeCoins(u); return u.paidCoins + u.freeCoins }

    fun coinInfo(u: User, offset: Int) = linkedMapOf<String, Any?>("now" to balance(u), "offset" to offset)

    /** Takes [amount] coins, free coins first; refuses with 202 when the balance is short. */
    fun charge(u: User, amount: Int, type: String, img: String = ""): Map<String, Any?> {
        if (amount <= 0) return coinInfo(u, 0)
        if (balance(u) < amount) refuse(Codes.NO_COINS, "Not enough coins")
        val fromFree = minOf(u.freeCoins, amount)
        u.freeCoins -= fromFree
        u.paidCoins -= amount - fromFree
        record(u, -amount, type, img)
        return coinInfo(u, -amount)
    }

    /** Gives free coins (rewards); they expire [FREE_COIN_DAYS] days after the latest reward. */
    fun reward(u: User, amount: Int, type: String): Map<String, Any?> {
        settleFreeCoins(u)
        if (amount <= 0) return coinInfo(u, 0)
        u.freeCoins += amount
        u.freeCoinExpire = now() + FREE_COIN_DAYS * DAY
        record(u, amount, type, "")
        return coinInfo(u, amount)
    }

    /** Gives bought coins, which don't expire. */
    fun credit(u: User, amount: Int, type: String): Map<String, Any?> {
        settleFreeCoins(u)
        u.paidCoins += amount
        record(u, amount, type, "")
        return coinInfo(u, amount)
    }

    private fun record(u: User, coin: Int, type: String, img: String) {
        ledger.add(Tx(++txIds, u.id, coin, type, img, now(), u.paidCoins + u.freeCoins))
    }

    /** Counts an action for task progress in the current day and week. */
    fun count(u: User, event: String, by: Int = 1) {
        for (start in listOf(dayStart(), weekStart(), 0L)) {
            val key = "$event@$start"
            u.counters[key] = (u.counters[key] ?: 0) + by
        }
    }

    // ---------------- moderation stand-in ----------------

    fun rejected(vararg texts: String?): Boolean = texts.any { t ->
        t != null && config.blockedWords.any { Regex("\\b" + Regex.escape(it) + "\\b", RegexOption.IGNORE_CASE).containsMatchIn(t) }
    }

    fun notify(userId: Long, message: Boolean, title: String?, text: String, img: String? = null, url: String? = null) {
        notes.add(Note(nextId(), userId, message, title, text, img, url, now()))
    }

    fun sha256(s: String): String = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        const val DAY = 86_400L
        const val TOKEN_LIFE = 7 * DAY
        const val FREE_COIN_DAYS = 7L
        const val PAGE_SIZE = 20
    }
}

/** One page of a list, with the ServerPage the app reads (total items, current page, size, last page). */
internal fun <T> Backend.paged(all: List<T>, page: Int, size: Int = Backend.PAGE_SIZE, map: (T) -> Any?): Map<String, Any?> {
    val last = maxOf(1, (all.size + size - 1) / size)
    val items = all.drop((page - 1) * size).take(size).map(map)
    return linkedMapOf(
        "list" to items,
        "page" to linkedMapOf("total" to all.size, "current" to page, "size" to size, "last" to last),
    )
}
