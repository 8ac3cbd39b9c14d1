/*
 * Receiver-style aliases for Kotlin callers; every function forwards to ViewUtils, with show,
 * visible and showView setting VISIBLE, hide, gone and hideView setting GONE, and invisible
 * setting INVISIBLE.
 */
package app.lifecycle2

import android.view.View

/** Extension forms of the ViewUtils helpers. */
fun View.show() = ViewUtils.show(this)

fun View.visible() = ViewUtils.show(this)

fun View.showView() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.hide(this)

fun View.hideView() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

/** Clicks pass through a debounce of ViewUtils.CLICK_DEBOUNCE_MILLIS. */
fun View.onClick(listener: View.OnClickListener?) = ViewUtils.setOnClick(this, null, listener)

fun View.setClickHandler(listener: View.OnClickListener?) = ViewUtils.setOnClick(this, null, listener)

fun View.setClickListener(listener: View.OnClickListener?) = ViewUtils.setOnClick(this, null, listener)

fun View.setDebouncedClick(listener: View.OnClickListener?) = ViewUtils.setOnClick(this, null, listener)

/**
 * An explicit window replaces the default; the click forms above pass null, which
 * ViewUtils.setOnClick turns into CLICK_DEBOUNCE_MILLIS.
 */
fun View.clickWithDebounce(debounceMillis: Long, listener: View.OnClickListener?) =
    ViewUtils.setOnClick(this, debounceMillis, listener)

fun View.setThrottledClick(debounceMillis: Long, listener: View.OnClickListener?) =
    ViewUtils.setOnClick(this, debounceMillis, listener)
