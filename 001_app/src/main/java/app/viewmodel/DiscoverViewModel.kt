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
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Discover screen state holder. Every user action arrives through actionContainer and is handled
 * there.
 */
class DiscoverViewModel : BaseViewModel() {


    /**
     * Starts with no styles, the staggered grid layout and the tab at position 0.
     */
    val stateContainer = lazyStateContainer(
        DiscoverUiState(
            styles = emptyList(),
            layoutMode = LayoutMode.StaggeredGrid,
            tabState = DiscoverTabUiState(0)
        )
    )
    val stateFlow by lazy { stateContainer.state }

    //事件
    val eventContainer = lazyEventContainer()
    val events by lazy { eventContainer.events }

    //意图事件
    val actionContainer = lazyActionContainer<DiscoverAction> { intent ->
        when {
            //  初始化页面数据
            intent == DiscoverAction.InitDataAction -> launchInViewModel(
                context = Dispatchers.IO,
                coroutine = DiscoverInitCoroutine(this)
            )

            // 选择 Tab
            intent is DiscoverAction.SelectTabAction -> launchInViewModel(
                coroutine = SelectTabCoroutine(
                    this,
                    intent.position
                )
            )

            // 处理路由跳转
            intent is DiscoverAction.HandleRouterAction -> launchInViewModel(
                coroutine = DiscoverRouterHandler(
                    intent.uri,
                    this
                )
            )

            // 切换瀑布流（StaggeredGrid）/ 线性（Linear）布局，并记录埋点
            intent == DiscoverAction.ChangeLayoutModeAction -> {
                // The next mode comes from the current state, so each action flips between the two
                // layouts. Adding a LayoutMode makes both whens below fail to compile until it is
                // handled.
                val mode = when (stateFlow.value.layoutMode) {
                    LayoutMode.StaggeredGrid -> LayoutMode.Linear
                    LayoutMode.Linear -> LayoutMode.StaggeredGrid
                }
                stateContainer.updateState { copy(layoutMode = mode) }
                // Logs the mode just switched to: Linear as "big", StaggeredGrid as "waterfall".
                when (mode) {
                    LayoutMode.Linear -> AnalyticsHelper.trackEvent(
                        "changeview",
                        "viewstyle" to "big"
                    )

                    LayoutMode.StaggeredGrid -> AnalyticsHelper.trackEvent(
                        "changeview",
                        "viewstyle" to "waterfall"
                    )
                }
            }

            // 修改风格筛选
            intent is DiscoverAction.ChangeStyleFiltersAction -> {
                launchInViewModel(
                    context = Dispatchers.IO,
                    coroutine = ChangeStyleFiltersCoroutine(this, intent.styles)
                )
            }
        }
    }
}
