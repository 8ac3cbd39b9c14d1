package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

/**
 * feature is a raw path string. RefreshWorksListUiEvent carries no data.
 */
sealed class RouterUiEvent2 : IUiEvent {

    /**
     * 处理跳转路径
     */
    data class HandleRouterUiEvent(val feature: String) : RouterUiEvent2()

    /**
     * 刷新作品列表数据
     */
    data object RefreshWorksListUiEvent : RouterUiEvent2()
}
