/*
 * Saves one adapter image: it downloads that image's url on the IO dispatcher and then shows a
 * success or save_failed message on the activity.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.ServiceImageAdapter
import com.pelnoren.bkfire.club.R
import app.imageutils.PhotoDownloadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MagicDetailsSaveImageCoroutine(
    private val imageAdapter: ServiceImageAdapter,
    private val position: Int,
    private val activity: MagicDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A position outside the adapter data throws here, before any download starts.
        val serviceImageModel = imageAdapter.data[position]
        val saved = withContext(Dispatchers.IO) { PhotoDownloadCoroutine(activity, serviceImageModel.serviceImageInfo.url).execute() }
        if (saved) {
            activity.showMessageRes(R.string.success, 0)
        } else {
            activity.showMessageRes(R.string.save_failed, 0)
        }
    }
}
