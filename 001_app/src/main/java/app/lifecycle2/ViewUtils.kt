/*
 * Static entry points, reachable from Java and binding expressions through @JvmStatic, for
 * visibility, debounced clicks, toolbar navigation clicks, and insets or progress values written
 * into views. Most members are aliases that forward to a few core methods (show, hide, setOnClick,
 * setNavigationClick, setTopPadding, setBottomPadding and setHeight), so a change in behaviour
 * belongs in the core method.
 */
package app.lifecycle2

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import app.ui.hideKeyboard as hideSoftKeyboard

/**
 * The view helpers that bindings and screens call in static form: visibility, clicks with a debounce,
 * toolbar navigation, and the system-bar insets handed down as padding.
 */
object ViewUtils {
    /** Clicks closer together than this are dropped. */
    const val CLICK_DEBOUNCE_MILLIS = 1000L

    // region visibility
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hide(view: View) {
        // GONE also frees the view's layout space, unlike invisible below, which keeps it.
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun setGone(view: View) = hide(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup.
     */
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideSoftKeyboard()
    // endregion

    // region clicks
    /**
     * Sets the listener behind a debounce of [debounceMillis] (the default when null); a null
     * listener clears the view's click listener.
     */
    @JvmStatic
    fun setOnClick(view: View, debounceMillis: Long?, listener: View.OnClickListener?) {
        // Each call wraps the listener in a new DebouncedClickListener, so calling again replaces
        // the earlier wrapper rather than adding to it.
        view.setOnClickListener(listener?.let { DebouncedClickListener(debounceMillis ?: CLICK_DEBOUNCE_MILLIS, it) })
    }

    /**
     * Two-argument form for callers without a window; it always uses CLICK_DEBOUNCE_MILLIS.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) = setOnClick(view, null, listener)

    @JvmStatic
    fun bindClick(view: View, debounceMillis: Long?, listener: View.OnClickListener?) =
        setOnClick(view, debounceMillis, listener)

    @JvmStatic
    fun setClickListener(view: View, debounceMillis: Long?, listener: View.OnClickListener?) =
        setOnClick(view, debounceMillis, listener)

    @JvmStatic
    fun viewClick(view: View, debounceMillis: Long?, listener: View.OnClickListener?) =
        setOnClick(view, debounceMillis, listener)

    @JvmStatic
    fun bindClickListener(view: View, listener: View.OnClickListener?) = setOnClick(view, null, listener)

    @JvmStatic
    fun setNavigationClick(toolbar: Toolbar, listener: View.OnClickListener?) {
        // Navigation clicks go straight to the toolbar with no debounce, unlike setOnClick.
        toolbar.setNavigationOnClickListener(listener)
    }

    @JvmStatic
    fun bindNavigationClick(toolbar: Toolbar, listener: View.OnClickListener?) = setNavigationClick(toolbar, listener)

    @JvmStatic
    fun setNavigationOnClick(toolbar: Toolbar, listener: View.OnClickListener?) = setNavigationClick(toolbar, listener)

    @JvmStatic
    fun setNavigationClickListener(toolbar: Toolbar, listener: View.OnClickListener?) =
        setNavigationClick(toolbar, listener)

    @JvmStatic
    fun bindNavigation(toolbar: Toolbar, listener: View.OnClickListener?) = setNavigationClick(toolbar, listener)
    // endregion

    // region insets and sizes
    /** A spacer (Space) takes an inset as its height; any other view as its padding. */
    @JvmStatic
    fun setTopPadding(top: Int, view: View) {
        // For a Space the inset becomes its height; for example top 48 makes the Space 48 pixels
        // tall.
        if (view is Space) {
            setHeight(top, view)
        } else {
            // The inset replaces the old top padding rather than adding to it, and the other three
            // sides keep their values; for example top padding 16 and inset 48 end at 48.
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
    }

    @JvmStatic
    fun setBottomPadding(bottom: Int, view: View) {
        if (view is Space) {
            setHeight(bottom, view)
        } else {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        }
    }

    @JvmStatic
    fun setHeight(height: Int, view: View) {
        // A view with no layout params yet is left unchanged.
        val params = view.layoutParams ?: return
        // Reassigning layoutParams requests a new layout, so it is done only when the height
        // really changes, which keeps repeated insets cheap.
        if (params.height != height) {
            params.height = height
            view.layoutParams = params
        }
    }

    @JvmStatic
    fun bindHeight(height: Int, view: View) = setHeight(height, view)

    @JvmStatic
    fun applyTopInset(top: Int, view: View) = setTopPadding(top, view)

    @JvmStatic
    fun setPaddingTop(top: Int, view: View) = setTopPadding(top, view)

    @JvmStatic
    fun applyTopPadding(top: Int, view: View) = setTopPadding(top, view)

    @JvmStatic
    fun bindTopInset(top: Int, view: View) = setTopPadding(top, view)

    /**
     * Forwards to setTopPadding on every API level, with no version check.
     */
    @JvmStatic
    fun setAndroidLExtraPaddingTop(top: Int, view: View) = setTopPadding(top, view)

    @JvmStatic
    fun applyBottomInset(bottom: Int, view: View) = setBottomPadding(bottom, view)

    @JvmStatic
    fun setPaddingBottom(bottom: Int, view: View) = setBottomPadding(bottom, view)

    @JvmStatic
    fun applyBottomPadding(bottom: Int, view: View) = setBottomPadding(bottom, view)

    @JvmStatic
    fun bindBottomInset(bottom: Int, view: View) = setBottomPadding(bottom, view)

    @JvmStatic
    fun setAndroidLExtraPaddingBottom(bottom: Int, view: View) = setBottomPadding(bottom, view)

    /**
     * Views other than ProgressBar are ignored.
     */
    @JvmStatic
    fun bindProgress(progress: Int, view: View) {
        (view as? ProgressBar)?.progress = progress
    }
    // endregion
}
