/*
 * Converts between `ArtworkResp` and a JSON object with keys `list` and `page`. The constructor
 * asks Moshi for a `List<Artwork>` adapter and a `ServerPage` adapter, and both methods delegate
 * to them. Both keys are required and neither may be null. Unknown keys are skipped.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtworkRespJsonAdapter(moshi: Moshi) : JsonAdapter<ArtworkResp>() {

    /**
     * `selectName` returns 0 for "list" and 1 for "page", matching the branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "page")

    /**
     * The parameterized type lets Moshi pick its collection adapter, which reads and writes each
     * element with the `Artwork` adapter Moshi resolves.
     */
    private val listAdapter: JsonAdapter<List<Artwork>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Artwork::class.java
        ), emptySet<Annotation>(), "list"
    )

    private val pageAdapter: JsonAdapter<ServerPage> = moshi.adapter(
        ServerPage::class.java,
        emptySet<Annotation>(), "page"
    )

    override fun fromJson(reader: JsonReader): ArtworkResp {
        // Null after the loop means the key never appeared, which is checked separately from an
        // explicit null.
        var _list: List<Artwork>? = null
        var _page: ServerPage? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for `list` fails right away. A repeated `list` key overwrites the
                // earlier one.
                0 ->                     _list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list",
                    "list",
                    reader
                )
                1 ->                     _page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "page",
                    "page",
                    reader
                )
            }
        }
        reader.endObject()

        // `list` is checked first, so an empty object `{}` reports the missing `list`.
        return ArtworkResp(
            _list ?: throw Util.missingProperty("list", "list", reader),
            _page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    /**
     * Always writes `list` before `page`. A null response is refused, and callers wrap the adapter
     * with `nullSafe()` to allow it.
     */
    override fun toJson(writer: JsonWriter, resp: ArtworkResp?) {
        if (resp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, resp.list)

        writer.name("page")
        pageAdapter.toJson(writer, resp.page)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * "ArtworkResp" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ArtworkResp").append(')')
    }
}
