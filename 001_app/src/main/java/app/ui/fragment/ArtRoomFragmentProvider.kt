/*
 * Function object that returns the fragment it was built with.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment

class ArtRoomFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
