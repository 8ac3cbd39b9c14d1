package app.ui.fragment

import app.storage.UserSession

/**
 * Ignores its Boolean argument and rereads VIP status from UserSession on every call.
 */
class AdapterSwitchHandler(private val owner: DiscoverWorksFragment) :
    (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) {
        val userSession = UserSession.instance
        if (userSession.isVip()) {
            // The adapter is swapped only when it differs, so loadAds runs once per switch to the
            // ad adapter.
            if (owner.binding.recyclerView.adapter != owner.worksAdapter) {
                owner.binding.recyclerView.adapter = owner.worksAdapter
            }
        } else {
            if (owner.binding.recyclerView.adapter != owner.maxRecyclerAdapter) {
                owner.binding.recyclerView.adapter = owner.maxRecyclerAdapter
                owner.maxRecyclerAdapter.loadAds()
            }
        }
    }
}
