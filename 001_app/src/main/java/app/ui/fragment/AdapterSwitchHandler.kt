/*
 * Swaps the works list adapter by the VIP status read from UserSession: VIP users get the works
 * adapter, others the ad adapter.
 */
package app.ui.fragment

import app.storage.UserSession

class AdapterSwitchHandler(private val owner: DiscoverWorksFragment) :
    (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) {
        if (UserSession.isVip()) {
            if (owner.binding.recyclerView.adapter != owner.mWorksListAdapter) {
                owner.binding.recyclerView.adapter = owner.mWorksListAdapter
            }
        } else {
            // The adapter is assigned and ads are loaded only on a real switch, so repeated calls
            // don't reload ads.
            if (owner.binding.recyclerView.adapter != owner.mMaxRecyclerAdapter) {
                owner.binding.recyclerView.adapter = owner.mMaxRecyclerAdapter
                owner.mMaxRecyclerAdapter.loadAds()
            }
        }
    }
}
