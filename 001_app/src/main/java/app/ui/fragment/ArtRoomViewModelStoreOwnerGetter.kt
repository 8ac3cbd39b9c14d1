/*
 * Calls the fragment provider and returns its fragment as the ViewModelStoreOwner.
 */
package app.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ArtRoomViewModelStoreOwnerGetter(private val provider: ArtRoomFragmentProvider) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
