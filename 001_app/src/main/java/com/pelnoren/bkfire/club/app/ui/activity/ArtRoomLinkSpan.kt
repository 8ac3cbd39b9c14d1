/*
 * Clickable text span that, when tapped, opens the main activity with the art room selected and
 * then logs the search_noresultgo analytics event.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import android.text.style.ClickableSpan
import android.view.View
import com.pelnoren.bkfire.club.R

/**
 * 画室连接点击跳转
 */
class ArtRoomLinkSpan(private val activity: ArtworkSearchActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        //跳转画室
        MainActivity.ActivityLauncher.start(activity, R.id.art_room)
        //埋点
        AnalyticsHelper.trackEvent("search_noresultgo", null)
    }

}
