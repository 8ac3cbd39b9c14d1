package app.ui.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding2.BindingPageFragment
import app.databinding.ProfileBinding
import app.flow2.AppBarOffsetListener
import app.lifecycle2.collectFragmentFlow
import app.storage.UserSession
import app.ui.dialog.EditNicknameDialog
import app.ui.dialog.SubscribeDialog
import app.ui.model.RouterUiAction
import app.util.showDialogAllowingStateLoss
import app.viewmodel.AccountViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity
import com.pelnoren.bkfire.club.app.ui.activity.ChatActivity
import com.pelnoren.bkfire.club.app.ui.fragment.AccountTabModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.tencent.bugly.crashreport.CrashReport
import dialogs2.BaseLazyFragment
import media.DocumentPickerContract

/**
 * The Account tab (menu type 5, layout fragment_account): the profile header (avatar, cover,
 * nickname, coins, VIP state) and below it the pager of the user's own works: art history, magic
 * history, liked works and approved works.
 */
class ArtworkTabFragment : BindingPageFragment<ProfileBinding>(R.layout.fragment_account) {

    val viewModel by viewModels<AccountViewModel>()

    val profileHandler = ProfileFragmentHandler()

    val accountHandler = AccountHandler()

    /** The subscribe dialog last opened from the header; cleared when it closes. */
    var subscribeDialog: SubscribeDialog? = null

    /** Picks a new avatar; the picked picture goes to the crop screen as type 1 (512x512). */
    val launcher = registerForActivityResult(DocumentPickerContract()) { uri ->
        uri?.let { ChangePhotoActivity.Launcher.start(requireContext(), it, 1) }
    }

    /** Picks a new cover; the picked picture goes to the crop screen as type 2 (1488x1072). */
    val resultLauncher = registerForActivityResult(DocumentPickerContract()) { uri ->
        uri?.let { ChangePhotoActivity.Launcher.start(requireContext(), it, 2) }
    }

    /** The pages under the header, in tab order. */
    val tabs = listOf(
        AccountTabModel(R.string.tab_art_room),
        AccountTabModel(R.string.tab_magic_room),
        AccountTabModel(R.string.tab_liked),
        AccountTabModel(R.string.approved),
    )

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setProfileData(profileHandler)
        binding.setVipInfo(listeners)
        binding.setUserInfo(UserSession.getUserInfo())
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))
        binding.pager.apply {
            offscreenPageLimit = tabs.size
            adapter = HistoryPagerAdapter(this@ArtworkTabFragment)
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(tabs[position].titleResId)
        }.attach()
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(viewModel.events.value.events) { event ->
            AccountEventHandler(this, event).handle()
        }
        // New user info (coins, VIP, nickname, avatar) is shown as soon as it is stored.
        FlowBus.subscribe("event_user_info_updated", viewLifecycleOwner, BooleanRefreshHandler(this))
        // Another account signed in: the history pages load that account's works.
        FlowBus.subscribe("event_account_changed", viewLifecycleOwner, ToggleTriggerHandler(this))
    }

    /** Shows the stored user info again. */
    fun refresh() {
        binding.setUserInfo(UserSession.getUserInfo())
    }

    /** Shows the stored user info and loads every history page that has loaded before again. */
    fun reload() {
        refresh()
        childFragmentManager.fragments.filterIsInstance<BaseLazyFragment>().forEach {
            if (it.hasLoaded) it.onLoad()
        }
    }

    /** An aifun://main/account?features=... link, handed over by MainActivity. */
    fun handleRouter(uri: Uri) {
        if (!isAdded) {
            CrashReport.postCatchedException(IllegalStateException("ArtworkTabFragment handleRouter($uri) state error,isAdded = $isAdded"))
            return
        }
        viewModel.routerSubscription.value.handle(RouterUiAction.HandleRouterUiIntent(uri))
    }

    /** The header's handler (the binding's profileData). */
    inner class ProfileFragmentHandler {
        val fragment: ArtworkTabFragment get() = this@ArtworkTabFragment

        /** The edit mark beside the nickname. */
        fun onRefreshClicked() = accountHandler.editNickname()

        /** The chat room entry of the header. */
        fun onRetryClicked() = accountHandler.openChatRoom()
    }

    /** The jobs the account links (features=...) and the header share. */
    inner class AccountHandler {
        val owner: ArtworkTabFragment get() = this@ArtworkTabFragment

        fun editNickname() {
            val dialog = EditNicknameDialog().apply { arguments = Bundle() }
            dialog.showDialogAllowingStateLoss(childFragmentManager, "EditNicknameDialog")
        }

        fun openChatRoom() {
            val context = requireContext()
            val intent = Intent(context, ChatActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent, null)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /** The history pages: art, magic, liked, approved. */
    class HistoryPagerAdapter(fragment: ArtworkTabFragment) : FragmentStateAdapter(fragment) {
        private val count = fragment.tabs.size

        override fun getItemCount(): Int = count

        override fun createFragment(position: Int): Fragment {
            val page = when (position) {
                0 -> ArtHistoryFragment()
                1 -> MagicHistoryFragment()
                2 -> LikeHistoryFragment()
                else -> ApprovedArtworkFragment()
            }
            return page.apply { arguments = Bundle() }
        }
    }
}
