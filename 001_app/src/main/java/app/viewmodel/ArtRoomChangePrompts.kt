package app.viewmodel

import com.pelnoren.bkfire.club.app.ui.viewmodel.ArtRoomViewModel

class ArtRoomChangePrompts(private val viewModel: ArtRoomViewModel, private val prompt: String) {

    fun run() {
        viewModel.getState().updateState {
            // Replaces only the prompt; every other field of the state is kept as it was.
            it.copy(prompt = prompt)
        }
    }
}
