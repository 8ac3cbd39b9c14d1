/*
 * Renders a PAG animation from assets into an MP4 file. The record's original image goes into the
 * first image slot and its first result image into the second. Every frame is decoded into one
 * reusable bitmap and encoded as H.264 through FFmpeg. Returns false if the asset fails to load,
 * the record has no results, a download yields null, or encoding throws; otherwise returns true.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger
import org.bytedeco.ffmpeg.global.avcodec
import org.bytedeco.ffmpeg.global.avutil
import org.bytedeco.javacv.AndroidFrameConverter
import org.bytedeco.javacv.FFmpegFrameRecorder
import org.libpag.PAGDecoder
import org.libpag.PAGFile
import org.libpag.PAGImage

class VideoCreateJob(
    private val context: Context,
    private val record: MagicRecord,
    private val repository: MagicVideoViewModel,
    private val assetPath: String,
    private val outputPath: String
) {
    suspend fun execute(): Boolean = coroutineScope {
        val startTime = System.currentTimeMillis()
        val pagFile = PAGFile.Load(context.assets, assetPath)
        if (pagFile == null) {
            Logger.info("pageFile is nll ,check $assetPath")
            return@coroutineScope false
        }
        val resultList = record.result
        if (resultList.isEmpty()) {
            Logger.info("magicRecord Result is Empty")
            return@coroutineScope false
        }
        val result = resultList[0]
        val originUrl = record.img.url
        val newUrl = result.url
        // Both downloads start before either is awaited, so they run in parallel and both finish
        // before the null checks.
        val originDownload = async { repository.downloadBitmap(context, originUrl) }
        val newDownload = async { repository.downloadBitmap(context, newUrl) }
        val origin = originDownload.await()
        val new = newDownload.await()
        if (origin == null) {
            Logger.info("download Original Bitmap Failed")
            return@coroutineScope false
        }
        if (new == null) {
            Logger.info("download new Bitmap Failed")
            return@coroutineScope false
        }
        pagFile.replaceImage(0, PAGImage.FromBitmap(origin))
        pagFile.replaceImage(1, PAGImage.FromBitmap(new))
        val decoder = PAGDecoder.Make(pagFile)
        // The encoder needs even dimensions
        val videoWidth = if (pagFile.width() % 2 == 1) pagFile.width() + 1 else pagFile.width()
        val videoHeight = if (pagFile.height() % 2 == 1) pagFile.height() + 1 else pagFile.height()
        // Two bits per pixel, so 376x668 gives 502,336 bits per second.
        val videoBitrate = videoWidth * videoHeight * 2
        val frameRate = decoder.frameRate()
        val recorder = FFmpegFrameRecorder(outputPath, videoWidth, videoHeight)
        recorder.format = "mp4"
        recorder.videoCodec = avcodec.AV_CODEC_ID_H264
        recorder.pixelFormat = avutil.AV_PIX_FMT_YUV420P
        recorder.frameRate = frameRate.toDouble()
        // One keyframe per second of video, with the rate truncated: 29.97 fps gives a GOP of 29.
        recorder.gopSize = frameRate.toInt()
        recorder.videoBitrate = videoBitrate
        recorder.setInterleaved(true)
        var frameBitmap: Bitmap? = null
        try {
            recorder.start()
            // The frame bitmap takes the decoder's size rather than the padded even video size.
            val bitmap =
                Bitmap.createBitmap(decoder.width(), decoder.height(), Bitmap.Config.ARGB_8888)
            frameBitmap = bitmap
            bitmap.density = context.resources.displayMetrics.densityDpi
            val converter = AndroidFrameConverter()
            val numFrames = decoder.numFrames()
            for (i in 0 until numFrames) {
                // Frames that fail to copy are skipped, so the output can hold fewer than
                // numFrames frames.
                if (decoder.copyFrameTo(bitmap, i)) {
                    val frame = converter.convert(bitmap)
                    recorder.record(frame)
                }
            }
            recorder.flush()
        } catch (e: Exception) {
            Logger.error(e, "")
            CrashReport.postCatchedException(e)
            return@coroutineScope false
        } finally {
            // Runs on success and failure alike. It recycles the bitmap only if it was created,
            // then stops and releases the recorder.
            frameBitmap?.recycle()
            decoder.release()
            recorder.stop()
            recorder.release()
        }
        // The elapsed time covers loading, both downloads and encoding.
        val endTime = System.currentTimeMillis()
        val useTime = endTime - startTime
        Logger.info("使用时长：$useTime")
        return@coroutineScope true
    }
}
