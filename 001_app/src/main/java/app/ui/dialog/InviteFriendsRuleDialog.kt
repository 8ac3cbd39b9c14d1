/*
 * Non-cancelable fragment listing the configured invite rewards. initViews sets a light status bar
 * on the dialog window and attaches an InviteRewardAdapter with 1dp spacing. It then fills the
 * adapter from AppConfig2 and gives the layout binding a listener that exposes this dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.RecyclerListBinding
import app.lifecycle2.setLightStatusBar
import logging.Logger
import app.storage.AppConfig2
import app.ui.adapter.InviteRewardAdapter
import app.util.dpToPx
import app.decoration.SpaceItemDecoration
import com.pelnoren.bkfire.club.R

class InviteFriendsRuleDialog : BindingHostFragment<RecyclerListBinding>(R.layout.invite_friends_rule_dialog) {
	private lateinit var rewardListAdapter: InviteRewardAdapter
	private val listener = RuleDismissListener()
	override fun initViews(view: View, savedInstanceState: Bundle?) {
		dialog?.window?.let {
			it.setLightStatusBar(true)
		}
		setCancelable(false)
		binding.run {
			rewardListAdapter = InviteRewardAdapter()
			recyclerView.adapter = rewardListAdapter
			recyclerView.addItemDecoration(SpaceItemDecoration(requireContext().dpToPx(1f)))
			val rewards = AppConfig2.getConfig()?.inviteRewards
			Logger.log(rewards)
			// A null or empty config leaves the list empty, so the !! only runs on a non-empty
			// list.
			if (rewards.isNullOrEmpty().not())rewardListAdapter.setList(rewards!!)
			setListener(this@InviteFriendsRuleDialog.listener)
		}
	}
	inner class RuleDismissListener {
		@JvmField
		val dialog: InviteFriendsRuleDialog = this@InviteFriendsRuleDialog
	}
}
