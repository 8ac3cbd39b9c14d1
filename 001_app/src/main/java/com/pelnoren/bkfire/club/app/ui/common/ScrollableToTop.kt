package com.pelnoren.bkfire.club.app.ui.common

/** A page that the Discover screen's back-to-top button scrolls to its first item. */
interface ScrollableToTop {
    fun scrollToTop()
}
