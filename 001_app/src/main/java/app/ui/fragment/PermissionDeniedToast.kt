/*
 * Shows the not-permission message on the artwork tab fragment when invoked.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.R

internal class PermissionDeniedToast(
    private val host: ArtworkTabFragment
) : () -> Unit {
    override fun invoke() {
        host.showMessageRes(R.string.not_permission, 0)
    }
}
