/*
 * Converts ChristmasUploadWorksDataState to and from a JSON object with the keys initData, works
 * and listDataUiState, passing each value to a Moshi adapter built once. fromJson records in a bit
 * mask which keys appeared. When any key is absent, it calls Kotlin's default-argument constructor
 * through reflection so the data class defaults fill the gaps, and it caches that constructor.
 * toJson always writes all three keys.
 */
package com.pelnoren.bkfire.club.christmas.ui.mvi

import com.pelnoren.bkfire.club.app.entity.ListDataUiState
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChristmasUploadWorksDataStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChristmasUploadWorksDataState>() {
    /**
     * Positions in this list are the indices that selectName returns, and they match the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("initData", "works", "listDataUiState")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "initData"
        )

    private val worksAdapter: JsonAdapter<List<PublishedWork>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PublishedWork::class.java
            ),
            emptySet(),
            "works"
        )

    private val listDataUiStateAdapter: JsonAdapter<ListDataUiState> =
        moshi.adapter(
            ListDataUiState::class.java,
            emptySet(),
            "listDataUiState"
        )

    /**
     * Volatile so that a constructor found on one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ChristmasUploadWorksDataState>? = null


    override fun fromJson(reader: JsonReader): ChristmasUploadWorksDataState {
        var initData: Boolean? = false
        var works: List<PublishedWork>? = null
        var listDataUiState: ListDataUiState? = null
        // Bits still set in mask mark properties missing from the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than treated as a missing key.
                    initData = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("initData", "initData", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    works = worksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("works", "works", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    listDataUiState = listDataUiStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "listDataUiState", "listDataUiState", reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // When all three keys are seen, -1 with bits 0 to 2 cleared equals 0xfffffff8, so the
        // plain constructor is used and the non-null assertions hold.
        if (mask == 0xfffffff8.toInt()) {
            return ChristmasUploadWorksDataState(
                initData = initData!!,
                works = works!!,
                listDataUiState = listDataUiState!!
            )
        }
        // Example: JSON holding only works gives a mask of 0xfffffffd. Bits 0 and 2 stay set, so
        // the constructor ignores the false and null passed in and uses the declared defaults.
        val localConstructor = constructorCache
            ?: ChristmasUploadWorksDataState::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                List::class.java,
                ListDataUiState::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        // The trailing null fills the marker parameter that picks out the default-argument
        // constructor.
        return localConstructor.newInstance(
            initData,
            works,
            listDataUiState,
            mask,
            null
        )
    }

    /**
     * Keys are written in a fixed order, even when a value equals its default.
     */
    override fun toJson(writer: JsonWriter, value_: ChristmasUploadWorksDataState?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initData")
        booleanAdapter.toJson(writer, value_.initData)
        writer.name("works")
        worksAdapter.toJson(writer, value_.works)
        writer.name("listDataUiState")
        listDataUiStateAdapter.toJson(writer, value_.listDataUiState)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChristmasUploadWorksDataState)"
}
