/*
 * On an ExitEvent, dismisses the CheckInDialog even if its state is already saved.
 */
package app.ui.dialog

import app.ui.model.ArtworkEvent2

class CheckInDismissObserver(private val f: CheckInDialog) {
    operator fun invoke(it: ArtworkEvent2){
        when(it){
            ArtworkEvent2.ExitEvent -> {f.dismissAllowingStateLoss()}
        }
    }
}
