/*
 * Computes the coin total for the chosen shop product and hands it to the bottom purchase binding;
 * normal products read their entity, all other types read the activity's recommended product info.
 */
package app.ui.fragment

import app.model.ProductType
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.model.ShopProductModel
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopProductPriceObserver(private val fragment: ShopFragment) :
    suspend (ShopProductModel?) -> Unit {
    override suspend fun invoke(shopProductModel: ShopProductModel?) {
        // Stays 0 when the model or its product data is null.
        var price = 0
        shopProductModel?.let {
            if(it.productType == ProductType.Normal) {
                it.productEntity?.let { productEntity ->
                    price = productEntity.coin + productEntity.favour
                    // Example: coin 100, favour 20, vipFavour 30 gives 150 for VIP users, 120
                    // otherwise; a null vipFavour adds 0.
                    if(UserSession.isVip) {
                        price += productEntity.vipFavour ?: 0
                    }
                }
            } else{
                it.activityProductModel?.let { model ->
                    val productInfo = model.activityProduct.recommendProduct.productInfo
                    price = productInfo.coin + productInfo.favour
                    if(UserSession.isVip) {
                        price += productInfo.vipFavour ?: 0
                    }
                }
            }
        }

        fragment.mBottomPurchaseBinding.setPosition(price)
    }
}
