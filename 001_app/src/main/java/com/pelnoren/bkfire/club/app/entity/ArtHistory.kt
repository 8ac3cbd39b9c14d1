/*
 * Holds one record of generated artwork and moves it between three forms. Moshi reads it from JSON
 * through its annotations. The companion and `toArtworkInfo` convert it to and from the database
 * entity `ArtworkInfo`. It travels between Android components as a `Parcelable`. The parcel code
 * is hand-written, so `writeToParcel` and `ArtHistoryCreator.createFromParcel` must handle the
 * same fields, in the same order and encoding.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtHistory(
        @Json(name = "id") val id: Long,
        @Json(name = "status") val status: Int,
        @Json(name = "prompt") val prompt: String, //文生图提示词
        @Json(name = "create_time") val createTime: Long,
        @Json(name = "result") val result: List<ServiceImageInfo>,
        @Json(name = "coin") val coin: Int, //总花费金币数
        @Json(name = "n") val n: Int, //生成图片数量
        @Json(name = "user_id") val userId: Long,
        @Json(name = "model_id") val modelId: Int,
        @Json(name = "scale") val scale: ImageScale,
        @Json(name = "style") val imageStyle: ImageStyle,
        @Json(name = "lora") val lora: Lora?
      ) : Parcelable {

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ArtHistory> = ArtHistoryCreator()
    /**
     * Copies the twelve shared properties by name, so any other data on `ArtworkInfo` is not
     * carried over.
     */
    fun fromArtworkInfo(artworkInfo: ArtworkInfo) =
            ArtHistory(
                    id = artworkInfo.id,
                    status = artworkInfo.status,
                    prompt = artworkInfo.prompt,
                    createTime = artworkInfo.createTime,
                    result = artworkInfo.result,
                    coin = artworkInfo.coin,
                    n = artworkInfo.n,
                    userId = artworkInfo.userId,
                    modelId = artworkInfo.modelId,
                    scale = artworkInfo.scale,
                    imageStyle = artworkInfo.imageStyle,
                    lora = artworkInfo.lora
                                   )
  }

  override fun describeContents(): Int = 0
  /**
   * Arguments are passed by position, with a fixed empty string after `prompt` because
   * `ArtHistory` has no field for that slot. Reordering the `ArtworkInfo` constructor could
   * silently swap same-typed values such as `n` and `coin`.
   */
  fun toArtworkInfo(): ArtworkInfo {
    return ArtworkInfo(id, status, result, userId, prompt, "", scale, n, coin, modelId, imageStyle, createTime, lora)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeLong(id)
      writeInt(status)
      writeString(prompt)
      writeLong(createTime)
      // The count is written first so the reader knows how many items follow. Each item is written
      // inline, without its class name, so the reader must use `ServiceImageInfo.CREATOR`
      // directly.
      writeInt(result.size)
      result.forEach { it.writeToParcel(parcel, flags) }
      writeInt(coin)
      writeInt(n)
      writeLong(userId)
      writeInt(modelId)
      scale.writeToParcel(parcel, flags)
      // Unlike `scale`, which is written inline, `imageStyle` goes through `writeParcelable`,
      // which also records its class. The read side must mirror this with `readParcelable`.
      writeParcelable(imageStyle, flags)
      // A 0 or 1 flag marks whether `lora` follows, since it can be null.
      if (lora == null) {
        writeInt(0)
      } else {
        writeInt(1)
        lora.writeToParcel(parcel, flags)
      }
    }
  }

  class ArtHistoryCreator : Parcelable.Creator<ArtHistory> {
      /**
       * Reads the fields in exactly the order `writeToParcel` wrote them. For example, a count of
       * 3 creates a list with capacity 3 and makes three `ServiceImageInfo.CREATOR` calls. The
       * `!!` calls throw if the parcel holds null where a value is required.
       */
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
          ArtHistory(
              readLong(),
              readInt(),
              readString()!!,
              readLong(),
              readInt().let { count ->
                  ArrayList<ServiceImageInfo>(count).apply {
                      repeat(count) { add(ServiceImageInfo.CREATOR.createFromParcel(parcel)) }
                  }
              },
              readInt(),
              readInt(),
              readLong(),
              readInt(),
              ImageScale.CREATOR.createFromParcel(parcel),
              readParcelable<ImageStyle>(ArtHistory::class.java.classLoader)!!,
              if (readInt() == 0) null else Lora.CREATOR.createFromParcel(parcel)
          )
      }
      /**
       * Supplies typed arrays for parcels that contain several `ArtHistory` values.
       */
      override fun newArray(size: Int) = arrayOfNulls<ArtHistory>(size)
  }
}
