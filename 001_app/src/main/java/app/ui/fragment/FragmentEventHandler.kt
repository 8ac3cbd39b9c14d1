/*
 * On an artwork success event, sends a dismiss intent to the view model, but only while a refresh
 * is pending.
 */
package app.ui.fragment

import event.ArtworkSuccess
import app.ui.model.DataUiAction

class FragmentEventHandler(
  val fragment: ArtHistoryFragment
): (ArtworkSuccess) -> Unit {
  override fun invoke(
    it: ArtworkSuccess
  ) {
    if(fragment.pendingRefresh) {
      fragment.viewModel.intentsFlow.handle(
          DataUiAction.DismissAction
      )
    }
  }
}
