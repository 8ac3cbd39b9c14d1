// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that serves every endpoint the app calls, on this machine, keeping its state in
// memory. The AI parts are plain stand-ins: a generated picture is a plain PNG in a colour made
// from the prompt, a chat answer is made from the question.
//
// Start: ClubServer.start() (port 0 = a free port) -> server.baseUrl ("http://<loopback>:PORT/"),
// server.stop(). The app reads its base URL from the system property club.api.baseUrl.
// Every answer is the envelope the app's ChatBotResponse reads:
//   {"code":200,"message":"success","data":...,"timestamp":<epoch s>,"coin_info":{"now":N,"offset":D}|null}
// The token goes in "Authorization: Bearer <token>" (a bare token or a "token" header also work);
// an unknown or expired token gets code 401.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class Router {
    class Route(val method: String, val auth: Boolean, val handler: (Call) -> Reply)

    val routes = HashMap<String, Route>()

    fun get(path: String, auth: Boolean = true, handler: (Call) -> Reply) { routes[path] = Route("GET", auth, handler) }
    fun post(path: String, auth: Boolean = true, handler: (Call) -> Reply) { routes[path] = Route("POST", auth, handler) }
}

class ClubServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    private val host = InetAddress.getLoopbackAddress().hostAddress
    private val hostPart = if (host.contains(':')) "[$host]" else host

    /** Like "http://127.0.0.1:PORT/"; what the app's club.api.baseUrl setting should hold. */
    val baseUrl: String = "http://$hostPart:${http.address.port}/"

    private val backend = Backend { baseUrl }
    private val router = Router()

    init {
        backend.registerUsers(router)
        backend.registerCoins(router)
        backend.registerConfig(router)
        backend.registerArt(router)
        backend.registerChat(router)
        backend.registerCommunity(router)
        backend.registerShop(router)
        backend.registerChristmas(router)
        http.createContext("/") { ex -> handle(ex) }
        http.executor = pool
        http.start()
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    // ---------------- test hooks (only tests call these) ----------------

    /** Declares a purchase token made by the billing stand-in genuine; verification refuses any other. */
    fun registerPurchase(purchaseToken: String, productId: String) {
        synchronized(backend.lock) { backend.genuinePurchases[purchaseToken] = productId }
    }

    /** Moves the server's clock forward (days roll over, VIP and free coins expire ...). */
    fun advanceClock(seconds: Long) {
        synchronized(backend.lock) { backend.clockOffset += seconds }
    }

    /** The last verification code "mailed" to [email] (the server sends no real mail). */
    fun lastMailCode(email: String): String? = synchronized(backend.lock) { backend.mailCodes[email.trim().lowercase()]?.first }

    /** Moves the Christmas activity to [stage]: 0 submission, 1 voting, 2 award. */
    fun setChristmasStage(stage: Int) {
        synchronized(backend.lock) { backend.christmas.moveTo(backend, stage) }
    }

    /** Announces a new app version: status 2 optional update, 3 forced, 1 none. */
    fun setLatestVersion(version: String, status: Int, desc: String = "") {
        synchronized(backend.lock) { backend.config.latestVersion = version; backend.config.versionStatus = status; backend.config.versionDesc = desc }
    }

    /** Sends a system notice to every user. */
    fun postNotice(title: String, message: String) {
        synchronized(backend.lock) { for (u in backend.users.values) backend.notify(u.id, false, title, message) }
    }

    /** Every user as the app's UserInfo JSON object. */
    fun users(): List<Map<String, Any?>> = synchronized(backend.lock) { backend.users.values.map { backend.userInfoJson(it) } }

    /** Every published work (display), with its review state, likes and owner. */
    fun displays(): List<Map<String, Any?>> = synchronized(backend.lock) {
        backend.displays.values.map { d ->
            linkedMapOf("id" to d.id, "user_id" to d.userId, "name" to d.name, "display" to d.display,
                "reason" to d.reason, "star" to d.stars.size, "reports" to d.reports.size, "img" to backend.imgJson(d.img))
        }
    }

    /** Every comment. */
    fun comments(): List<Map<String, Any?>> = synchronized(backend.lock) {
        backend.comments.values.map { c ->
            linkedMapOf("id" to c.id, "display_img_id" to c.displayId, "user_id" to c.userId, "parent_id" to c.parentId,
                "content" to c.content, "deleted" to c.deleted, "reports" to c.reports.size)
        }
    }

    /** Every chat question and its answer. */
    fun chats(): List<Map<String, Any?>> = synchronized(backend.lock) { backend.chats.values.map { backend.chatJson(it) } }

    /** Every feedback sent. */
    fun feedback(): List<Map<String, Any?>> = synchronized(backend.lock) { backend.feedback.map { backend.feedbackJson(it) } }

    /** The coin record of every user. */
    fun transactions(): List<Map<String, Any?>> = synchronized(backend.lock) { backend.ledger.map { backend.txJson(it) } }

    // ---------------- HTTP ----------------

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.removePrefix("/")
            val query = ex.requestURI.rawQuery
            if (path.startsWith("files/")) {
                val file = if (ex.requestMethod == "GET" || ex.requestMethod == "HEAD")
                    synchronized(backend.lock) { backend.files.serve(path, query?.contains("preview=1") == true) } else null
                if (file == null) return send(ex, 404, "text/plain", "not found".toByteArray())
                return send(ex, 200, file.first, file.second)
            }
            val route = router.routes[path] ?: return send(ex, 404, "text/plain", "no such endpoint: $path".toByteArray())
            if (route.method != ex.requestMethod) return send(ex, 405, "text/plain", "use ${route.method}".toByteArray())
            val body = readAll(ex.requestBody)
            val input = RequestInput.parse(query, ex.requestHeaders.getFirst("Content-Type"), body)
            val reply = synchronized(backend.lock) {
                val call = Call(backend, input, token(ex))
                try {
                    backend.settleWeeklyTop()
                    backend.settleChristmas()
                    if (route.auth) call.user
                    route.handler(call)
                } catch (r: Refusal) {
                    r.reply
                }
            }
            val json = Json.write(linkedMapOf(
                "code" to reply.code, "message" to reply.msg, "data" to reply.data,
                "timestamp" to backend.now(), "coin_info" to reply.coin,
            ))
            send(ex, 200, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
            val json = Json.write(linkedMapOf("code" to 500, "message" to "Server error: ${e.message}", "data" to null, "timestamp" to backend.now(), "coin_info" to null))
            try { send(ex, 200, "application/json; charset=utf-8", json.toByteArray()) } catch (_: Exception) {}
        } finally {
            ex.close()
        }
    }

    private fun token(ex: HttpExchange): String? {
        val auth = ex.requestHeaders.getFirst("Authorization")?.trim()
        if (!auth.isNullOrEmpty()) return if (auth.startsWith("Bearer ", ignoreCase = true)) auth.substring(7).trim() else auth
        return ex.requestHeaders.getFirst("token")?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(status, -1)
            return
        }
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts a server on the loopback address; port 0 picks a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ClubServer {
            System.setProperty("java.awt.headless", "true")
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "club-server").apply { isDaemon = true } }
            return ClubServer(http, pool)
        }

        /** Runs the server until the process ends; prints its base URL. Optional argument: the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("Club server stand-in running at ${server.baseUrl}")
            println("Point the app at it with -Dclub.api.baseUrl=${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
