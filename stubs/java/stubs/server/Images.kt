// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: the files the server hands out. Uploads
// (avatars, covers, magic photos, feedback pictures) are kept in memory and served back; a
// "generated" picture is the AI's part, here a plain stand-in: a PNG in a colour derived from
// the prompt, drawn on request (headless java.awt).
package stubs.server

import java.awt.Color
import java.awt.GradientPaint
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal class Files(private val backend: Backend) {
    private class Stored(val bytes: ByteArray?, val type: String, val seed: String?, val width: Int, val height: Int)

    private val stored = HashMap<String, Stored>()
    private var guide: Img? = null

    /** A picture made from [seed] (prompt, style ...): the AI's part, a plain stand-in. */
    fun generated(ownerId: Long, seed: String, width: Int, height: Int): Img {
        val fileId = "g" + backend.nextId()
        stored[fileId] = Stored(null, "image/png", seed, width, height)
        return register(Img("img" + backend.nextId(), "$fileId.png", width, height, ownerId))
    }

    /** An uploaded file kept as sent. */
    fun upload(ownerId: Long, up: Upload): Img {
        val ext = up.fileName.substringAfterLast('.', "").lowercase().takeIf { it.length in 1..4 && it.all(Char::isLetterOrDigit) }
            ?: if (up.contentType.contains("png")) "png" else "jpg"
        val type = if (up.contentType.startsWith("image/") && !up.contentType.contains('*')) up.contentType
            else if (ext == "png") "image/png" else "image/jpeg"
        val fileId = "u" + backend.nextId()
        var w = 0
        var h = 0
        try {
            ImageIO.read(up.bytes.inputStream())?.let { w = it.width; h = it.height }
        } catch (_: Exception) {}
        stored[fileId] = Stored(up.bytes, type, null, w, h)
        return register(Img("img" + backend.nextId(), "$fileId.$ext", w, h, ownerId))
    }

    fun guideImage(prompt: String, width: Int, height: Int): Img =
        guide ?: generated(0, prompt, width, height).also { guide = it }

    private fun register(img: Img): Img { backend.images[img.id] = img; return img }

    fun path(img: Img) = "files/" + img.fileId

    fun staticPath(key: String, width: Int, height: Int) =
        "files/static/" + key.replace(Regex("[^A-Za-z0-9_-]"), "_") + "_${width}x${height}.png"

    /** Answers GET files/...: content type and bytes, or null when there is no such file. */
    fun serve(path: String, preview: Boolean): Pair<String, ByteArray>? {
        val p = path.removePrefix("files/")
        if (p == "text2img_tag.json") return "application/json" to promptTagsJson().toByteArray()
        if (p == "prompt_suggest.json") return "application/json" to chatSuggestJson().toByteArray()
        if (p.startsWith("pag/")) return "application/octet-stream" to "PAG".toByteArray()
        if (p.startsWith("static/")) {
            val m = Regex("""static/(.+)_(\d+)x(\d+)\.png""").matchEntire(p) ?: return null
            return "image/png" to png(m.groupValues[1], m.groupValues[2].toInt(), m.groupValues[3].toInt())
        }
        val s = stored[p.substringBefore('.')] ?: return null
        if (s.bytes != null) return s.type to s.bytes
        val scale = if (preview) 2 else 1
        return s.type to png(s.seed ?: "", maxOf(1, s.width / scale), maxOf(1, s.height / scale))
    }

    fun png(seed: String, width: Int, height: Int): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val w = width.coerceIn(1, 2048)
        val h = height.coerceIn(1, 2048)
        val hue = (seed.hashCode().toLong() and 0xffff) / 65536f
        val top = Color(Color.HSBtoRGB(hue, 0.55f, 0.9f))
        val bottom = Color(Color.HSBtoRGB(hue, 0.7f, 0.55f))
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.paint = GradientPaint(0f, 0f, top, 0f, h.toFloat(), bottom)
        g.fillRect(0, 0, w, h)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }
}

/** A ServiceImageInfo as the app reads it. */
internal fun Backend.imgJson(img: Img, previewOf: Img? = null): Map<String, Any?> {
    val path = files.path(img)
    return linkedMapOf(
        "id" to img.id,
        "path" to path,
        "preview" to url(files.path(previewOf ?: img) + "?preview=1"),
        "url" to url(path),
        "expire" to now() + 30 * Backend.DAY,
        "unlock" to 1,
        "grade" to img.grade,
    )
}
