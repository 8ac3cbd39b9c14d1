/*
 * Builds the third guide page, a PolicyHost given an empty argument Bundle.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.fragment.PolicyHost

internal val GuideThirdPageFactory: () -> Fragment = {
    val bundle = Bundle()
    PolicyHost().apply { arguments = bundle }
}
