/*
 * Sends an UploadWorks action to the view model's intent processor again, so a retry repeats the
 * upload request.
 */
package christmas.observer

import app.viewstate.ChristmasUploadWorksAction
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity

class ChristmasUploadWorksRetryAction(private val activity: ChristmasUploadWorksActivity) {

    operator fun invoke() {
        activity.viewModel.intentProcessor.handle(ChristmasUploadWorksAction.UploadWorks)
    }

}
