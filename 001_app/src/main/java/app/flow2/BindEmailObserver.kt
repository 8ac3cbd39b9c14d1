/*
 * Finishes the bind-email activity when a BackEvent arrives; every other NavigationEvent is
 * ignored.
 */
package app.flow2

import app.ui.model.NavigationEvent
import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity

class BindEmailObserver(private val activity: BindEmailActivity) :
    suspend (NavigationEvent) -> Unit {

    override suspend fun invoke(value: NavigationEvent) {
        if (value == NavigationEvent.BackEvent) {
            activity.finish()
        }
    }


}
