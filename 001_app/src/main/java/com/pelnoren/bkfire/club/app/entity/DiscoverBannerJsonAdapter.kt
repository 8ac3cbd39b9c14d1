/*
 * Converts DiscoverBanner objects to and from JSON objects with the keys name, img, ios_url and
 * android_url, all of them strings handled by one shared Moshi string adapter. fromJson stores
 * each key in a nullable local as it streams through the object, so the keys may come in any
 * order. It builds the banner only once the object has closed. toJson writes the four keys in a
 * fixed order and rejects a null banner.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscoverBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverBanner>() {
    
    /**
     * The when branches below depend on this index order: selectName returns 0 for name through 3
     * for android_url, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "img", "ios_url", "android_url")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, 
        emptySet(), 
        "name"
    )

    override fun fromJson(reader: JsonReader): DiscoverBanner {
        reader.beginObject()
        var name: String? = null
        var img: String? = null
        var iosUrl: String? = null
        var androidUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here straight away, and a
                // repeated key overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> img = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("img", "img", reader)
                2 -> iosUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iosUrl", "ios_url", reader)
                3 -> androidUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("androidUrl", "android_url", reader)
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name must be
                    // skipped before its value is, whatever type that value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        
        // Any key that never appeared leaves its local null, which throws a missing-property error
        // naming both the Kotlin and the JSON name.
        return DiscoverBanner(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            iosUrl = iosUrl ?: throw Util.missingProperty("iosUrl", "ios_url", reader),
            androidUrl = androidUrl ?: throw Util.missingProperty("androidUrl", "android_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("ios_url")
        stringAdapter.toJson(writer, value.iosUrl)
        writer.name("android_url")
        stringAdapter.toJson(writer, value.androidUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverBanner)"
}
