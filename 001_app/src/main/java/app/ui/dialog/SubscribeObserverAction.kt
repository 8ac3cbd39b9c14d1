package app.ui.dialog

import com.pelnoren.bkfire.club.app.entity.SubscribeEntity

class SubscribeObserverAction(private val owner: SubscribeDialog) {

    suspend operator fun invoke(it: SubscribeEntity) {
        // Each received entity replaces the view model's current one.
        owner.viewModel.curSubscribeEntity = it
    }
}
