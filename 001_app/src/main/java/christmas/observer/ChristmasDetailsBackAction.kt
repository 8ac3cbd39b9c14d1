/*
 * Invoking with Unit ignores the argument and sends RefreshDataAction to the details activity view
 * model's event channel.
 */
package christmas.observer

import app.viewstate.SelectTabAction
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity

class ChristmasDetailsBackAction(private val activity: ChristmasDetailsActivity) {

    operator fun invoke(it: Unit) {
        activity.viewModel.eventChannel.handle(SelectTabAction.RefreshDataAction)
    }

}
