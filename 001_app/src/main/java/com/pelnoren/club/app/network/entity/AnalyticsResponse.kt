/*
 * Maps a JSON envelope whose "status", "info" and "data" keys feed BaseResponse's error code,
 * message and optional payload.
 */
package com.pelnoren.club.app.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import response.BaseResponse

@JsonClass(generateAdapter = true)
class AnalyticsResponse<T>(
    @Json(name = "status") errorCode: Int,
    @Json(name = "info") errorMessage: String,
    @Json(name = "data") data: T? = null,
) : BaseResponse<T>(errorCode, errorMessage, data)
