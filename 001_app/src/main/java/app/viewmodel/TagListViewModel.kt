package app.viewmodel

import app.entity.ChooseImageEntity
import app.ui.model.ChooseImageUiState
import app.viewstate.ChooseImageUiAction
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.db.migration.ServiceLocator
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.lifecycle2.launchInViewModel

class TagListViewModel : BaseViewModel() {

    /**
     * Two fixed entries with ids -1 and -2 and empty names.
     */
    val allTag = ChooseImageEntity(-1, "")
    val recommendTag = ChooseImageEntity(-2, "")
    /**
     * The DAO is looked up only when value is first read.
     */
    val serviceLazy = lazy { ServiceLocator.getInstance().getDao() }
    /**
     * Until InitDataLoader runs, the image list holds just the two fixed entries.
     */
    val stateHolder = lazyStateContainer(initialState = ChooseImageUiState(
        images = listOf(allTag, recommendTag)
    ))
    val tagStateLazy by lazy { stateHolder.value.stateFlow() }
    val eventBus = lazyEventContainer<Event>()
    val eventLazy by lazy { eventBus.store.eventFlow() }

    /**
     * Loading runs on Dispatchers.IO with the system images from the action.
     */
    val intentHandler = lazyActionContainer<ChooseImageUiAction> { it ->
        when (it) {
            is ChooseImageUiAction.InitDataUiAction -> {
                val systemImages = it.systemImages
                launchInViewModel(Dispatchers.IO) {
                    InitDataLoader(this@TagListViewModel, systemImages).invoke()
                }
            }

        }
    }
}
