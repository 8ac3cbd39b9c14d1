package app.ui.dialog

import com.pelnoren.bkfire.club.app.entity.SubscribeEntity

class SubscribeObserverAction(private val owner: SubscribeDialog) : suspend (SubscribeEntity) -> Unit {

    override suspend operator fun invoke(it: SubscribeEntity) {
        // Each received entity is shown by the dialog's binding.
        owner.binding.setEntity(it)
    }
}
