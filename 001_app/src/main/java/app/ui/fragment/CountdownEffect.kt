package app.ui.fragment

import app.ui.model.ArtworkUiAction3

class CountdownEffect(
    private val fragment: ArtworkListFragment
) : (Long) -> Unit {
    /**
     * Each call dispatches one report action for this id, with no de-duplication.
     */
    override fun invoke(artId: Long) {
        fragment.viewModel.actionChannel.dispatch(
            ArtworkUiAction3.ReportArtworkUiAction(artId)
        )
    }
}
