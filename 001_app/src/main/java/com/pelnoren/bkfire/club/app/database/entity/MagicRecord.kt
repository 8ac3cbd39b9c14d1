package com.pelnoren.bkfire.club.app.database.entity

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.converter.Converters
import kotlinx.parcelize.Parcelize

/**
 * 魔法绘画记录
 */
@Entity(tableName = "magic_record")
@JsonClass(generateAdapter = true)
@TypeConverters(Converters::class)
@Keep
@Parcelize
data class MagicRecord(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @Json(name = "id") val id: Long,//记录ID
    @ColumnInfo(name = "status")
    @Json(name = "status") val status: Int,//状态
    @ColumnInfo(name = "result")
    @Json(name = "result") val result: List<ServiceImageInfo>,//结果图
    @ColumnInfo(name = "prompt")
    @Json(name = "prompt") val prompt: String,//提示词
    @ColumnInfo(name = "redraw_strength", defaultValue = "5")
    @Json(name = "redraw_strength") val redrawStrength: Int,//重绘强度
    @ColumnInfo(name = "img")
    @Json(name = "img") val img: ServiceImageInfo,//参考图
    @ColumnInfo(name = "mask")
    @Json(name = "mask") val mask: ServiceImageInfo?,//蒙版图
    @ColumnInfo(name = "img_type", defaultValue = "1")
    @Json(name = "img_type") val imgType: Int,//参考图类型
    @ColumnInfo(name = "reason")
    @Json(name = "reason") val reason: String,//原因
    @ColumnInfo(name = "regenerate")
    @Json(name = "regenerate") val regenerate: Boolean,//是否重新生成
    @ColumnInfo(name = "model_id")
    @Json(name = "model_id") val modelId: Long,//模型ID
    @ColumnInfo(name = "n")
    @Json(name = "n") val n: Int,
    @ColumnInfo(name = "style")
    @Json(name = "style") val style: ImageStyle,//画风
    @ColumnInfo(name = "coin")
    @Json(name = "coin") val coin: Int,//消耗币
    @ColumnInfo(name = "scale")
    @Json(name = "scale") val scale: ImageScale,//比例
    @ColumnInfo(name = "create_time")
    @Json(name = "create_time") val createTime: Long//创建时间
) : Parcelable {
}
