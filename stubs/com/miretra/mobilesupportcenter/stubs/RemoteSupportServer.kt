// A stand-in for the remote-support server, which cannot be reached here: a small local HTTP server serving MobileApi's calls.
package com.miretra.mobilesupportcenter.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves MobileApi's paths (oauth2/token, api/command, api/reporting) on 127.0.0.1, plus the
 * representative's side: rep/say?lsid=&message= and rep/end?lsid=. It binds and starts when
 * constructed (port 0 = any free port) and runs until stop(). State lives in memory.
 */
class RemoteSupportServer @JvmOverloads constructor(port: Int = 0, val config: Config = loadConfig()) {

    /** The data file's shape (stubs/remote-support.json). */
    class Config(val clientId: String, val clientSecret: String, val teams: List<Team>)
    class Team(val id: Int, val name: String, val representatives: List<Representative>?)
    class Representative(val id: String, val username: String, val displayName: String,
                         val publicDisplayName: String?, val privateDisplayName: String?)

    private class Event(val type: String, val performerType: String?, val performedBy: String?,
                        val destination: String?, val body: String?, val timestamp: Long = nowSeconds())
    private class LiveSession(val lsid: String, val customerName: String, val externalId: String) {
        val events = mutableListOf<Event>()
        var ended = false
    }
    private class SessionKey(val queueId: String, val expires: Long) { var used = false }
    private class Reply(val status: Int, val body: String, val contentType: String = XML)
    private class HttpError(val status: Int, message: String) : Exception(message)

    /** What the app sends as "Authorization: Basic <basicAuthToken>": base64(clientId:clientSecret). */
    val basicAuthToken: String = Base64.getEncoder().encodeToString("${config.clientId}:${config.clientSecret}".toByteArray(UTF_8))

    private val random = SecureRandom()
    private val tokens = HashMap<String, Long>() // access token -> expiry, epoch seconds
    private val sessionKeys = HashMap<String, SessionKey>()
    private val sessions = LinkedHashMap<String, LiveSession>()
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "remote-support-stub").apply { isDaemon = true } }
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { handle(it) }
        executor = this@RemoteSupportServer.executor
        start()
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val reply = try {
            route(path, exchange)
        } catch (e: HttpError) {
            if (path == "oauth2/token") Reply(e.status, gson.toJson(mapOf("error" to e.message)), JSON)
            else Reply(e.status, "$PROLOG<error>${escape(e.message)}</error>")
        } catch (e: Exception) {
            Reply(500, "$PROLOG<error>${escape(e.toString())}</error>")
        }
        val bytes = reply.body.toByteArray(UTF_8)
        exchange.responseHeaders.set("Content-Type", "${reply.contentType}; charset=utf-8")
        if (reply.status == 401) exchange.responseHeaders.set("WWW-Authenticate", "Basic realm=\"remote-support\"")
        val head = exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (head) -1 else bytes.size.toLong())
        exchange.responseBody.use { if (!head) it.write(bytes) }
    }

    private fun route(path: String, exchange: HttpExchange): Reply {
        val query = parseForm(exchange.requestURI.rawQuery)
        val method = exchange.requestMethod
        return when (path) {
            "oauth2/token" -> { allow(method, "POST"); issueToken(exchange) }
            "api/command" -> { allow(method, "GET"); authorize(exchange); synchronized(this) { command(query) } }
            "api/reporting" -> { allow(method, "GET"); authorize(exchange); synchronized(this) { report(query) } }
            "rep/say", "rep/end" -> { allow(method, "GET", "POST"); authorize(exchange); synchronized(this) { representative(path, query) } }
            else -> throw HttpError(404, "Unknown path /$path")
        }
    }

    private fun allow(method: String, vararg allowed: String) {
        if (method !in allowed) throw HttpError(405, "Method $method not allowed")
    }

    // ---- authentication

    private fun issueToken(exchange: HttpExchange): Reply {
        val form = parseForm(exchange.requestBody.use { String(it.readBytes(), UTF_8) })
        val header = exchange.requestHeaders.getFirst("Authorization")?.trim().orEmpty()
        if (!header.startsWith("Basic ", ignoreCase = true) || !basicMatches(header.substring(6).trim())) throw HttpError(401, "invalid_client")
        if (form["grant_type"] != "client_credentials") throw HttpError(401, "unsupported_grant_type")
        val token = hex(32)
        synchronized(this) { tokens[token] = nowSeconds() + TOKEN_LIFETIME }
        return Reply(200, gson.toJson(mapOf("token_type" to "Bearer", "expires_in" to TOKEN_LIFETIME, "access_token" to token)), JSON)
    }

    private fun authorize(exchange: HttpExchange) {
        val header = exchange.requestHeaders.getFirst("Authorization")?.trim() ?: throw HttpError(401, "Missing Authorization")
        val value = header.substringAfter(' ', "").trim()
        val ok = when (header.substringBefore(' ').lowercase()) {
            "basic" -> basicMatches(value)
            "bearer" -> synchronized(this) { (tokens[value] ?: 0) > nowSeconds() }
            else -> false
        }
        if (!ok) throw HttpError(401, "Unauthorized")
    }

    private fun basicMatches(value: String) = try {
        String(Base64.getDecoder().decode(value), UTF_8) == "${config.clientId}:${config.clientSecret}"
    } catch (e: IllegalArgumentException) {
        false
    }

    // ---- api/command, api/reporting, rep/*  (callers hold the lock)

    private fun command(q: Map<String, String>): Reply = when (q["action"]) {
        "get_connected_client_list" -> xml("connected_clients",
                if (q["type"] == "representative") "" else sessions.values.filter { !it.ended }.joinToString("") { customerXml(it) })
        "generate_session_key" -> generateSessionKey(q)
        "create_virtual_customer" -> createVirtualCustomer(q)
        "send_chat_message" -> {
            val session = session(q)
            append(session, Event(CHAT_MESSAGE, "customer", session.customerName, "Everyone", message(q)))
        }
        "leave_session" -> {
            val session = session(q)
            append(session, Event("Conference Member Departed", "customer", session.customerName, null, null))
            endSession(session, "customer", session.customerName)
        }
        "get_support_teams" -> xml("support_teams", config.teams.joinToString("") { teamXml(it, q["include_members"] == "1") })
        else -> throw HttpError(404, "Unknown action ${q["action"]}")
    }

    private fun report(q: Map<String, String>): Reply {
        if (q["generate_report"] != "SupportSession") throw HttpError(404, "Unknown report ${q["generate_report"]}")
        val session = session(q)
        return xml("session_list", "<session lsid=\"${escape(session.lsid)}\"><session_details>" +
                session.events.joinToString("") { eventXml(it) } + "</session_details></session>")
    }

    private fun representative(path: String, q: Map<String, String>): Reply {
        val session = session(q)
        if (path == "rep/end") return endSession(session, "representative", REPRESENTATIVE)
        return append(session, Event(CHAT_MESSAGE, "representative", REPRESENTATIVE, "Everyone", message(q)))
    }

    private fun generateSessionKey(q: Map<String, String>): Reply {
        if (q["type"] != "support") throw HttpError(400, "type must be support")
        val queueId = q["queue_id"] ?: throw HttpError(400, "Missing queue_id")
        val teamId = Regex("team:(\\d+)").matchEntire(queueId)?.groupValues?.get(1) ?: throw HttpError(400, "queue_id must be team:<id>")
        if (config.teams.none { it.id.toString() == teamId }) throw HttpError(404, "Unknown team $teamId")
        val shortKey = generateSequence { (1_000_000 + random.nextInt(9_000_000)).toString() }.first { it !in sessionKeys }
        val key = SessionKey(queueId, nowSeconds() + KEY_LIFETIME).also { sessionKeys[shortKey] = it }
        return xml("chat_session", el("short_key", shortKey) + el("queue_id", key.queueId) + el("expires", key.expires.toString()))
    }

    private fun createVirtualCustomer(q: Map<String, String>): Reply {
        val (shortKey, name, externalId) = listOf("session_key", "customer_name", "external_id")
                .map { q[it]?.takeIf(String::isNotEmpty) ?: throw HttpError(400, "Missing $it") }
        val key = sessionKeys[shortKey]
        if (key == null || key.used || key.expires < nowSeconds()) throw HttpError(404, "Unknown, used or expired session key")
        key.used = true
        val session = LiveSession(hex(16), name, externalId).also { sessions[it.lsid] = it }
        session.events += Event("Conference Member Added", "customer", name, null, null)
        return xml("chat_session", el("download_url", "${baseUrl}download/$shortKey") + el("chat_url", "${baseUrl}chat/${session.lsid}"))
    }

    private fun session(q: Map<String, String>): LiveSession {
        val lsid = q["lsid"]?.takeIf(String::isNotEmpty) ?: throw HttpError(400, "Missing lsid")
        return sessions[lsid] ?: throw HttpError(404, "Unknown lsid $lsid")
    }

    private fun message(q: Map<String, String>) =
            q["message"]?.takeIf(String::isNotEmpty) ?: throw HttpError(400, "Missing message")

    private fun append(session: LiveSession, event: Event): Reply {
        if (session.ended) throw HttpError(409, "Session ${session.lsid} has ended")
        session.events += event
        return Reply(200, PROLOG + eventXml(event))
    }

    private fun endSession(session: LiveSession, performerType: String, performedBy: String): Reply =
            append(session, Event(SESSION_END, performerType, performedBy, null, null)).also { session.ended = true }

    // ---- XML

    private fun xml(root: String, inner: String) = Reply(200, "$PROLOG<$root>$inner</$root>")

    private fun el(name: String, text: String) = "<$name>${escape(text)}</$name>"

    private fun customerXml(s: LiveSession) = "<connected_support_customer>" + el("hostname", s.externalId) +
            el("platform", "Android") + el("timezone_offset", "0") + el("name", s.customerName) + el("lsid", s.lsid) +
            "</connected_support_customer>"

    private fun teamXml(team: Team, withMembers: Boolean) = "<support_team id=\"${team.id}\">" + el("name", team.name) +
            (if (!withMembers) "" else "<members>" + team.representatives.orEmpty().joinToString("") {
                "<representative id=\"${escape(it.id)}\">" + el("username", it.username) + el("display_name", it.displayName) +
                        el("public_display_name", it.publicDisplayName ?: it.displayName) +
                        el("private_display_name", it.privateDisplayName ?: it.displayName) + "</representative>"
            } + "</members>") + "</support_team>"

    private fun eventXml(e: Event) = "<event timestamp=\"${e.timestamp}\" event_type=\"${escape(e.type)}\">" +
            (e.performedBy?.let { "<performed_by type=\"${escape(e.performerType)}\">${escape(it)}</performed_by>" } ?: "") +
            (e.destination?.let { el("destination", it) } ?: "") + (e.body?.let { el("body", it) } ?: "") + "</event>"

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    companion object {
        const val TOKEN_LIFETIME = 3600L
        const val KEY_LIFETIME = 3600L
        const val REPRESENTATIVE = "Remote Support"
        const val CHAT_MESSAGE = "Chat Message"
        const val SESSION_END = "Session End"
        private const val XML = "application/xml"
        private const val JSON = "application/json"
        private const val PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
        private val gson = Gson()

        /** Reads the data file from the classpath ("/remote-support.json" = stubs/remote-support.json). */
        @JvmStatic
        @JvmOverloads
        fun loadConfig(resource: String = "/remote-support.json"): Config =
                (RemoteSupportServer::class.java.getResourceAsStream(resource) ?: error("$resource is not on the classpath"))
                        .reader(UTF_8).use { gson.fromJson(it, Config::class.java) }

        private fun nowSeconds() = System.currentTimeMillis() / 1000

        /** Text and attribute values; characters XML 1.0 cannot carry become U+FFFD. */
        private fun escape(text: String?) = buildString {
            for (c in text.orEmpty()) when {
                c == '&' -> append("&amp;")
                c == '<' -> append("&lt;")
                c == '>' -> append("&gt;")
                c == '"' -> append("&quot;")
                c == '\'' -> append("&apos;")
                c == '\r' -> append("&#13;")
                c < ' ' && c != '\t' && c != '\n' || c == '\uFFFE' || c == '\uFFFF' -> append('\uFFFD')
                else -> append(c)
            }
        }

        private fun parseForm(raw: String?): Map<String, String> = try {
            raw.orEmpty().split('&').filter { it.isNotEmpty() }
                    .map { URLDecoder.decode(it.substringBefore('='), UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), UTF_8) }
                    .groupBy({ it.first }, { it.second }).mapValues { it.value.first() }
        } catch (e: IllegalArgumentException) {
            throw HttpError(400, "Malformed form or query string")
        }
    }
}
