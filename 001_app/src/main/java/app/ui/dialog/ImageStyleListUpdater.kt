/*
 * Callback that stores a mutable copy of the delivered style list on ArtStyleDialog and passes the
 * same list to its adapter's diff update.
 */
package app.ui.dialog

import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

class ImageStyleListUpdater(
    private val owner: ArtStyleDialog,
) : (List<ArtImageStyleModel>) -> Unit {
    override fun invoke(styleModels: List<ArtImageStyleModel>) {
        val models = styleModels.toMutableList()
        owner.styleModels = models
        owner.mImageStyleAdapter.setDiffNewData(models)
    }
}
