/*
 * Converts ArtHistory records to and from JSON objects with snake_case keys such as create_time,
 * user_id and model_id. The constructor gets one delegate adapter per value type from the given
 * Moshi, and both directions reuse them: longAdapter serves id, create_time and user_id, and
 * intAdapter serves status, coin, n and model_id. Reading holds each field in a local nullable
 * variable and builds the object only after the whole JSON object is consumed, so keys may appear
 * in any order. Writing emits the twelve keys in the fixed order of options.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtHistoryJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ArtHistory>() {
	/**
	 * The position of each name here is the number selectName returns for it, and the when
	 * branches in fromJson depend on that order: a key "create_time" yields 3 and lands in
	 * createTime, so inserting a name would shift every later branch.
	 */
	@JvmField
	val options: JsonReader.Options = JsonReader.Options.of(
			"id",
			"status",
			"prompt",
			"create_time",
			"result",
			"coin",
			"n",
			"user_id",
			"model_id",
			"scale",
			"style",
			"lora"
	)

	@JvmField
	val longAdapter: JsonAdapter<Long> = moshi.adapter(
			Long::class.java,
			setOf(),
			"id"
    )

	@JvmField
	val intAdapter: JsonAdapter<Int> = moshi.adapter(
			Int::class.java,
			setOf(),
			"status"
    )

	@JvmField
	val stringAdapter: JsonAdapter<String> = moshi.adapter(
			String::class.java,
			setOf(),
			"prompt"
    )

	/**
	 * The list type is built at runtime because a plain class literal cannot carry the
	 * ServiceImageInfo type argument; the last argument is the field name Moshi reports if it
	 * cannot supply an adapter.
	 */
	@JvmField
	val resultAdapter: JsonAdapter<List<ServiceImageInfo>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
			setOf(),
			"result"
    )

	@JvmField
	val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(
			ImageScale::class.java,
			setOf(),
			"scale"
    )

	@JvmField
	val styleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(
			ImageStyle::class.java,
			setOf(),
			"imageStyle"
    )

	@JvmField
	val loraAdapter: JsonAdapter<Lora?> = moshi.adapter(
			Lora::class.java,
			setOf(),
			"lora"
    )

	override fun toString(): String = """GeneratedJsonAdapter(ArtHistory)"""
        
	override fun fromJson(reader: JsonReader): ArtHistory {
		reader.beginObject()
		var id: Long? = null
		var status: Int? = null
		var prompt: String? = null
		var createTime: Long? = null
		var result: List<ServiceImageInfo>? = null
		var coin: Int? = null
		var n: Int? = null
		var userId: Long? = null
		var modelId: Int? = null
		var scale: ImageScale? = null
		var imageStyle: ImageStyle? = null
		var lora: Lora? = null
		// A key seen twice overwrites the earlier value, since each branch assigns without
		// checking. A JSON null for any field except lora throws at once through unexpectedNull,
		// which gets the Kotlin name first and the JSON key second.
		while(reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"status",
						"status",
						reader
            )
				2 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"prompt",
						"prompt",
						reader
            )
				3 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"createTime",
						"create_time",
						reader
            )
				4 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"result",
						"result",
						reader
            )
				5 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"coin",
						"coin",
						reader
            )
				6 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"n",
						"n",
						reader
            )
				7 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"userId",
						"user_id",
						reader
            )
				8 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"modelId",
						"model_id",
						reader
            )
				9 -> scale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"scale",
						"scale",
						reader
            )
				10 -> imageStyle = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"imageStyle",
						"style",
						reader
            )
				// No null check here, so lora is the one optional field: a JSON null or an absent
				// key leaves it null in the result.
				11 -> lora = loraAdapter.fromJson(reader)
				-1 -> {
					// Unknown name: skip it and its value.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Missing keys are detected only here, after the whole object is read, so a body without
		// create_time fails with missingProperty naming createTime and create_time, not part-way
		// through the loop.
		reader.endObject()
		val fromJson= ArtHistory(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				status = status ?: throw Util.missingProperty(
						"status",
						"status",
						reader
				),
				prompt = prompt ?: throw Util.missingProperty(
						"prompt",
						"prompt",
						reader
				),
				createTime = createTime ?: throw Util.missingProperty(
						"createTime",
						"create_time",
						reader
				),
				result = result ?: throw Util.missingProperty(
						"result",
						"result",
						reader
				),
				coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
				n = n ?: throw Util.missingProperty("n", "n", reader),
				userId = userId ?: throw Util.missingProperty(
						"userId",
						"user_id",
						reader
				),
				modelId = modelId ?: throw Util.missingProperty(
						"modelId",
						"model_id",
						reader
				),
				scale = scale ?: throw Util.missingProperty(
						"scale",
						"scale",
						reader
				),
				imageStyle = imageStyle ?: throw Util.missingProperty(
						"imageStyle",
						"style",
						reader
				),
				lora = lora
		)
		return fromJson
	}

	/**
	 * Keys go out in the same order as options, and each goes through the same delegate used for
	 * reading, so the output has the shape fromJson accepts.
	 */
	override fun toJson(writer: JsonWriter, value_: ArtHistory?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		longAdapter.toJson(writer, value_.id)
		writer.name("status")
		intAdapter.toJson(writer, value_.status)
		writer.name("prompt")
		stringAdapter.toJson(writer, value_.prompt)
		writer.name("create_time")
		longAdapter.toJson(writer, value_.createTime)
		writer.name("result")
		resultAdapter.toJson(writer, value_.result)
		writer.name("coin")
		intAdapter.toJson(writer, value_.coin)
		writer.name("n")
		intAdapter.toJson(writer, value_.n)
		writer.name("user_id")
		longAdapter.toJson(writer, value_.userId)
		writer.name("model_id")
		intAdapter.toJson(writer, value_.modelId)
		writer.name("scale")
		scaleAdapter.toJson(writer, value_.scale)
		writer.name("style")
		styleAdapter.toJson(writer, value_.imageStyle)
		writer.name("lora")
		loraAdapter.toJson(writer, value_.lora)
		writer.endObject()
	}
}
