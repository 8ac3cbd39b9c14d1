// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: JSON output and request parsing (query,
// form, JSON body, multipart).
package stubs.server

import com.squareup.moshi.Moshi
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** Writes maps, lists, strings, numbers, booleans and null as JSON. */
internal object Json {
    fun write(value: Any?): String = StringBuilder().also { append(it, value) }.toString()

    private fun append(sb: StringBuilder, v: Any?) {
        when (v) {
            null -> sb.append("null")
            is String -> quote(sb, v)
            is Boolean -> sb.append(v)
            is Float -> sb.append(v.toDouble().toString())
            is Double -> sb.append(v.toString())
            is Number -> sb.append(v.toLong())
            is Map<*, *> -> {
                sb.append('{')
                var first = true
                for ((k, x) in v) {
                    if (!first) sb.append(',')
                    first = false
                    quote(sb, k.toString())
                    sb.append(':')
                    append(sb, x)
                }
                sb.append('}')
            }
            is Iterable<*> -> {
                sb.append('[')
                var first = true
                for (x in v) {
                    if (!first) sb.append(',')
                    first = false
                    append(sb, x)
                }
                sb.append(']')
            }
            else -> quote(sb, v.toString())
        }
    }

    private fun quote(sb: StringBuilder, s: String) {
        sb.append('"')
        for (c in s) {
            when {
                c == '"' -> sb.append("\\\"")
                c == '\\' -> sb.append("\\\\")
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '\t' -> sb.append("\\t")
                c < ' ' -> sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        sb.append('"')
    }

    private val anyAdapter by lazy { Moshi.Builder().build().adapter(Any::class.java) }

    /** Parses JSON text; numbers come back as Double. */
    fun parse(text: String): Any? = if (text.isBlank()) null else anyAdapter.fromJson(text)

    /** A JSON value as request text: "a" -> a, 3.0 -> 3. */
    fun scalar(v: Any?): String? = when (v) {
        null -> null
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
        is String -> v
        else -> v.toString()
    }
}

/** An uploaded file part. */
internal class Upload(val name: String, val fileName: String, val contentType: String, val bytes: ByteArray)

/** Parsed request input: every field from the query, a form, a JSON object body or multipart parts. */
internal class RequestInput(val params: Map<String, String>, val files: Map<String, Upload>) {
    companion object {
        fun parse(query: String?, contentType: String?, body: ByteArray): RequestInput {
            val params = LinkedHashMap<String, String>()
            val files = LinkedHashMap<String, Upload>()
            if (!query.isNullOrEmpty()) params.putAll(form(query))
            val ct = contentType?.lowercase() ?: ""
            when {
                body.isEmpty() -> {}
                ct.startsWith("application/x-www-form-urlencoded") ->
                    params.putAll(form(String(body, StandardCharsets.UTF_8)))
                ct.startsWith("multipart/") -> multipart(contentType!!, body, params, files)
                ct.contains("json") -> {
                    val v = Json.parse(String(body, StandardCharsets.UTF_8))
                    if (v is Map<*, *>) for ((k, x) in v) Json.scalar(x)?.let { params[k.toString()] = it }
                }
            }
            return RequestInput(params, files)
        }

        private fun form(s: String): Map<String, String> {
            val out = LinkedHashMap<String, String>()
            for (pair in s.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = if (i < 0) pair else pair.substring(0, i)
                val v = if (i < 0) "" else pair.substring(i + 1)
                out[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
            }
            return out
        }

        private fun multipart(contentType: String, body: ByteArray, params: MutableMap<String, String>, files: MutableMap<String, Upload>) {
            val boundary = contentType.split(';').map { it.trim() }
                .firstOrNull { it.lowercase().startsWith("boundary=") }
                ?.substringAfter('=')?.trim('"') ?: return
            val delim = ("--$boundary").toByteArray(StandardCharsets.ISO_8859_1)
            var pos = indexOf(body, delim, 0)
            while (pos >= 0) {
                var start = pos + delim.size
                if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
                if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
                val next = indexOf(body, delim, start)
                if (next < 0) break
                var end = next
                if (end >= 2 && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
                part(body.copyOfRange(start, end), params, files)
                pos = next
            }
        }

        private fun part(p: ByteArray, params: MutableMap<String, String>, files: MutableMap<String, Upload>) {
            val sep = indexOf(p, "\r\n\r\n".toByteArray(StandardCharsets.ISO_8859_1), 0)
            if (sep < 0) return
            val head = String(p, 0, sep, StandardCharsets.UTF_8)
            val data = p.copyOfRange(sep + 4, p.size)
            var name = ""
            var fileName: String? = null
            var type = "text/plain"
            for (line in head.split("\r\n")) {
                val lower = line.lowercase()
                if (lower.startsWith("content-disposition:")) {
                    Regex("""\bname="([^"]*)"""").find(line)?.let { name = it.groupValues[1] }
                    Regex("""filename="([^"]*)"""").find(line)?.let { fileName = it.groupValues[1] }
                } else if (lower.startsWith("content-type:")) {
                    type = line.substringAfter(':').trim()
                }
            }
            if (fileName != null) {
                files[name] = Upload(name, fileName!!, type, data)
            } else {
                val text = String(data, StandardCharsets.UTF_8)
                // Retrofit's Moshi converter writes a @Part String as a JSON value ("text").
                params[name] = if (type.lowercase().contains("json")) {
                    try { Json.scalar(Json.parse(text)) ?: "" } catch (e: Exception) { text }
                } else text
            }
        }

        private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
            var i = from
            outer@ while (i <= hay.size - needle.size) {
                for (j in needle.indices) if (hay[i + j] != needle[j]) { i++; continue@outer }
                return i
            }
            return -1
        }
    }
}

internal fun readAll(input: java.io.InputStream): ByteArray {
    val out = ByteArrayOutputStream()
    input.copyTo(out)
    return out.toByteArray()
}
