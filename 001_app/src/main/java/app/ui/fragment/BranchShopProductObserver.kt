/*
 * Forwards each emitted product list to the branch shop adapter as a diffed update, copying it
 * into a mutable list first.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.ProductEntity

class BranchShopProductObserver(private val fragment: BranchShopFragment) :
    suspend (List<ProductEntity>) -> Unit {
    override suspend fun invoke(t: List<ProductEntity>) {
        fragment.mProductListAdapter.setDiffNewData(t.toMutableList())
    }
}
