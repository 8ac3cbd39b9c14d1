/*
 * Turns a magic record into an MP4 in app-private storage and reports each stage through the view
 * model's videoUiState. convert() marks the state as busy, reuses an existing file for the same
 * record id, or else renders to a temp file with CreateVideoByMediaMuxer, falling back to
 * VideoCreateJob. It then copies the temp file to the final name. Each failure clears the path and
 * shows a generate-failed toast.
 */
package app.viewmodel

import app.ui.model.VideoUiState
import app.context.AppContextHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class MagicVideoConverter(
    private val viewModel: MagicVideoViewModel,
    private val record: MagicRecord,
) {

    suspend fun convert() {
        val videoUiState = viewModel.uiState.value.videoUiState
        // Keeps the previous path, sets the second flag and clears the third; the finished states
        // below use false and true instead.
        viewModel.stateHolder.value.updateState {
            it.copy(videoUiState = VideoUiState(videoUiState.videoPath, true, false))
        }
        val context = AppContextHolder.context
        val scale = record.scale
        // The template is chosen by record scale: width 720 and height 1280 give
        // pag/template/1/720_1280.pag.
        val pagPath = "pag/template/1/${scale.width}_${scale.height}.pag"
        val videoTempPath = File(context.filesDir, "videoTemp")
        if (!videoTempPath.exists()) {
            videoTempPath.mkdirs()
        }
        val videoPath = File(context.filesDir, "video")
        if (!videoPath.exists()) {
            videoPath.mkdirs()
        }
        // Names come from the record id, so record 42 maps to AIFun_42.temp and AIFun_42.mp4, and
        // a later call for the same id hits the early return above.
        val fileName = "AIFun_" + record.id
        val videoTempFile = File(videoTempPath, fileName + ".temp")
        val videoFile = File(videoPath, fileName + ".mp4")
        if (videoFile.exists()) {
            //当前已经生成过了，则输出文件，不再转换
            viewModel.stateHolder.value.updateState {
                it.copy(
                    videoUiState = VideoUiState(videoFile.absolutePath, false, true)
                )
            }
            return
        }

        val success: Boolean = withContext(Dispatchers.IO) {
            // Rendering runs on the IO dispatcher and receives the withContext coroutine scope.
            CreateVideoByMediaMuxer(
                context,
                record,
                viewModel,
                pagPath,
                videoTempFile.absolutePath
            ).createVideo(this)
        }

        // VideoCreateJob (FFmpeg) runs only as a fallback when the first render fails. It writes to the
        // same temp path.
        val reSuccess = if (success) {
            true
        } else {
            withContext(Dispatchers.IO) {
                VideoCreateJob(
                    context,
                    record,
                    viewModel,
                    pagPath,
                    videoTempFile.absolutePath
                ).execute()
            }
        }

        if (!reSuccess) {
            viewModel.stateHolder.value.updateState {
                it.copy(videoUiState = VideoUiState(null, false, false))
            }
            Logger.log("生成视频失败")
            viewModel.showToastRes(R.string.generate_video_failed)
            return
        }

        val ret: Boolean = withContext(Dispatchers.IO) {
            // Any exception thrown by copyTo becomes false, so copy errors take the failure branch
            // below.
            runCatching { videoTempFile.copyTo(videoFile, overwrite = true).exists() }.getOrDefault(false)
        }

        if (!ret) {
            Logger.log("复制文件失败")
            viewModel.stateHolder.value.updateState {
                it.copy(videoUiState = VideoUiState(null, false, false))
            }
            viewModel.showToastRes(R.string.generate_video_failed)
            return
        }

        // A failed temp-file deletion is only printed, and the conversion is still reported as
        // successful.
        try {
            if (videoTempFile.exists()) {
                videoTempFile.delete()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        viewModel.stateHolder.value.updateState {
            it.copy(
                videoUiState = VideoUiState(videoFile.absolutePath, false, true)
            )
        }
        Logger.log("生成成功")
    }

}
