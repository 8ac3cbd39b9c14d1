package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopProductListUpdater(
    private val fragment: ShopFragment
) {
    suspend operator fun invoke(data: List<Any>) {
        // Diffs against current data so only changed items update.
        fragment.mProductListAdapter.setDiffNewData(data.toMutableList())
    }
}
