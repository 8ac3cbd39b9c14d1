/*
 * A named tag with nested child tags, read from JSON through Moshi and written to Parcels as a
 * tree.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PromptTag(
 @Json(name = "name") val name: String,
 @Json(name = "list") val list: List<PromptTag>
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PromptTag> = object : Parcelable.Creator<PromptTag> {
      override fun createFromParcel(parcel: Parcel): PromptTag {
        // Reads the name, then the child count, then recurses once per child, in the same order
        // writeToParcel writes them; a tag with two leaf children reads its name, 2, then each
        // child's name and 0.
        return PromptTag(parcel.readString()!!, List(parcel.readInt()) {
          CREATOR.createFromParcel(parcel)
        })
      }

      override fun newArray(size: Int): Array<PromptTag?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeInt(list.size)
    for (promptTag in list) {
      promptTag.writeToParcel(out, flags)
    }
  }
}
