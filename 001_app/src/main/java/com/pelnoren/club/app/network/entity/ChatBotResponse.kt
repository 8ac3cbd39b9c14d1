/*
 * Models a response envelope with code, message, optional payload and timestamp, passing the first
 * three to BaseResponse.
 */
package com.pelnoren.club.app.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import response.BaseResponse

@JsonClass(generateAdapter = true)
data class ChatBotResponse<T>(
    @Json(name = "code")
    val errorCode: Int,
    @Json(name = "message")
    val errorMessage: String,
    @Json(name = "data")
    val data: T? = null,
    @Json(name = "timestamp")
    val timestamp: Long? = null
) : BaseResponse<T>(errorCode, errorMessage, data) {

    /**
     * Only code 200 counts as success; every other value reads as failure.
     */
    val isSuccess: Boolean
        get() = errorCode == 200
}
