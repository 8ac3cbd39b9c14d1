/*
 * Downloads the image at one adapter position and offers it to other apps through a share chooser.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import androidx.core.content.FileProvider
import app.imageutils.DownloadFileUtils
import app.ui.adapter.ServiceImageAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareImage(activity: MagicDetailsActivity, imageAdapter: ServiceImageAdapter, position: Int) {
    // position must index the adapter data and that item must be a ServiceImageLoadModel, or this
    // throws before any download starts.
    val url = (imageAdapter.data[position] as ServiceImageLoadModel).serviceImageInfo.url
    // The download runs on the IO dispatcher; execution comes back to the caller's context for the
    // UI calls below.
    val savePath: String? = withContext(Dispatchers.IO) {
        DownloadFileUtils.download(activity, url)
    }
    // A null or blank path means the download gave no file, so the error message shows and no
    // chooser opens.
    if (savePath.isNullOrBlank()) {
        activity.showMessageRes(R.string.error, 0)
    } else try {
        // getUriForFile throws IllegalArgumentException when the authority or the file path does
        // not match a configured FileProvider; the catch below turns that into share_error.
        val imageUri = FileProvider.getUriForFile(
            activity, "com.pelnoren.bkfire.club.fileProvider",
            File(savePath)
        )
        val filePro: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            // Without this grant the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        activity.startActivity(Intent.createChooser(filePro, "Share"))
    } catch (e: Exception) {
        e.printStackTrace()
        activity.showMessageRes(R.string.share_error, 0)
    }
}
