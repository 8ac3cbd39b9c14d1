/*
 * Passes each UI state, null included, to the owner's binding theme setter.
 */
package app.ui.fragment

import app.ui.model.DiscoverUiState

class DiscoverInitObserver(private val owner: DiscoverFragment) {

    suspend operator fun invoke(data: DiscoverUiState?) {
        owner.binding.setTheme(data)
    }
}
