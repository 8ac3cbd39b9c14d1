/*
 * Models a chat bot reply whose code, message and data fill the BaseResponse fields, plus an
 * optional timestamp and coin change info.
 */
package com.pelnoren.bkfire.club.app.network.entity

import com.pelnoren.bkfire.club.app.entity.CoinChangeInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import response.BaseResponse

@JsonClass(generateAdapter = true)
data class ChatBotResponse<T>(
    @Json(name = "code")
    override val errorCode: Int,
    @Json(name = "message")
    override val errorMessage: String,
    @Json(name = "data")
    override val data: T? = null,
    @Json(name = "timestamp")
    val timestamp: Long? = null,
    @Json(name = "coin_info")
    val coinChangeInfo: CoinChangeInfo? = null,
) : BaseResponse<T>(
    errorCode = errorCode,
    errorMessage = errorMessage,
    data = data,
) {
    /**
     * Falls back to 0 when coin_info was absent or null.
     */
    val coinChangeAmount: Int
        get() = coinChangeInfo?.offset ?: 0

    /**
     * Only a code of exactly 200 counts as success.
     */
    fun isSuccess(): Boolean {
        return errorCode == 200
    }
}
