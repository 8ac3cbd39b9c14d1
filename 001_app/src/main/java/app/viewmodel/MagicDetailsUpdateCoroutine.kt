/*
 * Saves progress for one magic id through the view model, passing false.
 */
package app.viewmodel

class MagicDetailsUpdateCoroutine(
    private val viewModel: MagicDetailViewModel,
    private val magicId: Long
) {

    suspend fun run() {
        viewModel.saveMagicProgress(magicId, false)
    }

}
