/*
 * Hands each new shop product list to the shop fragment's adapter, which diffs it against the
 * current items.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.model.ShopProductModel
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopProductListUpdater(
    private val fragment: ShopFragment
) : suspend (List<ShopProductModel>) -> Unit {
    override suspend operator fun invoke(data: List<ShopProductModel>) {
        fragment.mProductListAdapter.setDiffNewData(data.toMutableList())
    }
}
