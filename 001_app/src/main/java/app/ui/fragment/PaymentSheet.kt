package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.binding2.BindingPageFragment
import app.databinding.PaymentSheetBinding
import com.pelnoren.bkfire.club.R

/**
 * Second page of the start-up guide (layout fragment_guide_magic_room). Its button tells the
 * hosting guide activity to move on, through [PaymentListener].
 */
class PaymentSheet : BindingPageFragment<PaymentSheetBinding>(R.layout.fragment_guide_magic_room) {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setPresenter(PaymentListener(this))
        binding.setLoader(listeners)
    }

    /** Click presenter of the layout; the binding reaches the page through this$0. */
    class PaymentListener(@JvmField val `this$0`: PaymentSheet)
}
