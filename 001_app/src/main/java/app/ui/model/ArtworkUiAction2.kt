/*
 * Actions an artwork list screen sends to its view model: paging, refresh, like clicks and like
 * changes, reports and initial loading.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtworkUiAction2 : IUiAction {

    object LoadMoreAction : ArtworkUiAction2()

    /**
     * 客户端点击点赞事件
     */
    data class ClickLikeUiAction(val position: Int) : ArtworkUiAction2()

    /**
     * 点赞状态改变
     */
    data class LikeStatusChangeAction(val artWork: Artwork) : ArtworkUiAction2()

    data class ReportArtworkAction(val id: Long) : ArtworkUiAction2()

    object RefreshAction : ArtworkUiAction2()

    /**
     * userId and styleIds are nullable, so a load can start without either; type gives the
     * ArtworkSource.
     */
    data class InitDataAction(val userId: Long?, val type: ArtworkSource, val styleIds: List<Long>?) :
        ArtworkUiAction2()

}
