package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.binding2.BindingPageFragment
import app.databinding.DialogFooterBinding
import com.pelnoren.bkfire.club.R

/**
 * First page of the start-up guide (layout fragment_guide_art_room). Its button tells the hosting
 * guide activity to move on, through [DialogFooterHandler].
 */
class PrivacyFragment : BindingPageFragment<DialogFooterBinding>(R.layout.fragment_guide_art_room) {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setHandler(DialogFooterHandler(this))
        binding.setViewModel(listeners)
    }

    /** Click presenter of the layout; the binding reaches the page through this$0. */
    class DialogFooterHandler(@JvmField val `this$0`: PrivacyFragment)
}
