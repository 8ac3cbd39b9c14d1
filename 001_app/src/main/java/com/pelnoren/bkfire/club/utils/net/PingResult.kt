/*
 * Holds the result of pinging a url, with defaults that mean failure: loss 100 and times -1.
 */
package com.pelnoren.bkfire.club.utils.net

import androidx.annotation.Keep

@Keep
data class PingResult(
    val url:String = "",
    val ip: String = "",
    val connect: Boolean = false,
    val status: Int = -1,
    val count: Int = 0,
    val timeOut: Int = -1,
    val lost: Int = 100,
    val min:Float = -1f,
    val avg:Float = -1f,
    val max:Float = -1f,
    val mdev:Float = -1f,
)
