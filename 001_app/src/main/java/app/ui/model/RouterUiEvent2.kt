package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

/**
 * feature is a raw path string. RefreshWorksListData carries no data.
 */
sealed class RouterUiEvent : IUiEvent {

    /**
     * 处理跳转路径
     */
    data class HandleRouterUiEvent(val feature: String) : RouterUiEvent()

    /**
     * 刷新作品列表数据
     */
    data object RefreshWorksListData : RouterUiEvent()
}
