/*
 * Sealed UI action set for artwork; its only case requests downloading an artwork, with or without
 * a frame.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtworkAction2 :IUiAction {

    /**
     * 下载图片
     * @param artwork (作品)
     * @param frame(边框)
     */
    data class DownloadAction(val artwork: Artwork, val frame: Boolean) :
        ArtworkAction2()

}
