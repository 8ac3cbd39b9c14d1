/*
 * Keeps the state of a prompt tag picker and turns each PromptAction into a state change or a
 * coroutine. The state sits in a lazily created container exposed as stateFlow. Selection actions
 * read the current value, build a new state and write it back through updateState. Loading,
 * clearing and random picking are handed to job objects that receive this view model, so they
 * update the same state.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.EventContainer
import app.mvi.viewmodel.StateContainer
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ListEvent2
import app.ui.model.PromptAction
import app.ui.model.PromptTagUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class PromptTagViewModel : BaseViewModel() {

    /**
     * A selectedPosition of -1 marks no category selected. Later updates only store valid
     * indices.
     */
    val stateHolder: Lazy<StateContainer<PromptTagUiState>> = lazyStateContainer(
        initialState = PromptTagUiState(
            tagsModel = emptyList(),
            selectedPosition = -1,
            selectedModel = null,
            selectedTags = emptyList(),
        ),
    )

    val stateFlow: StateFlow<PromptTagUiState> by lazy {
        stateHolder.value.state
    }

    val eventHolder: Lazy<EventContainer<ListEvent2>> = lazyEventContainer()

    val eventFlow by lazy {
        eventHolder.value.events
    }

    val actionHandler = lazyActionContainer<PromptAction> { ev ->
        if (ev is PromptAction.InitDataModelAction) {
            // Only the init job is given Dispatchers.IO; the Clear and Random jobs are launched
            // with no dispatcher argument.
            launchInViewModel(Dispatchers.IO) {
                PromptTagInitJob(ev.prompt, this@PromptTagViewModel).execute()
            }
        } else if (ev is PromptAction.SelectedClassifyUiAction) {
            val index = ev.position
            val currentList = stateFlow.value.tagsModel
            // An out-of-range position leaves the state unchanged. For example, position 5 with
            // three categories does nothing.
            if (index >= 0 && index < currentList.size) {
                updateState {
                    copy(selectedPosition = index, selectedModel = currentList[index])
                }
            }
        } else if (ev is PromptAction.SelectedFlowModelAction) {
            val clickItem = ev.flowModel
            /**
             * 当前已选的选中列表
             */
            val currentSelectedLabels: List<String> = stateFlow.value.selectedTags
            // Copying into a new list means the list held by the current state is never mutated,
            // and the new state gets its own list.
            val selectedLabels = mutableListOf<String>()
            selectedLabels.addAll(currentSelectedLabels)
            val lable = clickItem.tag
            /**
             * 是否为选中状态
             */
            val isSelected = clickItem.selected
            // A selected tag is added once, so there are no duplicates, and a deselected tag is
            // removed. Removing a tag that is not in the list does nothing. For example, ["a"]
            // plus "b" selected gives ["a","b"], and then "a" deselected gives ["b"].
            if (isSelected) {
                if (!selectedLabels.contains(lable)) {
                    selectedLabels.add(lable)
                }
            } else {
                selectedLabels.remove(lable)
            }
            updateState {
                copy(
                    selectedTags = selectedLabels,
                )
            }
        } else if (ev == PromptAction.Clear) {
            launchInViewModel {
                ResetTagsCoroutine(this@PromptTagViewModel).reset()
            }
        } else if (ev == PromptAction.Random) {
            launchInViewModel {
                RandomTagsAction(this@PromptTagViewModel).run()
            }
        }
    }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: PromptTagUiState.() -> PromptTagUiState) {
        stateHolder.value.updateState(action)
    }
}
