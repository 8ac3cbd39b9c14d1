/*
 * Holds one published work as JSON supplies it: identifiers, prompt, status, type and times, plus
 * nested ServiceImageInfo, ImageScale and ImageStyle values. It can be parcelled between Android
 * components, and @Keep stops shrinking from removing it. Only origin_img, model_name and reason
 * may be null.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class PublishedWork(
    @Json(name = "id")
    val id: String,
    @Json(name = "img")
    val img: ServiceImageInfo,
    @Json(name = "index")
    val index: Int,
    @Json(name = "prompt")
    val prompt: String,
    @Json(name = "source_id")
    val sourceId: Int,
    @Json(name = "status")
    val status: Int,
    @Json(name = "create_time")
    val createTime: Int,
    @Json(name = "scale")
    val scale: ImageScale,
    @Json(name = "model_id")
    val modelId: Int,
    @Json(name = "type")
    val type: Int,
    @Json(name = "origin_img")
    val originImg: String?,
    @Json(name = "model_name")
    val modelName: String?,
    @Json(name = "style")
    val style: ImageStyle,
    @Json(name = "display")
    val display: Int,
    @Json(name = "reason")
    val reason: String?,
) : Parcelable
