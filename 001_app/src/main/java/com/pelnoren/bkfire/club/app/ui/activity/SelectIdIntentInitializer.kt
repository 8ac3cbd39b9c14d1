/*
 * Writes a caller-chosen navigation id and an optional shop source into an Intent, then hands it
 * to the optional callback, which may overwrite them.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent

/**
 * 选中导航Id Intent 初始化
 */
class SelectIdIntentInitializer(private val selectId: Int, private val shopSource: Int?, private val callback: ((Intent) -> Unit)?) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("select_id", selectId)
        shopSource?.let {
            intent.putExtra("shop_source", it)
        }
        callback?.invoke(intent)
    }

}
