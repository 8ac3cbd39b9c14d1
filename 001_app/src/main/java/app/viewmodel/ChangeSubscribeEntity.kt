/*
 * Picks the monthly or weekly entity from the latest subscribe response by isMonth and stores it
 * as current, storing null when no response exists.
 */
package app.viewmodel

class ChangeSubscribeEntity(private val viewModel: SubscribeViewModel, private val isMonth: Boolean) {
    fun run(){
        val subscribeResponse = viewModel.states.value.value.subscribeResponse
        val curSubscribeEntity = if (isMonth) subscribeResponse?.month else subscribeResponse?.week
        viewModel.intents.value.updateState{
                it.copy(curSubscribeEntity = curSubscribeEntity)
        }
    }
}
