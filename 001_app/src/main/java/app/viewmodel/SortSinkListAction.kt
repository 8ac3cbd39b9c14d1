/*
 * Reorders the chat view model's bot sink list with sortSinks and writes the result back, leaving
 * every other state field unchanged.
 */
package app.viewmodel

class SortSinkListAction(
    private val viewModel: ChatViewModel
) {
    fun run() {
        val sinkList =
            viewModel.sortSinks(viewModel.stateFlow.value.chatBotSinkListModels)
        viewModel.stateHolder.value.updateState {
            it.copy(chatBotSinkListModels = sinkList)
        }
    }
}
