/*
 * Callable action that shows the params_is_error string as a toast on the create-image activity.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import com.pelnoren.bkfire.club.R

class ParamsErrorAction(private val activity: MagicRetouchCreateImageActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast(R.string.params_is_error, 0)
    }
}
