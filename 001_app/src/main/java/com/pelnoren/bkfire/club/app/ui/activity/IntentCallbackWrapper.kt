/*
 * Adapts a nullable Intent callback to a plain function, so a null callback makes invoke do
 * nothing.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent

class IntentCallbackWrapper(private val callback: ((Intent) -> Unit)?) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        callback?.invoke(intent)
    }
}
