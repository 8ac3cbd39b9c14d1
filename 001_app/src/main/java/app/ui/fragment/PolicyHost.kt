package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.binding2.BindingPageFragment
import app.databinding.PolicyBinding
import com.pelnoren.bkfire.club.R

/**
 * Last page of the start-up guide (layout fragment_guide_discover). Its button tells the hosting
 * guide activity that the guide is done, through [PolicyItem].
 */
class PolicyHost : BindingPageFragment<PolicyBinding>(R.layout.fragment_guide_discover) {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setPolicyData(PolicyItem(this))
        binding.setVipInfo(listeners)
    }

    /** Click data of the layout; the binding reaches the page through host. */
    class PolicyItem(@JvmField val host: PolicyHost)
}
