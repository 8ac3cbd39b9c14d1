/*
 * Returns a handler that closes the feedback activity on RetryEvent and ignores other events.
 */
package app.flow2

import app.ui.model.ListEvent3
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity

fun FeedbackCloseHandler(activity: FeedbackActivity): suspend (ListEvent3) -> Unit = { value ->
    if (value == ListEvent3.RetryEvent) {
        activity.finish()
    }
}
