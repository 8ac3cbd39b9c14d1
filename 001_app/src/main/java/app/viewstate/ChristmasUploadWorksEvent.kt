/*
 * One-off signals for the upload-works screen: an activity-stage error or a successful upload.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ChristmasUploadWorksEvent : IUiEvent {
    data object ActivityStageError : ChristmasUploadWorksEvent()

    data object UploadSuccessEvent : ChristmasUploadWorksEvent()
}
