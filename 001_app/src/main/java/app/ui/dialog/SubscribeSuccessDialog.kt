/*
 * Non-cancelable fragment that reads a coins offset from its arguments in onAttach. In initViews
 * it binds a dismiss listener, UserSession's user info and that count to the layout.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.UserInfoBinding
import app.storage.UserSession
import com.pelnoren.bkfire.club.R

class SubscribeSuccessDialog : BindingHostFragment<UserInfoBinding>(R.layout.dialog_subscribe_success) {
	private var coinsOffset = 0
	override fun onAttach(context: Context) {
		super.onAttach(context)
		arguments?.let {
			// Missing arguments or a missing key leave the offset at 0.
			coinsOffset = it.getInt(PARAMS_COINS_OFFSET, 0)
		}
	}
	
	override fun initViews(view: View, savedInstanceState: Bundle?) {
		setCancelable(false)
		binding.run {
			setPageState(listener)
			setUserInfo(UserSession.userInfo)
			setCount(coinsOffset)
		}
	}
	/**
	 * Created when the fragment is constructed, so it already exists when initViews binds it.
	 */
	private val listener = DismissListener()
	inner class DismissListener {
		/** The dialog the layout's clicks act on (bind e-mail, get the VIP reward). */
		val dialog: SubscribeSuccessDialog get() = this@SubscribeSuccessDialog
	}
	companion object {
		private const val PARAMS_COINS_OFFSET = "params_coins_offset"
	}
}
