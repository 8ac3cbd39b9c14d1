/*
 * Converts between JSON objects and Artwork values with Moshi, mapping wire keys such as model_id,
 * size, style and user onto Artwork's constructor parameters. The constructor resolves one
 * delegate adapter per value type from the supplied Moshi instance, and fromJson and toJson both
 * reuse them, so several fields share one long, string or int adapter. Reading matches each key
 * against a fixed options table and collects values into nullable locals. The Artwork is built
 * only after the object closes, and reading fails if any of the fifteen keys was absent or null.
 * Writing emits all fifteen keys in the table's order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtworkJsonAdapter(moshi: Moshi) : JsonAdapter<Artwork>() {
    /**
     * Key table whose positions are the indexes selectName returns: position 0 is id and position
     * 14 is star. The when branches in fromJson depend on this order, so inserting or reordering a
     * key here without renumbering those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "url", "preview", "prompt", "model_id", "size", "user_id", "unlock", "style", "user",
        "nickname", "header", "vip", "star_status", "star")

    /**
     * Shared by id and user_id, for both reading and writing.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    /**
     * One string adapter serves url, preview, prompt, nickname and header.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * Serves model_id, unlock, star_status and star.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "modelId")

    /**
     * Size, style and user values are handed to whatever adapters Moshi resolves for ImageSize,
     * ImageStyle and ImageAuthor.
     */
    private val imageSizeAdapter: JsonAdapter<ImageSize> =
            moshi.adapter<ImageSize>(ImageSize::class.java, emptySet(), "imageSize")

    private val imageStyleAdapter: JsonAdapter<ImageStyle> =
            moshi.adapter<ImageStyle>(ImageStyle::class.java, emptySet(), "imageStyle")

    private val imageAuthorAdapter: JsonAdapter<ImageAuthor> =
            moshi.adapter<ImageAuthor>(ImageAuthor::class.java, emptySet(), "imageAuthor")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "vip")

    /**
     * The capacity of 29 equals the built text's length: 21 characters for the prefix with its
     * opening parenthesis, 7 for Artwork and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Artwork").append(')')
    }

    /**
     * Requires the reader to be positioned at a JSON object, whose keys may come in any order.
     */
    override fun fromJson(reader: JsonReader): Artwork {
        // Each local stays null until its key is read, which is how the final step tells a missing
        // key from a present one. A repeated key overwrites the earlier value, so {"id":5,"id":7}
        // yields id 7.
        var id: Long? = null
        var url: String? = null
        var preview: String? = null
        var prompt: String? = null
        var modelId: Int? = null
        var imageSize: ImageSize? = null
        var userId: Long? = null
        var unlock: Int? = null
        var imageStyle: ImageStyle? = null
        var imageAuthor: ImageAuthor? = null
        var nickname: String? = null
        var header_: String? = null
        var vip: Boolean? = null
        var starStatus: Int? = null
        var star: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once through unexpectedNull, rather than at
                // the end as a missing key would. The first name given is the Kotlin property and
                // the second is the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                2 -> preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
                        "preview", reader)
                3 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
                        "prompt", reader)
                4 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
                        "model_id", reader)
                5 -> imageSize = imageSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageSize", "size", reader)
                6 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                7 -> unlock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlock",
                        "unlock", reader)
                8 -> imageStyle = imageStyleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageStyle", "style", reader)
                9 -> imageAuthor = imageAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageAuthor", "user", reader)
                10 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickname", "nickname", reader)
                11 -> header_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_", "header", reader)
                12 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip",
                        "vip", reader)
                13 -> starStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "starStatus", "star_status", reader)
                14 -> star = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star",
                        "star", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before validation, so a missing key is reported only after every
        // field has been read.
        reader.endObject()
        // Each ?: throw turns an absent key into missingProperty. For example, an object holding
        // the other fourteen keys but lacking star fails here on star.
        return Artwork(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
                prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                imageSize = imageSize ?: throw Util.missingProperty("imageSize", "size", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                unlock = unlock ?: throw Util.missingProperty("unlock", "unlock", reader),
                imageStyle = imageStyle ?: throw Util.missingProperty("imageStyle", "style",
                        reader),
                imageAuthor = imageAuthor ?: throw Util.missingProperty("imageAuthor", "user",
                        reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                header = header_ ?: throw Util.missingProperty("header_", "header", reader),
                vip = vip ?: throw Util.missingProperty("vip", "vip", reader),
                starStatus = starStatus ?: throw Util.missingProperty("starStatus", "star_status",
                        reader),
                star = star ?: throw Util.missingProperty("star", "star", reader)
                            )
    }

    /**
     * Rejects null instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Artwork?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field under the same key that the options table reads, so fromJson accepts
        // this output as long as the nested adapters read back what they write.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("model_id")
        intAdapter.toJson(writer, value.modelId)
        writer.name("size")
        imageSizeAdapter.toJson(writer, value.imageSize)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("unlock")
        intAdapter.toJson(writer, value.unlock)
        writer.name("style")
        imageStyleAdapter.toJson(writer, value.imageStyle)
        writer.name("user")
        imageAuthorAdapter.toJson(writer, value.imageAuthor)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("vip")
        booleanAdapter.toJson(writer, value.vip)
        writer.name("star_status")
        intAdapter.toJson(writer, value.starStatus)
        writer.name("star")
        intAdapter.toJson(writer, value.star)
        writer.endObject()
    }
}
