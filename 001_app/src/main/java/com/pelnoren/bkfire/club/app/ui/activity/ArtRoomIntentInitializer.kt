/*
 * Writes the art room navigation id and an optional shop source into a given Intent.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import com.pelnoren.bkfire.club.R

/**
 * 画室导航Id Intent 初始化
 */
class ArtRoomIntentInitializer(private val shopSource: Int?, private val callback: ((Intent) -> Unit)?) : (Intent) -> Unit {

    private val selectId = R.id.art_room

    override fun invoke(intent: Intent) {
        intent.putExtra("select_id", selectId)
        shopSource?.let {
            intent.putExtra("shop_source", it)
        }
        // Runs last, so the callback sees these extras and may overwrite them.
        callback?.invoke(intent)
    }

}
