/*
 * Converts DiscoverTab to and from a JSON object that keeps the filter list under the key filter,
 * while the Kotlin property is tabFilters. Delegate adapters fetched from Moshi once at
 * construction do the per-field work: strings for name and cate, a primitive boolean for page, and
 * a list adapter whose elements go through the adapter Moshi resolves for DiscoverTabFilter.
 * fromJson accepts the keys in any order, skips unknown ones and requires all four to be present
 * and non-null.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscoverTabJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverTab>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("name", "cate", "page", "filter")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, 
        emptySet(), 
        "name"
    )
    
    /**
     * The primitive boolean type is requested, so page is read as a JSON boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, 
        emptySet(), 
        "page"
    )
    
    /**
     * Types.newParameterizedType lets Moshi see the element type, and an empty JSON array gives an
     * empty list, which is accepted.
     */
    private val tabFiltersAdapter: JsonAdapter<List<DiscoverTabFilter>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiscoverTabFilter::class.java), 
        emptySet(), 
        "tabFilters"
    )

    override fun fromJson(reader: JsonReader): DiscoverTab {
        reader.beginObject()
        var name: String? = null
        var cate: String? = null
        var page: Boolean? = null
        var tabFilters: List<DiscoverTabFilter>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> cate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cate", "cate", reader)
                2 -> page = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
                // The error gives tabFilters as the Kotlin name and filter as the JSON name, so it
                // points to the right key on either side.
                3 -> tabFilters = tabFiltersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tabFilters", "filter", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        
        // Presence is checked only here, after endObject. For example, an object with name, cate
        // and filter but no page throws a missing-property error for page.
        return DiscoverTab(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cate = cate ?: throw Util.missingProperty("cate", "cate", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            tabFilters = tabFilters ?: throw Util.missingProperty("tabFilters", "filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverTab?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("cate")
        stringAdapter.toJson(writer, value.cate)
        writer.name("page")
        booleanAdapter.toJson(writer, value.page)
        writer.name("filter")
        tabFiltersAdapter.toJson(writer, value.tabFilters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverTab)"
}
