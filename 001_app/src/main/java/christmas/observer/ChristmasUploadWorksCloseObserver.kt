/*
 * Finishes the upload activity when the event equals UploadSuccessEvent or ActivityStageError.
 * Every other event is ignored, so the screen stays open.
 */
package christmas.observer

import app.viewstate.ChristmasUploadWorksEvent
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity

class ChristmasUploadWorksCloseObserver(private val activity: ChristmasUploadWorksActivity) {

    suspend operator fun invoke(event: ChristmasUploadWorksEvent) {
        if (event == ChristmasUploadWorksEvent.UploadSuccessEvent) {
            activity.finish()
        } else if (event == ChristmasUploadWorksEvent.ActivityStageError) {
            activity.finish()
        }
    }

}
