/*
 * Downloads the server image URL of one adapter item on the IO dispatcher, then shows a success or
 * save-failed toast based on the Boolean result.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.ArtworkImageAdapter
import com.pelnoren.bkfire.club.R
import app.imageutils.PhotoDownloadCoroutine
import app.model.ArtworkImgModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存图片
 */
class SaveImageCoroutine(
    private val adapter: ArtworkImageAdapter,
    private val position: Int,
    private val activity: ArtworkResultDetailsActivity,
) {

    suspend operator fun invoke() {
        // position must be inside adapter.data, or this throws.
        val item = adapter.data[position]
        val url = item.serviceImageInfo.url

        // Only the download runs on IO; the toast is shown back on the caller's context.
        val saved = withContext(Dispatchers.IO) { PhotoDownloadCoroutine(activity, url).execute() }
        if (saved) {
            activity.showToast(R.string.success, 0)
        } else {
            activity.showToast(R.string.save_failed, 0)
        }
    }

}
