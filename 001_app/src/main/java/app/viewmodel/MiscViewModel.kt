/*
 * Holds the report screen's state, event and action containers, with state starting as
 * ArtReportUiState(-1, empty list, false). intentHandler turns each ArtListAction into one
 * coroutine started through launchInViewModel, passing this view model so the coroutine can reach
 * the containers. ResetAction loads the initial data, SelectPositionAction selects an option, and
 * ClickReportAction submits a report.
 */
package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtListAction
import app.ui.model.ArtReportUiState
import app.ui.model.UiEventHolder
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.lifecycle2.launchInViewModel

class MiscViewModel : BaseViewModel() {

    val uiState = lazyStateContainer(
        ArtReportUiState(
            -1,
            emptyList(),
            false
        )
    )
    /**
     * Reading stateFlow or eventFlow forces the matching lazy container, so the container is built
     * on first use.
     */
    val stateFlow by lazy { uiState.value.state }

    val uiEvent = lazyEventContainer<UiEventHolder>()
    val eventFlow by lazy { uiEvent.value.events }

    val intentHandler = lazyActionContainer<ArtListAction> {
        when (it) {
            // 初始化加载
            ArtListAction.ResetAction -> {
                launchInViewModel {
                    ArtReportInitDataCoroutine(this@MiscViewModel)()
                }
            }

            // 选择表现结果
            is ArtListAction.SelectPositionAction -> {
                // The action's values are copied into locals before the launch, so the coroutine
                // uses only this action's values.
                val position = it.position
                launchInViewModel {
                    ArtReportSelectPosition(
                        this@MiscViewModel,
                        position
                    )()
                }
            }

            // 提交原因
            is ArtListAction.ClickReportAction -> {
                val id = it.id
                launchInViewModel {
                    ReportCoroutine(
                        this@MiscViewModel,
                        id
                    ).report()
                }
            }
        }
    }

}
