/*
 * Renders a PAG animation into an H.264 MP4 file. It loads the PAG from the app's assets and
 * downloads the record's original image and first result image at the same time. Those images go
 * into image slots 0 and 1, and each decoded frame is drawn onto the encoder's input surface.
 * Encoded output is drained into a MediaMuxer, whose track is added and started only when the
 * encoder reports its output format. Any missing input or exception returns false; true comes only
 * after the encoder and muxer have stopped, and cleanup runs in finally either way.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaMuxer.OutputFormat
import android.view.Surface
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.libpag.PAGDecoder
import org.libpag.PAGFile
import org.libpag.PAGImage
import logging.Logger

class CreateVideoByMediaMuxer(
    private val context:Context,
    private val record: MagicRecord,
    private val viewModel: MagicVideoViewModel,
    private val pagPath:String,
    private val outputPath:String
) {

    /**
     * The scope is used only to run the two image downloads in parallel; the rest runs in the
     * calling coroutine.
     */
    suspend fun createVideo(scope:CoroutineScope):Boolean{
        val startTime = System.currentTimeMillis()

        val pageFile = PAGFile.Load(context.assets,pagPath)
        if (pageFile == null) {
            Logger.d("pageFile is nll ,check ${pagPath}")
            return false
        }
        // Only the first result image is used, so an empty result list is rejected before
        // result[0] is read.
        if(record.result.isEmpty()){
            Logger.d("magicRecord Result is Empty")
            return false
        }
        val imgUrlOriginal = record.img.url
        val imgUrlNewArt = record.result[0].url

        // Both downloads start before either await, so the wait is roughly that of the slower one.
        val downOriginalImg = scope.async { viewModel.downloadBitmap(context,imgUrlOriginal) }
        val downNewImg = scope.async { viewModel.downloadBitmap(context,imgUrlNewArt) }
        val bitmapOriginal = downOriginalImg.await()
        val bitmapNew = downNewImg.await()

        if (bitmapOriginal == null) {
            Logger.d("download Original Bitmap Failed")
            return false
        }

        if (bitmapNew==null){
            Logger.d("download new Bitmap Failed")
            return false
        }

        // The images must be replaced before PAGDecoder.Make so the decoded frames contain the
        // downloaded pictures.
        pageFile.replaceImage(0,PAGImage.FromBitmap(bitmapOriginal))
        pageFile.replaceImage(1,PAGImage.FromBitmap(bitmapNew))

        val pageDecoder = PAGDecoder.Make(pageFile)
        val frameCount = pageDecoder.numFrames()
        // The timestamp step per frame; a duration of 1,000,000 µs over 30 frames gives 33,333
        // after integer division.
        val frameDuration = pageFile.duration() / frameCount
        // Kept nullable outside the try so finally releases only what was actually created before
        // a failure.
        var mediaMuxer: MediaMuxer? = null
        var codec: MediaCodec? = null
        var surface: Surface? = null
        try {
            var width = pageFile.width()
            var height = pageFile.height()
            // Odd sizes are rounded up to even for the AVC encoder, so 721x1281 becomes 722x1282.
            if (width % 2 == 1) {
                width++
            }
            if (height % 2 == 1) {
                height++
            }
            // Two bits per pixel per second, so 720x1280 gives 1,843,200 bps.
            val bitRate = width * height * 2
            val frameRate = pageDecoder.frameRate()
            mediaMuxer = MediaMuxer(outputPath,OutputFormat.MUXER_OUTPUT_MPEG_4)
            val format = MediaFormat.createVideoFormat("video/avc",width,height)
            // The surface color format means frames arrive through createInputSurface rather than
            // through input buffers.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            format.setInteger(MediaFormat.KEY_BIT_RATE,bitRate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE,frameRate.toInt())
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,1)
            codec = MediaCodec.createEncoderByType("video/avc")
            codec.configure(format,null,null,MediaCodec.CONFIGURE_FLAG_ENCODE)
            // The input surface is created after configure and before start, the order MediaCodec
            // requires.
            surface = codec.createInputSurface()
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
            codec.start()
            // The bitmap and the lockCanvas rectangle use the decoder's size, so a row or column
            // added by rounding up is never drawn.
            val bitmap = Bitmap.createBitmap(pageDecoder.width(),pageDecoder.height(),Bitmap.Config.ARGB_8888)
            // -1 means no track yet, which also stops addTrack and start from running twice.
            var videoTrackIndex = -1
            // Indices of the frames posted to the surface, in posting order.
            val postedFrames = ArrayDeque<Int>()
            // The extra last pass signals end of input and drains the encoder.
            for (i in 0..frameCount) {
                val endOfInput = i == frameCount
                // When copyFrameTo fails, the frame is skipped: nothing is posted and the encoder
                // isn't drained on that pass.
                val isNoLostFrame = endOfInput || pageDecoder.copyFrameTo(bitmap, i)
                if (isNoLostFrame) {
                    if (endOfInput) {
                        codec.signalEndOfInputStream()
                    } else {
                        val canvas = surface.lockCanvas(
                            Rect(
                                0, 0, bitmap.width, bitmap.height
                            )
                        )
                        canvas.drawBitmap(bitmap, 0F, 0F, paint)
                        surface.unlockCanvasAndPost(canvas)
                        postedFrames.addLast(i)
                    }
                    val bufferInfo = MediaCodec.BufferInfo()
                    var outputDone = false
                    // Polls with a 10 ms timeout, writing whatever output is ready; after the end
                    // of input it keeps polling until the end-of-stream buffer.
                    while (!outputDone) {
                        val index = codec.dequeueOutputBuffer(bufferInfo, 10000)
                        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            // The muxer has to be started before writeSampleData, and this first
                            // format change is where the track becomes known.
                            if (videoTrackIndex == -1) {
                                videoTrackIndex = mediaMuxer.addTrack(codec.outputFormat)
                                mediaMuxer.start()
                                Logger.d("mediaMuxer started")
                            }
                        }else if (index >= 0) {
                            val outputBuffer = codec.getOutputBuffer(index)
                            if (outputBuffer != null) {
                                // Codec config data is already in the output format passed to
                                // addTrack, so setting its size to zero keeps it from being
                                // written as a sample.
                                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                                    Logger.d("ignoring BUFFER_FLAG_CODEC_CONFIG")
                                    bufferInfo.size = 0
                                }
                                // Only non-empty samples take an index from postedFrames, which
                                // keeps the queue matched to the frames the encoder emits.
                                if (bufferInfo.size > 0) {
                                    // Overrides the encoder timestamp with the oldest posted
                                    // frame's. Frame 30 at 33,333 per frame gets 999,990 µs.
                                    bufferInfo.presentationTimeUs = frameDuration * postedFrames.removeFirst()
                                    outputBuffer.get()
                                    // Limits the buffer to this sample's bytes before handing it
                                    // to the muxer.
                                    outputBuffer.position(bufferInfo.offset)
                                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
                                    mediaMuxer.writeSampleData(
                                        videoTrackIndex,
                                        outputBuffer,
                                        bufferInfo
                                    )
                                }
                            }
                            // Each dequeued buffer goes back to the codec whether or not it was
                            // written; otherwise the encoder runs out of output buffers.
                            codec.releaseOutputBuffer(index, false)
                            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                outputDone = true
                            }
                        } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            // Before end of input, an empty poll moves on to the next frame; after
                            // it, polling continues until the end-of-stream flag.
                            outputDone = !endOfInput
                        }
                    }
                }
            }
            // Reached only after end-of-stream; stopping the muxer finishes the MP4 file.
            codec.stop()
            mediaMuxer.stop()
        }catch (e:Exception){
            // A failure is logged and sent to crash reporting, and the function returns false
            // instead of throwing.
            Logger.e(e,"")
            CrashReport.postCatchedException(e)
            return false
        }finally {
            surface?.release()
            codec?.release()
            pageDecoder.release()
            // Muxer release is wrapped in runCatching so an exception there doesn't escape the
            // finally block.
            runCatching { mediaMuxer?.release() }
        }

        val endTime = System.currentTimeMillis()
        val usedTime = endTime -startTime
        Logger.d("使用时长："+usedTime)
        return true
    }
}
