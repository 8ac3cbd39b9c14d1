/*
 * Runs the app's main screen: a five-page pager switched only by the bottom navigation, a locked
 * drawer, badge overlays on the account and shop items, a gift box, a queue of start-up dialogs,
 * and routing of incoming intents and deep links to the tab fragments. initWithBundle builds the
 * views and the dialog chain, then handles the launch intent. initViews collects the view model's
 * event and state flows and subscribes to FlowBus keys. One main-thread handler holds the pending
 * VIP expiry refresh, and onDestroy clears it along with the gift box countdown. The companion's
 * launchers start this activity and may finish earlier instances.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHelper
import app.databinding.FrameContainerBinding
import app.databinding.MainActivityBinding
import app.entity.MainBottomMenu
import app.flow2.DialogResultSetter
import app.flow2.DialogResultSetterSecond
import app.flow2.GiftBoxDisplayTask
import app.flow2.MainActivityBoolLambda
import app.flow2.MainActivityCallback
import app.flow2.MainActivityDialogHandler
import app.flow2.MainActivityLambda
import app.flow2.MainBooleanHandler
import app.flow2.MainSearchHandler
import app.flow2.MainStateObserver
import app.flow2.MainStateUpdateCoroutine
import app.flow2.MainUserInfoHandler
import app.imageutils.PagViewHelper
import app.lifecycle.ActivityTracker
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.hide
import app.lifecycle2.launchInActivity
import app.lifecycle2.setEdgeToEdge
import app.storage.AppConfig2
import app.storage.UserSession
import app.ui.adapter.MenuFragmentAdapter
import app.ui.dialog.UpdateDialog
import app.ui.fragment.ArtRoomFragment
import app.ui.fragment.ArtworkTabFragment
import app.ui.fragment.DiscoverFragment
import app.ui.helper.DescPopupWindow
import app.ui.model.HomeUiAction
import app.util.KeyboardUtils
import app.viewmodel.MagicCreateViewModel
import billing.support.BillingEvent
import app.dialog.DialogChain
import app.dialog.Interceptor2
import app.dialog2.ChristmasEventDialog
import app.util.showDialogAllowingStateLoss
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.imageview.ShapeableImageView
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.tencent.bugly.crashreport.CrashReport
import dialogs.CheckInInterceptor
import dialogs.ChatMoreMenuInterceptor
import dialogs.ComebackGiftInterceptor
import dialogs.EditNicknameInterceptor
import dialogs.SubscribeInterceptor
import dialogs.VipDailyRewardInterceptor
import dialogs2.BaseDialogFragment
import logging.Logger

class MainActivity : BaseDataBindingActivity<MainActivityBinding>(R.layout.activity_main) {

    /**
     * Scoped to this activity. Requests go in through getIntentFlow().handle, and results come
     * back through eventFlow and stateFlow, which initViews collects.
     */
    val mainViewModel: MagicCreateViewModel by viewModels()

    /** Presenter of the drawer and the toolbar; also reached by the account tab to open the drawer. */
    val drawerHandler = MainPresenter(this)

    /**
     * Used only for the VIP expiry refresh. Both scheduleVipRefresh and onDestroy call
     * removeCallbacksAndMessages(null), which drops every pending post on this handler, so other
     * work posted here would be lost too.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned in initWithBundle. findTabFragment reads it, so it must not run before that.
     */
    private lateinit var mFragmentAdapter: MenuFragmentAdapter

    /**
     * The list order gives the pager positions 0 to 4. The item-selected listener uses the bottom
     * menu's item index as the pager position, so the menu's item order must match this list.
     */
    private val tabs = listOf(
        MainBottomMenu(1, "ArtRoom"),
        MainBottomMenu(2, "MagicRoom"),
        MainBottomMenu(3, "Discover"),
        MainBottomMenu(4, "Shop"),
        MainBottomMenu(5, "Account")
    )

    /** The optional (status 2) and the forced (status 3) update dialog while they are shown. */
    var firstCallbackChain: UpdateDialog? = null
    var secondCallbackChain: UpdateDialog? = null

    /** The comeback gift and the VIP reward dialogs while their claim request runs. */
    var pendingFirstTask: BaseDialogFragment? = null
    var pendingSecondTask: BaseDialogFragment? = null

    /** Listener of the mask over the bottom navigation, from the latest ShowNavViewMaskUiEvent. */
    var clickListener: View.OnClickListener? = null

    /** Countdown of the limited-time gift box. */
    var countDownTimer: CountDownTimer? = null

    /**
     * Cleared when a tab is selected from code; the item-selected listener turns it back on, so it
     * is false only while such a selection is applied.
     */
    var isFirstLaunch = true

    /**
     * Set by handleIntent to a positive shop_source. A missing extra (-1) or a value of 0 falls
     * back to 4.
     */
    private var shopSource: Int = 4

    /**
     * Created in initWithBundle. Interceptors are added in the order their dialogs should appear.
     */
    lateinit var mDialogChain: DialogChain

    /**
     * Each overlay binding is kept so it can be removed later. Null means no overlay is attached,
     * so repeated update calls neither add a second overlay nor remove one twice.
     */
    private var shopDiscountsBinding: FrameContainerBinding? = null
    private var accountTaskBinding: ViewDataBinding? = null

    /**
     * The event is dispatched first, so currentFocus already reflects any focus change the touch
     * caused. Only ACTION_DOWN is checked: a touch that starts outside the focused view hides the
     * keyboard, and the original dispatch result is still returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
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

    override fun initViews() {
        mainViewModel.registerCommonEvent(this)

        // Events and state are collected only while the activity is at least STARTED.
        val stateObserver = MainStateObserver(this)
        // stateObserver is created once and reused for every event. Each new state builds a fresh
        // MainStateUpdateCoroutine.
        collectActivityFlow(mainViewModel.eventFlow) { stateObserver.onChanged(it) }
        collectActivityFlow(mainViewModel.stateFlow) { MainStateUpdateCoroutine(this, it).invoke() }

        // Each subscription is tied to this activity as owner. The key strings must match the
        // posting side; for example, event_refresh_user_info is also posted by VipExpiryRefresher.
        FlowBus.subscribe<Boolean>("need_login", this, LoginStarter(this))
        FlowBus.subscribe<Boolean>("event_refresh_user_info", this, MainActivityBoolLambda(this))
        FlowBus.subscribe<Boolean>("event_get_vip_reward", this, MainActivityBoolLambda(this))
        FlowBus.subscribe<Boolean>("event_user_info_updated", this, MainActivityLambda(this))
        FlowBus.subscribe<String>("event_user_not_interested", this, MainSearchHandler(this))
        FlowBus.subscribe<BillingEvent>("event_purchase", this, MainUserInfoHandler(this))
        FlowBus.subscribe<Boolean>("event_vip_start_reward_purchase", this, MainActivityDialogHandler())
        FlowBus.subscribe<Boolean>("event_show_invite_friend_new_state_change", this, MainBooleanHandler(this))

        // Checks the configuration on first start. onRestart repeats this check.
        mainViewModel.getIntentFlow().handle(HomeUiAction.CheckConfigUiIntent)
    }

    override fun initWithBundle(bundle: Bundle?) {
        window.setEdgeToEdge()

        // The adapter must exist before the binding block, because the pager takes it as its
        // adapter there.
        mFragmentAdapter = MenuFragmentAdapter(supportFragmentManager, lifecycle, tabs)

        binding.apply {
            lifecycleOwner = this@MainActivity
            setMainPresenter(drawerHandler)
            setDataSource(eventDispatcher)
            setUserInfo(UserSession.userInfo)

            // The drawer is opened only from code (the account tab), never by a swipe.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            viewPager.apply {
                // With the limit equal to the tab count, all five pages stay alive, so
                // findTabFragment can find any tab's fragment. Swiping is disabled, so pages
                // change only through setCurrentItem.
                offscreenPageLimit = tabs.size
                isUserInputEnabled = false
                adapter = mFragmentAdapter
            }

            bottomNav.apply {
                // 屏蔽长按提示
                try {
                    // Returning true consumes the long click, so no hint appears. If the first
                    // child is not a BottomNavigationMenuView, the cast fails, the exception is
                    // ignored, and the bar still works.
                    val menuView = getChildAt(0) as BottomNavigationMenuView
                    for (i in 0 until menuView.childCount) {
                        menuView[i].setOnLongClickListener { true }
                    }
                } catch (e: Exception) {
                }

                // A null tint list keeps the icons' own colours.
                itemIconTintList = null
                isItemActiveIndicatorEnabled = false

                setOnItemSelectedListener { item ->
                    val position = (0 until menu.size()).indexOfFirst { menu.getItem(it).itemId == item.itemId }
                    // Passing false switches pages without the scroll animation.
                    if (position != -1) viewPager.setCurrentItem(position, false)
                    isFirstLaunch = true
                    // Returning true marks the item as selected.
                    true
                }
            }

            // Delegates to the listener from the latest mask event. It does nothing until one
            // arrives.
            divider.setOnClickListener { clickListener?.onClick(it) }
        }

        // The billing client lifecycle observer then follows this activity's lifecycle events.
        lifecycle.addObserver(BillingUtils.getBillingClientLifecycle())

        // All three read the current UserSession and can be called again later to bring the badges
        // and the refresh timer up to date.
        updateShopDiscountView()
        updateAccountTaskDot()
        scheduleVipRefresh()

        AnalyticsHelper.trackEvent("active_app", null)

        // Start-up dialogs, one after another: comeback gift, the Christmas event's overview, VIP
        // daily reward, check-in (which then queues the recommended product), the subscription
        // offer.
        mDialogChain = DialogChain()
        // Added only when the session holds a comeback gift, which is passed to the interceptor.
        UserSession.comebackGift?.let {
            mDialogChain.add(ComebackGiftInterceptor(this, it, DialogResultSetter(this)))
        }
        // A null event config or flag counts as closed.
        if (AppConfig2.christmasActivity?.opened == true) {
            mDialogChain.add(EventOverviewInterceptor())
        }
        if (UserSession.isLoggedIn) {
            mDialogChain.add(VipDailyRewardInterceptor(this, DialogResultSetterSecond(this)))
            // A missing userInfo or signInfo makes this false, so such users skip check-in and get
            // the recommended product queued directly.
            if (UserSession.userInfo?.signInfo?.signed == false) {
                mDialogChain.add(CheckInInterceptor(this, MainActivityCallback(this)))
            } else {
                // The recommended product is queued without a dismiss callback.
                showRecommendProductDialog(mDialogChain, null)
            }
            // Only an explicit true adds the subscription offer; null skips it.
            if (UserSession.userInfo?.interstitial == true) {
                mDialogChain.add(SubscribeInterceptor(this))
            }
        }

        showGiftBox()

        // Launch intents are handled here, and later ones come through onNewIntent.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        mainViewModel.getIntentFlow().handle(HomeUiAction.CheckConfigUiIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending VIP refresh so it cannot fire after this screen is gone.
        handler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
    }

    /**
     * Queues the recommended product's dialog: type 1 the welcome offer, type 2 the offer for
     * purchasers. Other types add nothing.
     */
    fun showRecommendProductDialog(chain: DialogChain, onDismiss: (() -> Unit)?) {
        // Adds nothing and returns when the session has no recommended product. onDismiss is
        // handed to the interceptor unchanged.
        val product = UserSession.recommendProduct ?: return
        when (product.type) {
            1 -> chain.add(EditNicknameInterceptor(supportFragmentManager, product, onDismiss))
            2 -> chain.add(ChatMoreMenuInterceptor(supportFragmentManager, product, onDismiss))
        }
    }

    /** Shows the Christmas event's overview; the chain goes on when it is closed. */
    private inner class EventOverviewInterceptor : Interceptor2 {
        /**
         * This is an inner class so it can reach supportFragmentManager. chain.proceed runs only
         * from the dismiss callback, so the next dialog waits until this one closes. Because
         * showing allows state loss, the dialog still shows after the state has been saved.
         */
        override fun intercept(chain: DialogChain) {
            val dialog = ChristmasEventDialog()
            dialog.onDismissCallback = { chain.proceed() }
            dialog.showDialogAllowingStateLoss(supportFragmentManager, "ChristmasEventDialog")
        }
    }

    /** The limited-time gift box offers the recommended product; without one it stays hidden. */
    private fun showGiftBox() {
        val product = UserSession.recommendProduct
        if (product == null) {
            // Hides the gift box's drag layout when there is no product to offer.
            binding.dragLayout.hide()
            return
        }
        // The product type is passed to the display task, which runs inside the activity's scope.
        launchInActivity { GiftBoxDisplayTask(this@MainActivity, product.type).show() }
    }

    /** Shows [message] in a tooltip next to [view]; it closes by itself. */
    fun attentionTooltipsPopup(view: ShapeableImageView, message: String) {
        DescPopupWindow.showAnchored(DescPopupWindow(this, message), view, true)
    }

    /**
     * Looks up the tab's position by menu type, then the fragment tagged "f" plus the adapter's
     * item id for that position. For example, type 3 is at index 2, so the tag is "f" +
     * getItemId(2). It returns null for an unknown type or a page not created yet.
     */
    private fun findTabFragment(type: Int): Fragment? {
        val index = tabs.indexOfFirst { it.type == type }
        if (index == -1) return null
        return supportFragmentManager.findFragmentByTag("f${mFragmentAdapter.getItemId(index)}")
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return
        // A select_id of 0, including a missing extra, means no tab is requested.
        val id = intent.getIntExtra("select_id", 0)
        if (id != 0) {
            val source = intent.getIntExtra("shop_source", -1)

            shopSource = if (source <= 0) 4 else source
            // The tab is switched through the view model rather than on the pager directly.
            mainViewModel.getIntentFlow().handle(HomeUiAction.SelectItemMenuUiIntent(id))
        }

        // The data is cleared on this intent so that handling the same intent again does not route
        // the uri a second time.
        intent.data?.let { uri ->
            intent.data = null
            // The tab pages are created when the pager is laid out, so the uri is handed over
            // after that.
            binding.viewPager.post { routeUri(uri) }
        }
    }

    /**
     * The route is chosen by an exact match on uri.path, and other paths are ignored. A missing or
     * wrong-typed fragment throws, and the catch reports it to CrashReport instead of crashing.
     */
    private fun routeUri(uri: Uri) {
        try {
            when (uri.path) {
                PATH_ART_ROOM -> {
                    // The numbers 1, 3 and 5 are the menu types of ArtRoom, Discover and Account.
                    val f = findTabFragment(1)
                    if (f !is ArtRoomFragment) throw IllegalStateException("findFragmentByType is null ,uri = $uri")
                    f.handleRouter(uri)
                }

                PATH_USER_ACCOUNT -> {
                    val f = findTabFragment(5)
                    if (f !is ArtworkTabFragment) throw IllegalStateException("findFragmentByType is null ,uri = $uri")
                    f.handleRouter(uri)
                }

                PATH_DISCOVER -> {
                    val f = findTabFragment(3)
                    if (f !is DiscoverFragment) throw IllegalStateException("findFragmentByType is null ,uri = $uri")
                    f.handleRouter(uri)
                }
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * 账户 tab 角标
     */
    fun updateAccountTaskDot() {
        // The dot shows when there is a pending task, unread messages plus notices above zero, or
        // the invite tag. For example, message 0 and notice 2 give 2 > 0, so the dot is shown. A
        // missing userInfo counts as no task and zero unread.
        val userInfo = UserSession.userInfo
        val task = userInfo?.task == true
        val message = userInfo?.message ?: 0
        val notice = userInfo?.notice ?: 0
        val invite = AppConfig2.showInviteFriendsNewTag
        val messageAndNotice = (message + notice) > 0

        val menuView = binding.bottomNav.getChildAt(0) as BottomNavigationMenuView
        // Returns quietly if the menu has no account item.
        val accountView: BottomNavigationItemView = menuView.findViewById(R.id.account) ?: return
        if (!task && !messageAndNotice && !invite) {
            accountTaskBinding?.let { bind ->
                accountView.removeView(bind.root)
                accountTaskBinding = null
            }
        } else if (accountTaskBinding == null) {
            // The view is inflated without attaching, then added with MATCH_PARENT so it overlays
            // the whole account item. This happens only when no dot exists yet, so the dot is
            // added once.
            val d = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, R.layout.layout_main_menu_account_task_dot, accountView, false
            )
            accountTaskBinding = d
            accountView.addView(
                d.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * 商店 tab 折扣动画
     */
    fun updateShopDiscountView() {
        val ui = UserSession.userInfo
        val menuView = binding.bottomNav.getChildAt(0) as BottomNavigationMenuView
        val shopView: BottomNavigationItemView = menuView.findViewById(R.id.shop) ?: return
        // The discount animation shows for a signed-out user or one who has not purchased. It is
        // removed once purchased is true.
        if (ui == null || !ui.purchased) {
            if (shopDiscountsBinding == null) {
                val d = DataBindingUtil.inflate<FrameContainerBinding>(
                    layoutInflater, R.layout.layout_main_menu_shop_discounts, shopView, false
                )
                shopDiscountsBinding = d
                // The animation plays inside the overlay's frame before the overlay is added to
                // the shop item.
                PagViewHelper.playPagInContainer(this, d.frameLayout, "pag/shop_discounts.pag", 0)
                shopView.addView(
                    d.root,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        } else {
            shopDiscountsBinding?.let { bind ->
                shopView.removeView(bind.root)
                shopDiscountsBinding = null
            }
        }
    }

    fun scheduleVipRefresh() {
        // Any earlier pending refresh is cleared first, so at most one refresh is pending. A
        // signed-out user ends with none.
        handler.removeCallbacksAndMessages(null)
        if (!UserSession.isLoggedIn) return

        // expireTime is in seconds and becomes milliseconds. A missing value gives 0, so the delay
        // goes far negative and nothing is scheduled.
        val delayTime = (UserSession.userInfo?.expireTime ?: 0L) * 1000L - System.currentTimeMillis()
        val offset = 10000L
        // The refresh fires 10 seconds after expiry. For example, expiry 60 s from now gives 60000
        // + 10000 = 70000 ms. An expiry more than 10 s in the past gives a value of 0 or less, and
        // the method returns.
        val actual = delayTime + offset
        if (actual <= 0) return
        Logger.debug("Vip 过期时间 --->delayTime: ${actual / 1000} 秒")
        // When this fires, it sends event_refresh_user_info, which refreshes the user. The later
        // event_user_info_updated then calls this method again and reschedules.
        handler.postDelayed(VipExpiryRefresher(), actual)
    }

    /**
     * A private nested, non-inner class, so it holds no reference to the activity. It posts
     * through the app scope instead.
     */
    private class VipExpiryRefresher : Runnable {

        override fun run() {
            Logger.debug("Vip已过期,开始刷新用户信息")
            FlowBus.postLaunch(app.context.AppContextHolder.appScope, "event_refresh_user_info", true)
        }
    }

    /**
     * Presenter of the drawer (ActivityMainBindingImpl) and of the toolbar (UserHeaderBinding).
     */
    class MainPresenter(val activity: MainActivity) {

        /** The toolbar's avatar: the account tab. */
        fun onBackClick() {
            activity.mainViewModel.getIntentFlow().handle(HomeUiAction.SelectItemMenuUiIntent(R.id.account))
        }

        /** The toolbar's VIP mark: the shop tab. */
        fun onVipClick() {
            activity.mainViewModel.getIntentFlow().handle(HomeUiAction.SelectItemMenuUiIntent(R.id.shop))
        }

        /** The toolbar's coins: the shop tab. */
        fun onSettingsClick() {
            activity.mainViewModel.getIntentFlow().handle(HomeUiAction.SelectItemMenuUiIntent(R.id.shop))
        }
    }

    companion object ActivityLauncher {

        /**
         * Opens the main screen on the tab [tabId] (a bottom-navigation item id); [shopSource] is
         * passed as shop_source, and [intentBuilder] may add more to the intent.
         */
        fun launchWithTab(
            context: Context,
            tabId: Int,
            shopSource: Int? = null,
            intentBuilder: ((Intent) -> Unit)? = null
        ) {
            // The requested tab, shop source and any extra fields are written into the intent
            // before it starts.
            val intent = Intent(context, MainActivity::class.java)
            SelectIdIntentInitializer(tabId, shopSource, intentBuilder).invoke(intent)
            if (context !is Activity) {
                // A context that is not an activity cannot start an activity without
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, null)
        }

        /**
         * Another name for launchWithTab with the same arguments.
         */
        fun start(
            context: Context,
            selectId: Int,
            shopSource: Int? = null,
            intentBuilder: ((Intent) -> Unit)? = null
        ) = launchWithTab(context, selectId, shopSource, intentBuilder)

        /**
         * Starts a fresh main screen and closes every other screen, e.g. after signing in.
         */
        fun relaunchTop(context: Context, intentBuilder: ((Intent) -> Unit)?) {
            // The first MainActivity found in the tracked stack is finished unless it is already
            // finishing. The new instance is started afterwards.
            val preActivity = ActivityTracker.activityStack
                .firstOrNull { it.javaClass == MainActivity::class.java }
            if (preActivity != null && !preActivity.isFinishing) {
                preActivity.finish()
            }

            val intent = Intent(context, MainActivity::class.java)
            // intentBuilder may be null; the wrapper is handed the intent either way.
            IntentCallbackWrapper(intentBuilder).invoke(intent)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, null)
            ActivityTracker.finishActivities(arrayListOf(MainActivity::class.java))
        }

        /**
         * These paths are matched exactly against uri.path in routeUri.
         */
        private const val PATH_ART_ROOM = "/artroom"
        private const val PATH_USER_ACCOUNT = "/account"
        private const val PATH_DISCOVER = "/discover"
    }
}
