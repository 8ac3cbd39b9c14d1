/*
 * Relays advanced-config states from the caller into the fragment binding as its sort state.
 */
package app.ui.fragment

import app.ui.model.ArtRoomAdvancedConfigState

class ArtRoomObserver2(
  val fragment: ArtRoomFragment
) {
  fun onState(
    state: ArtRoomAdvancedConfigState
  ) {
    // Forwards every state unchanged.
    fragment.binding.setSortState(state)
  }
}
