package app.ui.dialog

import app.ui.model.ArtStyleModel

class ImageStyleListUpdater(
    private val owner: ArtStyleDialog,
) : (List<ArtStyleModel>) -> Unit {
    override fun invoke(styleModels: List<ArtStyleModel>) {
        // Copies into a new list. The owner and the adapter share that copy, not the caller's
        // list.
        val models = styleModels.toMutableList()
        owner.styleModels = models
        owner.mImageStyleAdapter.setDiffNewData(models)
    }
}
