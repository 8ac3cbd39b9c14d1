/*
 * Holds a ChooseImageUiState whose image list starts with two fixed entries, ids -1 and -2, along
 * with a lazily fetched record DAO and an event container. An InitDataUiAction runs InitDataLoader
 * with the given system images on Dispatchers.IO, and the loader works on this view model.
 */
package app.viewmodel

import app.entity.ChooseImageEntity
import app.ui.model.ChooseImageUiState
import app.ui.model.InitUiAction as ChooseImageUiAction
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.db.migration.ServiceLocator
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.Dispatchers
import app.lifecycle2.launchInViewModel

class TagListViewModel : BaseViewModel() {

    /**
     * These two entries have empty names and are placed first in the initial image list.
     */
    val allTag = ChooseImageEntity(-1, "")
    val recommendTag = ChooseImageEntity(-2, "")
    /**
     * The DAO is fetched from ServiceLocator only when serviceLazy.value is first read.
     */
    val serviceLazy = lazy { ServiceLocator.getInstance().getChooseImageRecordDao() }
    val stateHolder = lazyStateContainer(initialState = ChooseImageUiState(
        imageEntities = listOf(allTag, recommendTag)
    ))
    /**
     * Unlike eventLazy, this is a Lazy object rather than a delegate, so callers must read .value.
     */
    val tagStateLazy = lazy { stateHolder.value.state }
    val eventBus = lazyEventContainer<IUiEvent>()
    val eventLazy by lazy { eventBus.value.events }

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
