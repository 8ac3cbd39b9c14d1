/*
 * Holds the discover screen's UI state, its router events and an action container that turns each
 * DiscoverAction into work. Initial loading and style filter changes are launched on the IO
 * dispatcher. Tab selection and router handling are launched in the view model's scope. The layout
 * toggle runs directly in the handler. The helpers it launches receive the view model itself and
 * act through its state and events.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.lifecycle2.launchInViewModel
import app.model.LayoutMode
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.DiscoverAction
import app.ui.model.DiscoverTabUiState
import app.ui.model.DiscoverUiState
import app.ui.model.RouterUiEvent2
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class DiscoverViewModel : BaseViewModel() {


    /**
     * The screen starts with no style filters, the staggered grid layout and the first tab
     * (position 0) selected.
     */
    val stateHolder = lazyStateContainer(
        DiscoverUiState(
            filterStyles = emptyList(),
            layoutMode = LayoutMode.StaggeredGrid,
            tabUiState = DiscoverTabUiState(selectedPosition = 0)
        )
    )
    /**
     * The layout toggle reads this flow, so each toggle flips the mode that is stored at that
     * moment.
     */
    val stateFlow by lazy { stateHolder.value.state }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: DiscoverUiState.() -> DiscoverUiState) {
        stateHolder.value.updateState(action)
    }

    //事件
    val eventContainer = lazyEventContainer<RouterUiEvent2>()
    /**
     * Events come from the lazily created container, which is built on first access.
     */
    val events by lazy { eventContainer.value.events }

    //意图事件
    val actionContainer = lazyActionContainer<DiscoverAction> { intent ->
        when {
            //  初始化页面数据
            intent == DiscoverAction.InitData -> launchInViewModel(
                context = Dispatchers.IO
            ) { DiscoverInitCoroutine(this@DiscoverViewModel).run() }

            // 选择 Tab
            intent is DiscoverAction.SelectTabUiAction -> launchInViewModel {
                // The helper is invoked as a function with the tapped tab position.
                SelectTabCoroutine(
                    this@DiscoverViewModel,
                    intent.position
                )()
            }

            // 处理路由跳转
            intent is DiscoverAction.HandleRouterAction -> launchInViewModel {
                DiscoverRouterHandler(
                    intent.uri,
                    this@DiscoverViewModel
                ).handle()
            }

            // 切换瀑布流（StaggeredGrid）/ 线性（Linear）布局，并记录埋点
            intent == DiscoverAction.ChangeLayoutMode -> {
                // Flips between the two modes: StaggeredGrid becomes Linear, and a second
                // ChangeLayoutMode brings it back to StaggeredGrid.
                val mode = when (stateFlow.value.layoutMode) {
                    LayoutMode.StaggeredGrid -> LayoutMode.Linear
                    LayoutMode.Linear -> LayoutMode.StaggeredGrid
                }
                // The state is updated before tracking, so the analytics event always matches the
                // mode now shown.
                updateState { copy(layoutMode = mode) }
                // Tracks the new mode under changeview, with viewstyle big for Linear and
                // waterfall for StaggeredGrid.
                when (mode) {
                    LayoutMode.Linear -> AnalyticsHelper.trackEvent(
                        "changeview",
                        mapOf("viewstyle" to "big")
                    )

                    LayoutMode.StaggeredGrid -> AnalyticsHelper.trackEvent(
                        "changeview",
                        mapOf("viewstyle" to "waterfall")
                    )
                }
            }

            // 修改风格筛选
            intent is DiscoverAction.ChangeStyleFiltersAction -> {
                // The new styles go to changeStyleFilters on the IO dispatcher, the same
                // dispatcher used for initial loading.
                launchInViewModel(
                    context = Dispatchers.IO
                ) { changeStyleFilters(intent.styles) }
            }
        }
    }
}
