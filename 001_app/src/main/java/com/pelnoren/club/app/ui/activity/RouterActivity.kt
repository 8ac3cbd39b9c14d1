/*
 * Acts as an invisible trampoline that turns a deep-link Uri into a MainActivity tab launch or a
 * WeeklyTopActivity launch. On every path through initView it schedules RouterRetryRunnable 100 ms
 * later on the main looper. With no Uri it schedules only that runnable. With no logged-in session
 * it opens the login screen instead of the link. Hosts and paths it does not recognise launch
 * nothing but still schedule the runnable. onDestroy drops any pending runnable.
 */
package com.pelnoren.club.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import callbacks.AccountRoute
import callbacks.ArtRoomRoute
import callbacks.ChatroomRoute
import callbacks.DiscoverRoute
import callbacks.RouterBackCallback
import callbacks.RouterRetryRunnable
import callbacks.UploadRoute
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.function.BaseFunctionActivity
import ktx.setupEdgeToEdge
import log.Dispatcher
import app.storage.UserSession

class RouterActivity : BaseFunctionActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
    }

    override fun initView() {
        window.apply {
            setupEdgeToEdge()
            // A 1x1 window keeps the router screen out of sight.
            attributes =
                attributes.apply {
                    width = 1
                    height = 1
                }
        }
        // Replaces the default transition with the router's own enter and exit animations.
        overridePendingTransition(R.anim.router_enter, R.anim.router_exit)
        onBackPressedDispatcher.addCallback(this, RouterBackCallback())
        val uri = intent.data
        if (uri == null) {
            // With no Uri there is nothing to route, so only the delayed runnable is scheduled.
            handler.postDelayed(RouterRetryRunnable(this), 100)
            return
        }
        // A uid of 0 or a null or blank token counts as logged out. The link is then dropped, and
        // the user is sent to the login screen.
        if (UserSession.uid == 0 || UserSession.token.isNullOrBlank()) {
            LoginTypeActivity.Launcher.start(this)
            handler.postDelayed(RouterRetryRunnable(this), 100)
            return
        }

        // Logs the four parts joined with commas, and a missing part prints as "null".
        Dispatcher.log("${uri.scheme},${uri.host},${uri.path},${uri.query}")
        when (uri.host) {
            "main" -> {
                // Paths other than these six launch nothing. For /shop, the source query is parsed
                // to an Int, so source=7 gives 7, while a missing or non-numeric value gives null.
                when (uri.path) {
                    "/account" -> {
                        MainActivity.Launcher.start(
                            this,
                            R.id.account,
                            route = AccountRoute(uri),
                        )
                    }

                    "/chatroom" -> {
                        // Opens the account tab with a fixed Uri carrying features=chatRoom, so
                        // any query on the incoming link is discarded.
                        MainActivity.Launcher.start(
                            this,
                            R.id.account,
                            route =
                                ChatroomRoute(
                                    Uri.parse("aifun://main/account?features=chatRoom"),
                                ),
                        )
                    }

                    "/discover" -> {
                        MainActivity.Launcher.start(
                            this,
                            R.id.discover,
                            route = DiscoverRoute(uri),
                        )
                    }

                    "/artroom" -> {
                        // Only features=upload goes to the discover tab, and it uses a fixed
                        // upload Uri. Any other /artroom link opens the art room tab with the
                        // original Uri.
                        if (uri.getQueryParameter("features") == "upload") {
                            MainActivity.Launcher.start(
                                this,
                                R.id.discover,
                                route = UploadRoute(Uri.parse("aifun://main/discover?features=upload")),
                            )
                        } else {
                            MainActivity.Launcher.start(
                                this,
                                R.id.art_room,
                                route = ArtRoomRoute(uri),
                            )
                        }
                    }

                    "/magicroom" -> {
                        // Launched without a route, so the query of the incoming link is not
                        // passed on.
                        MainActivity.Launcher.start(this, R.id.magic_room)
                    }

                    "/shop" ->
                        MainActivity.Launcher.start(
                            this,
                            R.id.shop,
                            uri.getQueryParameter("source")?.toIntOrNull(),
                        )
                }
            }

            "activity" -> {
                // Under the activity host, only /weeklyTop is handled.
                if (uri.path == "/weeklyTop") {
                    startActivity(Intent(this, WeeklyTopActivity::class.java), null)
                }
            }
        }
        // Scheduled after whichever launch ran, including when nothing matched.
        handler.postDelayed(RouterRetryRunnable(this), 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, including any scheduled
        // RouterRetryRunnable, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
