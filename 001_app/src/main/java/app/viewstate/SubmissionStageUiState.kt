/*
 * Submission-stage screen state: formatted event details, three prize coin amounts, and flags
 * enabling create and upload.
 */
package app.viewstate

import android.text.Spanned

data class SubmissionStageUiState(
    val eventDetails: Spanned? = null,
    val firstAwardCoins: Int = 0,
    val secondAwardCoins: Int = 0,
    val thirdAwardCoins: Int = 0,
    val createArtworkEnable: Boolean = false,
    val uploadArtworkEnable: Boolean = false
)
