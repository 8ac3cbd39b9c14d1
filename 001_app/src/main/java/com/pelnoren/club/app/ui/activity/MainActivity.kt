package com.pelnoren.club.app.ui.activity

import adapter.MainPagerAdapter
import analytics.Analytics
import analytics.AnalyticsScope
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import callback.BackPressHandler
import callback.ComebackDialogEvent
import callback.InterceptorEvent
import callback.UpdateListener1
import callback.UpdateListener2
import chain.DialogChain
import com.adcolony.sdk.l1_2
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.billing.BillingClientHolder
import com.pelnoren.club.app.entity.Artwork
import com.pelnoren.club.app.ui.viewmodel.MainViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import com.pelnoren.club.base.core.monitor.softkey.SoftKeyBoardMonitorV2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.tencent.bugly.crashreport.CrashReport
import com.vungle.warren.utility.e_2
import databinding.AccountTaskDotBinding
import databinding.MainBinding
import databinding.ShopDiscountsBinding
import dialog.DialogHelper
import event.EventBus
import ext.WindowUtils
import ext.flowObserve
import fragment.AccountFragment
import fragment.ArtRoomFragment
import fragment.DiscoverFragment
import interceptor.ComebackDialogTask
import interceptor.InterceptorTask
import interceptor.LoginTask
import interceptor.ProductDialogTask
import interceptor.ProductTask
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.LoadingDialogHelper
import log.LogUtils
import model.TabItem
import mvi.MainEvent
import mvi.MainIntent
import purchase.PurchaseEvent
import softkeyboard.ISoftKeyBoardHost
import softkeyboard.SoftKeyBoardListener
import stack.ActivityStack
import stats.ClickAnalytics
import store.AppConfig2
import store.UserSession
import update.UpdateDialog
import widget.PagAnimator

class MainActivity : BaseVbVmActivity<MainBinding, MainViewModel>(R.layout.activity_main),
    ISoftKeyBoardHost {

    private val handler = Handler(Looper.getMainLooper())
    private val loadingHelper = LoadingDialogHelper()
    private val tabListener = TabListener()

    private var updateDialog: UpdateDialog? = null
    private var forceUpdateDialog: UpdateDialog? = null

    private lateinit var mFragmentAdapter: MainPagerAdapter

    private val tabs = listOf(
        TabItem(1, "ArtRoom"),
        TabItem(2, "MagicRoom"),
        TabItem(3, "Discover"),
        TabItem(4, "Shop"),
        TabItem(5, "Account")
    )

    private var tabClickListener: View.OnClickListener? = null

    private var shopSource: Int = 4

    private fun setTabSelected(@IdRes id: Int) {
        // Clearing the flag makes the item-selected listener skip trackShopExposure once and then
        // turn the flag back on. A tab switch made from code is therefore not counted as a shop
        // exposure.
        tabSwitchEnabled = false
        vb.bottomNav.selectedItemId = id
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            loadingHelper.show()
        } else {
            loadingHelper.hide()
        }
    }

    inner class TabListener {
    }

    fun findTabFragment(id: Int): Fragment? {
        val index = tabs.indexOfFirst { it.id == id }
        if (index == -1) return null
        // Looks up the fragment by the "f" + item id tag that ViewPager2's FragmentStateAdapter
        // gives its pages. Returns null if that page has not been created yet.
        return supportFragmentManager.findFragmentByTag("f${mFragmentAdapter.getItemId(index)}")
    }

    override fun observeSoftKeyBoard(lifecycle: Lifecycle, listener: SoftKeyBoardListener) {
        mSoftKeyBoardMonitorV2.observe(lifecycle, listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // super runs first, so children handle the touch before the keyboard is hidden. The
        // keyboard is hidden only on ACTION_DOWN outside the focused view.
        val result = super.dispatchTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val focusView = currentFocus
                if (focusView != null) {
                    val inside = KeyboardUtils.isTouchInside(focusView, ev)
                    if (!inside) {
                        KeyboardUtils.hide(focusView)
                    }
                }
            }
        }

        return result
    }

    override fun onAfterCreate() {
        mViewModel.sendUiIntent(MainIntent.Init)
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)

        // Events are collected only while the activity is at least STARTED.
        flowObserve(Lifecycle.State.STARTED) {

            mViewModel.uiEventFlow.collect(UpdateEventHandler())
        }

        EventBus.observe("need_login", this) { _: Boolean ->
            LoginTypeActivity.Launcher.start(this@MainActivity)
        }

        EventBus.observe("event_refresh_user_info", this) { _: Boolean ->
            mViewModel.sendUiIntent(MainIntent.RefreshUser)
        }

        EventBus.observe("event_user_info_updated", this) { _: Boolean ->

            vb.setUserInfo(UserSession.userInfo)
            refreshShopDiscounts()
            refreshAccountTaskDot()
            scheduleVipExpiryCheck()
        }

        EventBus.observe("event_user_not_interested", this) { data: String ->
            mViewModel.sendUiIntent(MainIntent.NotInterested(data))
        }

        val reward = 1500L
        EventBus.observe("event_get_vip_reward", this) { _: Boolean ->
            mViewModel.sendUiIntent(MainIntent.VipReward(reward, false))
        }

        EventBus.observe("event_purchase", this) { event: PurchaseEvent ->

            if (event.error == null) mViewModel.sendUiIntent(MainIntent.Purchase(event))
        }

        EventBus.observe("event_artwork_item_try", this) { artwork: Artwork? ->

            if (artwork != null) mViewModel.sendUiIntent(MainIntent.SelectTab(R.id.art_room))
        }

        EventBus.observe("event_show_invite_friend_new_state_change", this) { _: Boolean ->
            vb.setShowInvite(AppConfig2.showInvite)
        }
    }

    private lateinit var mSoftKeyBoardMonitorV2: SoftKeyBoardMonitorV2

    override fun initView() {
        loadingHelper.attach(supportFragmentManager, this)
        WindowUtils.apply(window)

        mFragmentAdapter = MainPagerAdapter(supportFragmentManager, lifecycle, tabs)

        vb.apply {

            setTabListener(tabListener)
            setTabClickListener(clickListener)

            setUserInfo(UserSession.userInfo)
            setVersionName("1.1.5")

            setShowInvite(AppConfig2.showInvite)

            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            val count = tabs.size
            pager.apply {
                // Keeps all tab fragments alive, so findTabFragment can reach any tab when a deep
                // link arrives.
                offscreenPageLimit = count
                // Swiping is off, so pages change only through the bottom navigation.
                isUserInputEnabled = false
                adapter = mFragmentAdapter
            }

            bottomNav.apply {
                // 屏蔽长按提示
                try {
                    // Relies on the first child being the menu view. If the cast fails, the
                    // long-press blocking is skipped and setup continues.
                    val menuView = getChildAt(0) as BottomNavigationMenuView
                    for (i in 0 until menuView.childCount) {
                        menuView[i].setOnLongClickListener {
                            true
                        }
                    }
                } catch (e: Exception) {
                }

                itemIconTintList = null
                setItemActiveIndicatorEnabled(false)

                setOnItemSelectedListener { item ->
                    val position = (0 until menu.size()).indexOfFirst { menu.getItem(it).itemId == item.itemId }
                    if (position != -1) pager.setCurrentItem(position, false)
                    // Consumes the flag set by setTabSelected. Only selections made by the user
                    // reach trackShopExposure.
                    if (tabSwitchEnabled) trackShopExposure() else tabSwitchEnabled = true
                    true
                }
            }

            // Delegates to the listener from the latest Animate event. It does nothing until one
            // arrives.
            shopButton.setOnClickListener { tabClickListener?.onClick(it) }

            lifecycle.addObserver(BillingClientHolder.observer)

            onBackPressedDispatcher.addCallback(this@MainActivity, BackPressHandler(this@MainActivity))

            val monitor = SoftKeyBoardMonitorV2(this@MainActivity)
            monitor.attach()
            mSoftKeyBoardMonitorV2 = monitor
        }

        refreshShopDiscounts()

        refreshAccountTaskDot()

        IronSource.setConsent(true)
        UserSession.userInfo?.let { IronSource.setUserId(it.userId.toString()) }
        IronSource.init(
            this,
            IRON_SOURCE_APP_KEY,
            InitializationListener { },
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO
        )

        // 埋点
        AnalyticsScope.scope.launch(Dispatchers.IO) {
            Analytics.init()
        }
        Analytics.track("active_app", null)

        scheduleVipExpiryCheck()

        val chain = DialogChain.Builder()

        val comebackGift = UserSession.comebackGift
        if (comebackGift != null) chain.add(
            ComebackDialogTask(
                this@MainActivity,
                comebackGift,
                ComebackDialogEvent(this)
            )
        )

        // Dialog order is: comeback gift first, then the interceptor if availableCount is
        // positive, then the product dialog. A user who is not logged in gets only the login task
        // after any comeback gift.
        if (UserSession.isLogin) {

            if (UserSession.availableCount > 0) {
                chain.add(
                    InterceptorTask(
                        this@MainActivity,
                        InterceptorEvent(this)
                    )
                )
            }

            val product = UserSession.recommendProduct
            if (product != null) {
                // Product types other than 1 and 2 add no dialog.
                when (product.type) {
                    1 -> chain.add(ProductDialogTask(supportFragmentManager, product))
                    2 -> chain.add(ProductTask(supportFragmentManager, product))
                }
            }
        } else {
            chain.add(LoginTask(this@MainActivity))
        }
        mDialogChain = DialogChain(chain.interceptors)
        mDialogChain.start()

        // Runs after the dialog chain has started, so a deep link is routed while the startup
        // dialogs are queued.
        handleIntent(intent)

        // Jumps to the account tab when the account task dot flag is set.
        if (AppConfig2.showAccountTaskDot) mViewModel.sendUiIntent(MainIntent.SelectTab(R.id.account))
    }

    private lateinit var mDialogChain: DialogChain
    private var currentDialog: DialogHelper? = null
    private var secondaryDialog: DialogHelper? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        mViewModel.sendUiIntent(MainIntent.Init)
        mViewModel.sendUiIntent(MainIntent.VipReward(0L, true))
    }

    private var tabSwitchEnabled = true
    private var shopDiscountsBinding: ShopDiscountsBinding? = null
    private var accountTaskBinding: AccountTaskDotBinding? = null

    private inner class UpdateEventHandler : FlowCollector<MainEvent> {

        override suspend fun emit(value: MainEvent) {
            when (value) {
                is MainEvent.ShowUpdate -> {
                    val v = value.version
                    when (v.status) {
                        2 -> {
                            // The optional update dialog shows at most once while l1_2.e stays
                            // true, because the flag is set right after show.
                            if (!l1_2.e && !e_2.l(updateDialog)) {
                                val dialog = UpdateDialog().apply {
                                    arguments = Bundle().apply {
                                        putParcelable("version", v)
                                    }
                                    listener = UpdateListener1(this@MainActivity)
                                }
                                updateDialog = dialog
                                dialog.show(supportFragmentManager, "UpdateDialog")
                                l1_2.e = true
                            }
                        }

                        3 -> {
                            // Unlike status 2, this is not gated by l1_2.e, so the forced dialog
                            // can appear again whenever the check on forceUpdateDialog passes.
                            if (!e_2.l(forceUpdateDialog)) {
                                val dialog = UpdateDialog().apply {
                                    arguments = Bundle().apply {
                                        putParcelable("version", v)
                                    }
                                    listener = UpdateListener2(this@MainActivity)
                                }
                                forceUpdateDialog = dialog
                                dialog.show(supportFragmentManager, "UpdateDialog")
                            }
                        }
                    }
                }

                is MainEvent.SelectTab -> {
                    setTabSelected(value.id)
                }

                is MainEvent.Animate -> {
                    if (value.show) {
                        tabClickListener = value.listener
                        // The button becomes visible before the fade-in and is hidden only after
                        // the fade-out ends.
                        vb.shopButton.animate().alpha(1f).setDuration(300)
                            .withStartAction { vb.shopButton.isVisible = true }
                            .start()
                    } else {
                        tabClickListener = value.listener
                        vb.shopButton.animate().alpha(0f).setDuration(300)
                            .withEndAction { vb.shopButton.isVisible = false }
                            .start()
                    }
                }

                is MainEvent.DismissDialog -> {
                    // dismissAllowingStateLoss avoids an exception if the state was already saved.
                    currentDialog?.dismissAllowingStateLoss()
                    currentDialog = null
                }

                MainEvent.ShowInterstitial -> {
                    if (UserSession.availableCount > 0) {
                        val dialogChain = mDialogChain
                        val interceptor = InterceptorTask(
                            this@MainActivity,
                            InterceptorEvent(this@MainActivity)
                        )
                        // The chain is locked while appending and is started only if it is not
                        // already running, so a running chain is never started twice.
                        synchronized(dialogChain) {
                            dialogChain.interceptors.add(interceptor)
                            if (!dialogChain.isRunning) {
                                dialogChain.start()
                            }
                        }
                    }
                }

                is MainEvent.DismissSecondary -> {
                    secondaryDialog?.dismissAllowingStateLoss()
                    secondaryDialog = null
                }
                else -> Unit
            }
        }
    }

    private class VipExpiryRefresher : Runnable {

        override fun run() {
            LogUtils.d("Vip已过期,开始刷新用户信息")
            EventBus.send(true, "event_refresh_user_info")
        }
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return
        val id = intent.getIntExtra("select_id", 0)
        // A select_id of 0, or a missing one, means no tab change is requested.
        if (id != 0) {
            val source = intent.getIntExtra("shop_source", -1)

            // A missing or non-positive shop_source falls back to 4.
            shopSource = if (source <= 0) 4 else source
            mViewModel.sendUiIntent(MainIntent.SelectTab(id))
        }

        intent.data?.let { np ->
            intent.data = null
            // Any failure, including a tab fragment that does not exist yet, is reported to Bugly
            // instead of crashing.
            try {
                when (np.path) {
                    PATH_ART_ROOM -> {
                        // The numbers 1, 3 and 5 are the TabItem ids of ArtRoom, Discover and
                        // Account.
                        val f = findTabFragment(1)
                        if (f !is ArtRoomFragment) throw IllegalStateException("findFragmentByType is null ,uri = $np")
                        f.handleUri(np)
                    }

                    PATH_USER_ACCOUNT -> {
                        val f = findTabFragment(5)
                        if (f !is AccountFragment) throw IllegalStateException("findFragmentByType is null ,uri = $np")
                        f.handleUri(np)
                    }

                    PATH_DISCOVER -> {
                        val f = findTabFragment(3)
                        if (f !is DiscoverFragment) throw IllegalStateException("findFragmentByType is null ,uri = $np")
                        f.handleUri(np)
                    }
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }

    fun trackShopExposure() {
        // Purchased users are never tracked, and the event fires only while the shop tab is
        // selected.
        if (UserSession.userInfo?.purchased == true) return
        if (vb.bottomNav.selectedItemId == R.id.shop) ClickAnalytics.track("3")
    }

    /**
     * 账户 tab 角标
     */
    fun refreshAccountTaskDot() {
        val task = UserSession.userInfo?.task == true
        val message = UserSession.userInfo?.message ?: 0
        val notice = UserSession.userInfo?.notice ?: 0
        val invite = AppConfig2.showInvite
        // The dot shows if there is a task, any unread message or notice, or the invite flag.
        val messageAndNotice = (message + notice) > 0

        if (!task && !messageAndNotice && !invite) {
            accountTaskBinding?.let { bind ->
                val menuView = vb.bottomNav.getChildAt(0) as BottomNavigationMenuView
                val accountView: BottomNavigationItemView =
                    menuView.findViewById(R.id.account) ?: return

                accountView.removeView(bind.root)
                accountTaskBinding = null
            }
        } else if (accountTaskBinding == null || accountTaskBinding?.root?.isAttachedToWindow != true) {

            val menuView = vb.bottomNav.getChildAt(0) as BottomNavigationMenuView
            val accountView: BottomNavigationItemView =
                menuView.findViewById(R.id.account) ?: return

            val d = AccountTaskDotBinding.inflate(layoutInflater)
            accountTaskBinding = d

            accountView.addView(
                d.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * 商店 tab 折扣动画
     */
    fun refreshShopDiscounts() {
        val ui = UserSession.userInfo
        // A null user counts as not purchased, so the discount badge shows for logged-out users
        // too.
        if (ui == null || !ui.purchased) {
            // Skips the badge when one is already attached, so repeated refreshes do not stack
            // views.
            if (shopDiscountsBinding == null || shopDiscountsBinding?.root?.isAttachedToWindow != true) {

                val menuView = vb.bottomNav.getChildAt(0) as BottomNavigationMenuView
                val shopView: BottomNavigationItemView =
                    menuView.findViewById(R.id.shop) ?: return

                val d = ShopDiscountsBinding.inflate(layoutInflater)
                shopDiscountsBinding = d

                val target = d.flAnim
                PagAnimator.play(
                    this@MainActivity,
                    target,
                    "pag/shop_discounts.pag",
                    0
                )

                shopView.addView(
                    d.root,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        } else {
            shopDiscountsBinding?.let { bind ->

                val menuView = vb.bottomNav.getChildAt(0) as BottomNavigationMenuView
                val shopView: BottomNavigationItemView =
                    menuView.findViewById(R.id.shop) ?: return

                shopView.removeView(bind.root)
                shopDiscountsBinding = null
            }
        }
    }

    fun scheduleVipExpiryCheck() {
        // Any earlier expiry check is dropped first, so only one check is ever pending. This
        // handler has no other posts in this class.
        handler.removeCallbacksAndMessages(null)
        if (!UserSession.isLogin) return

        // expireTime is in seconds and is converted to ms. For example, if expiry is 60 s away,
        // delayTime is 60000 and actual is 70000, so the log shows 70 s. A null expireTime counts
        // as 0, which gives a negative delay.
        val delayTime = (UserSession.userInfo?.expireTime ?: 0L) * 1000L - System.currentTimeMillis()
        val offset = 10000L
        val actual = delayTime + offset
        // Nothing is scheduled once the VIP expired more than the 10 s offset ago, or when there
        // is no expiry time.
        if (actual <= 0) return
        LogUtils.d("Vip 过期时间 --->delayTime: ${actual / 1000} 秒")
        // When this fires, it sends event_refresh_user_info, which triggers RefreshUser. The later
        // event_user_info_updated then calls this method again and reschedules.
        handler.postDelayed(VipExpiryRefresher(), actual)
    }

    companion object Launcher {

        fun start(
            context: Context,
            selectId: Int,
            shopSource: Int? = null,
            extrasBuilder: (Intent.() -> Unit)? = null
        ) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("select_id", selectId)
                if (shopSource != null) putExtra("shop_source", shopSource)
                extrasBuilder?.invoke(this)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent, null)
        }

        fun restart(context: Context) {
            val preActivity = ActivityStack.activityStack
                .firstOrNull { it.javaClass == MainActivity::class.java }
            // Finishes the first MainActivity found in the stack, if it is not already finishing,
            // before starting a fresh one.
            if (preActivity != null && !preActivity.isFinishing) {
                preActivity.finish()
            }

            val intent = Intent(context, MainActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            context.startActivity(intent, null)
            ActivityStack.clearActivityStack(mutableListOf(MainActivity::class.java))
        }

        private const val IRON_SOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY"

        private const val PATH_ART_ROOM = "/artroom"
        private const val PATH_USER_ACCOUNT = "/account"
        private const val PATH_DISCOVER = "/discover"
    }
}
