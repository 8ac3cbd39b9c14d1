/*
 * Maps the JSON keys status, info and data onto the shared BaseResponse fields, handing them
 * straight to the base constructor without declaring its own properties.
 */
package com.pelnoren.bkfire.club.app.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import response.BaseResponse

@JsonClass(generateAdapter = true)
class AnalyticsResponse<T>(
    @Json(name = "status")
    errorCode: Int,
    @Json(name = "info")
    errorMessage: String,
    @Json(name = "data")
    data: T? = null,
) : BaseResponse<T>(
    errorCode = errorCode,
    errorMessage = errorMessage,
    data = data,
)
