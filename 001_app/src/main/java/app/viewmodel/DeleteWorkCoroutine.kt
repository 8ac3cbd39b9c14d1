package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.dispatcher.AppDispatchers
import app.network.repository.AIRepository
import app.network.repository.DeleteRequest
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * 删除【作品】
 */
internal suspend fun ArtworkCommentViewModel.deleteWorkCoroutine(artwork: Artwork) {
    // Loading shows before the request and hides after it, on every branch.
    showLoading()

    val reportId = artwork.id

    val resultDeferred = Async.execute(AppDispatchers.IO) {
        // The id is sent as a string, with no reason.
        AIRepository.requestApi(10000L, DeleteRequest(reportId.toString(), null))
    }

    when {
        resultDeferred == null -> {
            showToastRes(R.string.delete_failed)
        }

        !resultDeferred.isSuccess() -> {
            showToast(resultDeferred.errorMessage)
        }

        else -> {
            showToastRes(R.string.delete_success)
            // The deleted id is broadcast only on success, followed by the analytics event.
            FlowBus.post("event_artwork_item_report_success", reportId)
            AnalyticsHelper.trackEvent("casepicture_deletesuccess", null)
        }
    }

    hideLoading()
}
