/*
 * Sealed set of artwork actions: two carry no data, one a list position, one a whole Artwork and
 * one a numeric id, so a when over it has five cases.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtworkUiAction3 : IUiAction {

    /**
     * 空操作
     */
    object ClickNoneUiAction : ArtworkUiAction3()

    /**
     * 点击作品任务
     */
    data class ClickLikeUiAction(val position: Int) : ArtworkUiAction3()

    /**
     * 作品的喜欢状态改变
     */
    data class LikeStatusChangeEventAction(val artWork: Artwork) : ArtworkUiAction3()

    /**
     * 点击空区域
     */
    object ClickEmptyUiAction : ArtworkUiAction3()

    /**
     * 点击举报作品操作
     */
    data class ReportArtworkAction(val id: Long) : ArtworkUiAction3()
}
