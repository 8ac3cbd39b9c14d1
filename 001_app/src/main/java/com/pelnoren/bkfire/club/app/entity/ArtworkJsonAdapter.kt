/*
 * Converts between `Artwork` and a JSON object with snake_case keys. The constructor resolves one
 * Moshi delegate per value type, and several keys share the same delegate. `fromJson` collects
 * each recognised key into a nullable local. It then builds `Artwork`, rejecting any key that is
 * explicitly null or absent, except `model_name`. `toJson` writes all twenty keys in a fixed
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArtworkJsonAdapter(moshi: Moshi) : JsonAdapter<Artwork>() {
    /**
     * `selectName` returns an index into this list, so "id" is 0 and "star" is 19. The `when`
     * branches in `fromJson` use the same numbers, so inserting or reordering a name here shifts
     * every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "url", "preview", "type", "name", "show_prompt", "comment_count", "prompt",
        "model_id", "model_name", "size", "user_id", "unlock", "style", "user", "nickname",
        "header", "vip", "star_status", "star"
    )

    /**
     * The third argument names the property in Moshi's error messages. `longAdapter` is reused for
     * both `id` and `user_id`.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(), "id")
    /**
     * Despite its name, `urlAdapter` reads and writes every String key except `model_name`,
     * including `preview`, `name`, `prompt`, `nickname` and `header`.
     */
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "url")
    /**
     * Shared by every Int key: `type`, `show_prompt`, `comment_count`, `model_id`, `unlock`,
     * `star_status` and `star`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "type")
    /**
     * Kept apart from `urlAdapter` because `model_name` is the one key whose result is not
     * null-checked.
     */
    private val modelNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "modelName")
    private val imageSizeAdapter: JsonAdapter<ImageSize> = moshi.adapter(ImageSize::class.java, emptySet<Annotation>(), "imageSize")
    private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java, emptySet<Annotation>(), "imageStyle")
    private val imageAuthorAdapter: JsonAdapter<ImageAuthor> = moshi.adapter(ImageAuthor::class.java, emptySet<Annotation>(), "imageAuthor")
    /**
     * Used only for `vip`.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "vip")

    override fun fromJson(reader: JsonReader): Artwork {
        // Every local starts null, so after the loop null means the key never appeared. An
        // explicit JSON null is rejected earlier by `unexpectedNull`, so the two cases report
        // different errors.
        var id: Long? = null
        var url: String? = null
        var preview: String? = null
        var type: Int? = null
        var name: String? = null
        var showPrompt: Int? = null
        var commentCount: Int? = null
        var prompt: String? = null
        var modelId: Int? = null
        var modelName: String? = null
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
                // Unknown name: skip it together with its value
                -1 -> {
                    // On -1 the name has not been consumed, so `skipName` must run before
                    // `skipValue`. Otherwise the name itself would be skipped as the value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key simply overwrites the earlier value. For example,
                // `{"id":1,"id":2}` ends with id 2.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> preview = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview", "preview", reader)
                3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> name = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> showPrompt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPrompt", "show_prompt", reader)
                6 -> commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "comment_count", reader)
                7 -> prompt = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                8 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id", reader)
                // No null check here. A JSON null or a missing `model_name` both leave `modelName`
                // null, and it is passed on as is.
                9 -> modelName = modelNameAdapter.fromJson(reader)
                10 -> imageSize = imageSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageSize", "size", reader)
                11 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                12 -> unlock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlock", "unlock", reader)
                13 -> imageStyle = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageStyle", "style", reader)
                14 -> imageAuthor = imageAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageAuthor", "user", reader)
                15 -> nickname = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                // The JSON key `header` maps to the `Artwork` property `header`, which `toJson`
                // reads back as `value_.header`.
                16 -> header_ = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
                17 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                18 -> starStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starStatus", "star_status", reader)
                19 -> star = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star", "star", reader)
            }
        }
        reader.endObject()

        // Arguments are positional and must follow the order of `Artwork`'s constructor. Missing
        // keys are checked in this order, so an object lacking both `url` and `star` reports
        // `url`.
        return Artwork(
            id ?: throw Util.missingProperty("id", "id", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            preview ?: throw Util.missingProperty("preview", "preview", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            showPrompt ?: throw Util.missingProperty("showPrompt", "show_prompt", reader),
            commentCount ?: throw Util.missingProperty("commentCount", "comment_count", reader),
            prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
            modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
            modelName,
            imageSize ?: throw Util.missingProperty("imageSize", "size", reader),
            userId ?: throw Util.missingProperty("userId", "user_id", reader),
            unlock ?: throw Util.missingProperty("unlock", "unlock", reader),
            imageStyle ?: throw Util.missingProperty("imageStyle", "style", reader),
            imageAuthor ?: throw Util.missingProperty("imageAuthor", "user", reader),
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            header_ ?: throw Util.missingProperty("header_", "header", reader),
            vip ?: throw Util.missingProperty("vip", "vip", reader),
            starStatus ?: throw Util.missingProperty("starStatus", "star_status", reader),
            star ?: throw Util.missingProperty("star", "star", reader)
        )
    }

    /**
     * Writes all twenty keys every time, in the same order as `options`, and never omits one. A
     * null `Artwork` is refused; callers wrap the adapter with `nullSafe()` to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Artwork?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("preview")
        urlAdapter.toJson(writer, value_.preview)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("name")
        urlAdapter.toJson(writer, value_.name)
        writer.name("show_prompt")
        intAdapter.toJson(writer, value_.showPrompt)
        writer.name("comment_count")
        intAdapter.toJson(writer, value_.commentCount)
        writer.name("prompt")
        urlAdapter.toJson(writer, value_.prompt)
        writer.name("model_id")
        intAdapter.toJson(writer, value_.modelId)
        writer.name("model_name")
        // `modelName` is handed to its adapter even when null, so the `model_name` key is still
        // written.
        modelNameAdapter.toJson(writer, value_.modelName)
        writer.name("size")
        imageSizeAdapter.toJson(writer, value_.imageSize)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("unlock")
        intAdapter.toJson(writer, value_.unlock)
        writer.name("style")
        imageStyleAdapter.toJson(writer, value_.imageStyle)
        writer.name("user")
        imageAuthorAdapter.toJson(writer, value_.imageAuthor)
        writer.name("nickname")
        urlAdapter.toJson(writer, value_.nickname)
        writer.name("header")
        urlAdapter.toJson(writer, value_.header)
        writer.name("vip")
        booleanAdapter.toJson(writer, value_.vip)
        writer.name("star_status")
        intAdapter.toJson(writer, value_.starStatus)
        writer.name("star")
        intAdapter.toJson(writer, value_.star)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 7 for "Artwork" and 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Artwork").append(')')
    }
}
