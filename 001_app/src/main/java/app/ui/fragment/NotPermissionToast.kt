/*
 * A no-argument callback that shows the not-permission string toast on its owning artwork tab
 * fragment.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.R

class NotPermissionToast(val owner: ArtworkTabFragment) : () -> Unit {
    override fun invoke() {
        owner.showToast(R.string.not_permission, 0)
    }

}
