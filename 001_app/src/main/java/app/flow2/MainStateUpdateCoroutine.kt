package app.flow2

import app.ui.model.MainState
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

/**
 * Collector step of `MainActivity.initObserver`: binds the emitted
 * [MainState] to the activity's layout.
 */
class MainStateUpdateCoroutine(
    private val activity: MainActivity,
    private val value: Any?,
) {
    suspend fun invoke() {
        // The cast throws when the value is null or not a MainState.
        activity.binding.setHomeState(value as MainState)
    }
}
