/*
 * Builds the first guide page, a PrivacyFragment given an empty argument Bundle.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.fragment.PrivacyFragment

internal val GuideFirstPageFactory: () -> Fragment = {
    val bundle = Bundle()
    PrivacyFragment().apply { arguments = bundle }
}
