/*
 * Fills a preview Intent for one artwork: a one-item URL list, position 0, and user_inout_enable
 * set to false.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import com.pelnoren.bkfire.club.app.entity.Artwork

/**
 * 查看图片Intent初始化
 */
class ArtworkShareIntentInitializer(private val artwork: Artwork) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putStringArrayListExtra("list_path", arrayListOf(artwork.url))
        intent.putExtra("position", 0)
        intent.putExtra("user_inout_enable", false)
    }

}
