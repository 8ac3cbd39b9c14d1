/*
 * Checks under Robolectric that a listener set through ViewUtils.setOnClick is reached by only the
 * first of two performClick calls made back to back, with no clock or looper advance between them.
 */
package com.pelnoren.bkfire.club.app

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.lifecycle2.ViewUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiFoundationTest {
    @Test
    fun aDoubleTapOnADebouncedClickFiresOnce() {
        val view = View(ApplicationProvider.getApplicationContext())
        var clicks = 0
        ViewUtils.setOnClick(view, View.OnClickListener { clicks++ })
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }
}
