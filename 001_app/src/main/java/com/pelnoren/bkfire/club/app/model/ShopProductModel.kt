/*
 * Wraps a shop list entry that is either a plain product entity or an activity product model,
 * tagged with a ProductType and an id. This lets it feed a multi-item list and travel in a Parcel.
 * The list reads itemType to choose a row kind. The Parcel constructor and writeToParcel must
 * agree on field order. equals and hashCode compare only the four constructor values, never
 * itemType.
 */
package com.pelnoren.bkfire.club.app.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelnoren.bkfire.club.app.entity.ProductEntity
import app.model.ProductType
import app.storage.UserSession

class ShopProductModel(
    val productType: ProductType = ProductType.Normal,
    val id: Long = 0L,
    val productEntity: ProductEntity? = null,
    val activityProductModel: ActivityProductModel? = null,
) : Parcelable, MultiItemEntity {

    /**
     * The value is recomputed on every read: Normal with UserSession enabled gives 1, Normal
     * without it gives 2, and any other ProductType gives 3. The same object can therefore report
     * a different row type if the session state changes between reads.
     */
    override val itemType: Int get() {
        if (productType == ProductType.Normal) {
            if (UserSession.instance.isEnabled()) {
                return 1
            }
            return 2
        }
        return 3
    }

    /**
     * Reads in exactly the order writeToParcel writes: the type name, the id, then a 0/1 presence
     * flag before each nested object. valueOf throws if the name matches no ProductType constant.
     */
    private constructor(parcel: Parcel) : this(
        productType = ProductType.valueOf(parcel.readString()!!),
        id = parcel.readLong(),
        productEntity = if (parcel.readInt() == 0) null else ProductEntity.CREATOR.createFromParcel(
            parcel
        ),
        activityProductModel = if (parcel.readInt() == 0) null else ActivityProductModel.CREATOR.createFromParcel(
            parcel
        ),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productType.name)
        out.writeLong(id)
        // A 1 flag followed by the nested object, or a lone 0 for null, tells the reading side
        // whether to call the nested CREATOR.
        productEntity?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        activityProductModel?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopProductModel> = ShopProductModelCreator()
    }

    class ShopProductModelCreator : Parcelable.Creator<ShopProductModel> {
        override fun createFromParcel(parcel: Parcel): ShopProductModel {
            return ShopProductModel(parcel)
        }

        override fun newArray(size: Int): Array<ShopProductModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ShopProductModel) return false

        if (productType != other.productType) return false
        if (id != other.id) return false
        if (productEntity != other.productEntity) return false
        if (activityProductModel != other.activityProductModel) return false

        return true
    }

    override fun hashCode(): Int {
        var ret = productType.hashCode()
        ret = 31 * ret + id.hashCode()
        ret = 31 * ret + (productEntity?.hashCode() ?: 0)
        ret = 31 * ret + (activityProductModel?.hashCode() ?: 0)
        return ret
    }

    override fun toString(): String {
        return "ShopProductModel(productType=$productType, id=$id, productEntity=$productEntity, activityProductModel=$activityProductModel)"
    }

}
