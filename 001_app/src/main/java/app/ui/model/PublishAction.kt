/*
 * Sealed publish UI actions: initialize with context, publish info and image sizes, select a
 * compare mode, or reset.
 */
package app.ui.model

import android.content.Context
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class PublishAction :IUiAction{
    /**
     * 初始化发布信息
     * @param context,
     * @param publishInfo,
     * @param compareImageSize
     */
     data class InitPublishInfo(  val context: Context,val publishInfo:MagicWorkPublishInfo,val compareImageSize: MagicCompareImageSize) : PublishAction()
     data class SelectedPublishModel(val mode: CompareMode) : PublishAction()

     /**
      * A singleton object, since reset carries no data.
      */
     object PublishReset : PublishAction()

}
