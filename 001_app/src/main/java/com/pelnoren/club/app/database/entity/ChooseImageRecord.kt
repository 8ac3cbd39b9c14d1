/*
 * Holds one image-selection history entry; id sits outside the constructor, so equals and copy
 * ignore it.
 */
package com.pelnoren.club.app.database.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
// 图片选择历史
data class ChooseImageRecord (
    // 图片保存路径
    val path: String,
    // 保存时间
    val createTime: Long
    ) {
    var id : Long = 0
}
