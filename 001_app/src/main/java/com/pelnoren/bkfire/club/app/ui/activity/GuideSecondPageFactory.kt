/*
 * Builds the second guide page, a PaymentSheet given an empty argument Bundle.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.fragment.PaymentSheet

internal val GuideSecondPageFactory: () -> Fragment = {
    val bundle = Bundle()
    PaymentSheet().apply { arguments = bundle }
}
