/*
 * Converts a GDPREntity to and from a JSON object whose one key is is_gdpr_dialog, passing the
 * boolean itself to an adapter taken from the supplied Moshi. Reading accepts extra keys in any
 * order but needs this key present and non-null, while writing always emits exactly that key.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName")
public class GDPREntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GDPREntity>() {
  /**
   * selectName returns index 0 when the next key is is_gdpr_dialog and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_gdpr_dialog")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isGdprDialog")

  public override fun fromJson(reader: JsonReader): GDPREntity {
    var isGdprDialog: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isGdprDialog = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isGdprDialog", "is_gdpr_dialog", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves the local null, so the object is rejected here, only after
    // its whole body has been consumed.
    return GDPREntity(
        isGdprDialog = isGdprDialog ?: throw Util.missingProperty("isGdprDialog", "is_gdpr_dialog",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GDPREntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_gdpr_dialog")
    booleanAdapter.toJson(writer, value.isGdprDialog)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("GDPREntity").append(')')
  }
}
