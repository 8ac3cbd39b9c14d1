package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceImageInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "path") val path: String,
    @Json(name = "preview") val preview: String,
    @Json(name = "url") val url: String,
    @Json(name = "expire") val expire: Long,
    @Json(name = "unlock") val unlock: Int?,
    @Json(name = "grade") val grade: Int?,
) : Parcelable{
    /**
     * True only for grade 0. A null grade, or any other value such as 1, gives false.
     */
    val canGrade: Boolean get() = grade != null && grade == 0
}
