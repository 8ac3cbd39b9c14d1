/*
 * Holds a purchasable product, with JSON key names for a generated adapter and a hand-written
 * Parcelable implementation. writeToParcel and createFromParcel must keep the same order: id,
 * name, desc, coin, favour, first, a flag plus an optional vipFavour value, productId, price. A
 * mismatch would shift every later field.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jc.Json
import jc.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductEntity constructor(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "favour")
    val favour: Int,
    @Json(name = "first")
    val first : Boolean,
    @Json(name = "vip_favour")
    val vipFavour: Int?,
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "price")
    val price: String
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeInt(coin)
        parcel.writeInt(favour)
        // The Boolean is stored as an int and read back with != 0, so true gives 1 and comes back
        // true.
        parcel.writeInt(if (first)1 else 0)
        // presence flag, then the value when present
        vipFavour.let { 
            // For example, vipFavour 15 writes 1 and then 15, while null writes only 0, so the
            // reader must consume a second int only when the flag is non-zero.
            if (it!=null){
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else parcel.writeInt(0)
        }
        parcel.writeString(productId)
        parcel.writeString(price)

    }

    companion object CREATOR :
        Parcelable.Creator<ProductEntity> {

        override fun createFromParcel(
            parcel: Parcel
        ): ProductEntity {
            val id = parcel.readInt()
            // These strings are non-null properties, so the assertion holds for parcels written by
            // writeToParcel.
            val name = parcel.readString()!!
            val desc = parcel.readString()!!
            val coin = parcel.readInt()
            val favour = parcel.readInt()
            val first = parcel.readInt()!=0
            // The flag is read before the value. A flag of 0 yields null without reading further,
            // which keeps productId aligned.
            val vipFavour = if (parcel.readInt()==0) null else parcel.readInt()
            val productId = parcel.readString()!!
            val price = parcel.readString()!!
            return ProductEntity(
                id = id,
                name = name,
                desc = desc,
                coin = coin,
                favour = favour,
                first = first,
                vipFavour = vipFavour,
                productId = productId,
                price = price
            )
        }

        /**
         * Creates the typed array that Parcelable containers need, with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ProductEntity?>(size)
    }
}
