package app.imageutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.pelnoren.bkfire.club.R
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a community work to the gallery (Pictures/AIFun) and returns true when it was written.
 * With [isDownloadWithFrame] the picture is first drawn inside a white frame that carries the
 * app's name as a watermark; otherwise the original picture is saved.
 */
suspend fun downloadImage(context: Context, artWorkUrl: String, isDownloadWithFrame: Boolean): Boolean {
    if (!isDownloadWithFrame) {
        return PhotoDownloadCoroutine(context, artWorkUrl).execute()
    }
    val request = ImageRequest.Builder(context).data(artWorkUrl).allowHardware(false).build()
    val result = Coil.imageLoader(context).execute(request) as? SuccessResult ?: return false
    val source = (result.drawable as? BitmapDrawable)?.bitmap ?: return false
    // The frame is 4% of the width on every side, with a deeper bottom band for the name.
    val border = maxOf(1, source.width / 25)
    val bottom = border * 3
    val framed = Bitmap.createBitmap(source.width + border * 2, source.height + border + bottom, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(framed)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(source, border.toFloat(), border.toFloat(), null)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = bottom / 2f
        textAlign = Paint.Align.RIGHT
    }
    canvas.drawText(context.getString(R.string.app_name), (framed.width - border).toFloat(), framed.height - bottom / 3f, paint)
    val file = File(context.cacheDir, "framed_${System.currentTimeMillis()}.png")
    return try {
        FileOutputStream(file).use { framed.compress(Bitmap.CompressFormat.PNG, 100, it) }
        PhotoDownloadCoroutine(context, file.toURI().toString()).execute()
    } finally {
        file.delete()
    }
}
