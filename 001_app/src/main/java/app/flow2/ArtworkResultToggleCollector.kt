/*
 * Collects a loading flag and passes each emitted value unchanged to the details binding through
 * setLoading.
 */
package app.flow2

import app.databinding.ArtworkDetailsBinding
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

internal class ArtworkResultToggleCollector(
    private val activity: ArtworkResultDetailsActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        val isLoading = loading
        activity.binding.setLoading(isLoading)
    }
}
