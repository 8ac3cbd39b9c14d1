/*
 * Makes both layout hooks of BaseFunctionActivity final for activities typed by a ViewBinding VB,
 * so subclasses cannot supply their own layout id or view.
 */
package com.pelnoren.bkfire.club.framework.base.ui.viewbinding

import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.pelnoren.bkfire.club.framework.base.ui.function.BaseFunctionActivity

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseFunctionActivity() {

    final override fun getLayoutResId(): Int = 0

    // Inflates layout id 0 and then always fails with a NullPointerException.
    final override fun getLayoutView(): View {
        layoutInflater.inflate(getLayoutResId(), null as ViewGroup?)!!
        throw NullPointerException()
    }

}
