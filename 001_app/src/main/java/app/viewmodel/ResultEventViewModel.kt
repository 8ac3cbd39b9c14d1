/*
 * Handles style-filter actions against a StyleFilterState. A reset deselects every style and
 * zeroes selectedCount at once. InitData runs styleInitCoroutine with the old data in a launched
 * coroutine. An item click launches StyleFilterClickJob with this view model and the clicked
 * position.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.StyleFilterState
import app.ui.model.StyleFilterAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

class ResultEventViewModel:BaseViewModel() {

    /**
     * Containers are created lazily on first access, and the state starts with no styles.
     */
    val stateStore = lazyStateContainer(StyleFilterState())
    /**
     * Reading state is what first creates the state container, if nothing else has touched
     * stateStore yet.
     */
    val state by lazy { stateStore.value.state }
    private val eventContainer = lazyEventContainer<IUiEvent>()
    /**
     * The event stream is private, so no events are exposed outside this class.
     */
    private val event by lazy { eventContainer.value.events }

    val intentHandler by lazyActionContainer<StyleFilterAction> {
        when(it){
            StyleFilterAction.EmptyAction->{
                // Reset: every style is deselected.
                stateStore.value.updateState { state ->
                    state.copy(styles = state.styles.map { style -> style.copy(selected = false) }, selectedCount = 0)
                }
            }
            is StyleFilterAction.InitData->{
                launchInViewModel {
                    styleInitCoroutine(it.oldData)
                }
            }
            is StyleFilterAction.StyleFilterItemClick ->{
                launchInViewModel {
                    // The job receives this view model, so it can reach the public stateStore to
                    // apply the click.
                    StyleFilterClickJob(this@ResultEventViewModel, it.styleFilterVO, it.position).execute()
                }
            }
        }
    }
}
