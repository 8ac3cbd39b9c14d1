/*
 * View model for a video screen. It starts with no video, not loading, not playing, and three
 * share menu entries. State, one-shot events and actions each live in lazily created containers.
 * The action container reacts only to StartCovertVideoUiAction, launching a MagicVideoConverter in
 * view model scope. downloadBitmap runs on the IO dispatcher.
 */
package app.viewmodel

import android.content.Context
import com.pelnoren.bkfire.club.R
import app.lifecycle2.launchInViewModel
import app.model.VideoShareMenuModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicRecordUiAction
import app.ui.model.MagicVideoUiState
import app.ui.model.VideoUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class MagicVideoViewModel : BaseViewModel() {

    /**
     * Menu entries carry ids 1 to 3 for save, Facebook and more, with their icon and label
     * resources.
     */
    val stateHolder = lazyStateContainer(run {
        val menus = mutableListOf<VideoShareMenuModel>()
        menus.add(VideoShareMenuModel(1,R.drawable.ic_video_download,getString(R.string.video_save)))
        menus.add(VideoShareMenuModel(2,R.drawable.ic_video_share_facebook,getString(R.string.video_facebook)))
        menus.add(VideoShareMenuModel(3,R.drawable.ic_video_share_more,getString(R.string.video_more)))
        MagicVideoUiState(videoUiState = VideoUiState(null, videoLoading = false, videoPlay = false), menuList = menus)
    })

    /**
     * Reading uiState or saveVideo creates its container on first access.
     */
    val uiState : StateFlow<MagicVideoUiState> by lazy { stateHolder.value.state }

    private val effectsBus = lazyEventContainer<IUiEvent>()

    val saveVideo  by lazy { effectsBus.value.events }

    //通过Action出发事件
    val eventHandler = lazyActionContainer<MagicRecordUiAction> {
        // 将接收的Action做了过滤
        if (it is MagicRecordUiAction.StartCovertVideoUiAction){
            // Any other action type is ignored.
            launchInViewModel { MagicVideoConverter(this@MagicVideoViewModel,it.magicRecord).convert() }
        }
    }

    suspend fun downloadBitmap(context: Context, path: String?) = withContext(Dispatchers.IO) {
        // A null path skips the download and yields null.
        path?.let { DownloadBitmap(context, it).run() }
    }
}
