package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ResultUiState
import app.ui.model.StyleFilterAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ResultEventViewModel:BaseViewModel() {

    /**
     * Containers are created lazily on first access, and the state starts at
     * ResultUiState.DEFAULT.
     */
    private val stateContainer by lazyStateContainer(ResultUiState.DEFAULT)
    val state by lazy { stateContainer.stateFlow }

    private val eventContainer by lazyEventContainer()
    private val event by lazy { eventContainer.eventFlow }

    /**
     * Each action starts its own coroutine, so actions can overlap and finish in any order. No
     * action waits for an earlier one to finish.
     */
    private val actionContainer by lazyActionContainer {
        when(it){
            StyleFilterAction.EmptyAction->{
                launchInViewModel {
                    emptyActionJob()
                }
            }
            is StyleFilterAction.InitDataAction->{
                launchInViewModel {
                    styleInitCoroutine(it.oldData)
                }
            }
            is StyleFilterAction.StyleFilterItemClickAction ->{
                launchInViewModel {
                    styleFilterClickJob(it.styleFilterVO,it.position)
                }
            }
        }
    }

}
