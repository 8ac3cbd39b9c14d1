package app.ui.fragment

import app.ui.model.ArtRoomAdvancedConfigState

class ArtRoomObserver2(
  val fragment: ArtRoomFragment
) {
  fun onState(
    state: ArtRoomAdvancedConfigState
  ) {
    // Forwards every state unchanged. The handler is fetched again on each call.
    fragment.configHandler().updateConfig(state)
  }
}
