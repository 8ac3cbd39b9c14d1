/*
 * Holds one purchasable product as read from JSON, and lets it travel through an Android Parcel
 * and serve as a list item. writeToParcel and Creator.createFromParcel must handle fields in the
 * same order with the same presence markers, because a Parcel is an unnamed sequence of values.
 * The list item type is not stored; it is worked out from the current session on each read.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.storage.UserSession
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class ProductEntity(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "coins")
    val coins: List<Int>?,
    @Json(name = "favour")
    val favour: Int,
    @Json(name = "first")
    val first: Boolean,
    @Json(name = "vip_favour")
    val vipFavour: Int?,

    @Json(name = "product_id")
    val productId: String,
    @Json(name = "price")
    val price: String,
) : MultiItemEntity, Parcelable {
    /**
     * Returns 1 when UserSession.instance.isVip() reports true and 2 otherwise, so the same
     * product can change type as that session changes.
     */
    override val itemType: Int get() {
        return if (UserSession.instance.isVip()) 1 else 2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.desc)
        parcel.writeInt(this.coin)
        // Nullable fields get a 0/1 presence marker first. Example: coins [3, 7] writes 1, 2, 3,
        // 7, while null writes just 0.
        if (this.coins == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val coinsSize = this.coins.size
            parcel.writeInt(coinsSize)
            for (value in this.coins) {
                parcel.writeInt(value)
            }
        }

        parcel.writeInt(this.favour)
        parcel.writeInt(if (this.first) 1 else 0)
        // Same marker scheme: vipFavour 9 writes 1, 9, and null writes 0.
        if (this.vipFavour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.vipFavour)
        }

        parcel.writeString(this.productId)
        parcel.writeString(this.price)
    }

    class Creator : Parcelable.Creator<ProductEntity> {
        override fun createFromParcel(parcel: Parcel): ProductEntity {
            val id = parcel.readLong()
            val name = parcel.readString()
            val desc = parcel.readString()
            val coin = parcel.readInt()
            val coins: ArrayList<Int>?
            if (parcel.readInt() == 0) {
                coins = null
            } else {
                val size = parcel.readInt()
                coins = ArrayList(size)
                var i = 0
                while (i != size) {
                    coins.add(parcel.readInt())
                    i++
                }
            }

            val favour = parcel.readInt()
            val first: Boolean = parcel.readInt() != 0
            // The value is read only after a nonzero marker, matching writeToParcel.
            val vipFavour = if (parcel.readInt() == 0) null else parcel.readInt()
            val productId = parcel.readString()
            val price = parcel.readString()
            // A null string read for name, desc, productId or price throws NullPointerException
            // through !!, since those properties are not nullable.
            return ProductEntity(
                id,
                name!!,
                desc!!,
                coin,
                coins,
                favour,
                first,
                vipFavour,
                productId!!,
                price!!
            )
        }

        override fun newArray(size: Int): Array<ProductEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductEntity> = Creator()
    }
}
