/*
 * Acts as an invisible one-pixel trampoline that turns an incoming aifun URI into a launch of the
 * matching screen and then closes itself. With no URI data it only queues RouterFinishRunnable.
 * With data, it first needs a non-zero login state and a non-blank token, and otherwise it opens
 * LoginTypeActivity instead. For a logged-in user the host and path pick the target: the activity
 * host opens the Christmas or weekly-top screens, display_img_info opens a work by id, and main
 * opens MainActivity on a tab, often with an IntentDataSetter variant carrying a URI. Each path
 * queues RouterFinishRunnable on a main-looper handler after 100 ms.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.flow2.IntentDataSetter
import app.flow2.IntentDataSetter2
import app.flow2.IntentDataSetter3
import app.flow2.IntentDataSetter4
import app.flow2.IntentDataSetterSecond
import app.flow2.RouterFinishRunnable
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity
import com.pelnoren.bkfire.club.framework.base.ui.function.BaseFunctionActivity
import app.lifecycle2.setEdgeToEdge
import logging.Logger
import app.storage.UserSession
import app.lifecycle.ActivityTracker

class RouterActivity : BaseFunctionActivity() {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Supplies no layout: 0 here and null from getLayoutView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getLayoutView(): View? {
        return null
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        // Shrink the window to a single pixel so the routing screen stays invisible.
        window.apply {
            setEdgeToEdge()
            attributes = attributes.apply {
                width = 1
                height = 1
            }
        }.run {
            // Inside run the receiver is the window, so this call resolves to the activity and
            // sets its custom enter and exit animations.
            overridePendingTransition(R.anim.router_enter, R.anim.router_exit)
        }
        // The callback is enabled and tied to this activity's lifecycle, so the back action cannot
        // close the router before the finish runnable does.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are ignored while routing.
                }
            }
        )
        val intentData = intent.data
        if (intentData == null) {
            handler.postDelayed(
                RouterFinishRunnable(
                    activity = this@RouterActivity
                ),
                100L
            )
        } else {
            // Login state 0 gives a null token without reading it. Any other state reads the
            // stored token, and a null, empty or whitespace-only token still counts as logged out.
            val token = UserSession.getLoginState().takeIf { it != 0 }?.let {
                UserSession.getToken()
            }
            if (token.isNullOrBlank()) {
                // Login is started here, and routing stops once the finish runnable is queued.
                val loginInfo = Intent(this, LoginTypeActivity::class.java)
                IntentCallbackWrapper(null).invoke(loginInfo)
                try {
                    startActivity(loginInfo, null)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                ActivityTracker.finishActivities(arrayListOf(LoginTypeActivity::class.java))
                handler.postDelayed(
                    RouterFinishRunnable(
                        activity = this@RouterActivity
                    ),
                    100L
                )
                return
            }
            val scheme = intentData.scheme
            val host = intentData.host
            val path = intentData.path
            val query = intentData.query
            Logger.log("$scheme,$host,$path,$query")
            // Any other scheme launches nothing, and so does any host or path that no branch below
            // matches.
            if (intentData.scheme == "aifun") {
                when (intentData.host) {
                    "activity" -> {
                        // Paths must match exactly, leading slash included; /christmas and
                        // /weeklyTop are the only ones handled.
                        when (intentData.path) {
                            "/christmas" -> {
                                val intent =
                                    Intent(this@RouterActivity, ChristmasDetailsActivity::class.java)
                                // A missing target activity is printed and swallowed, so the
                                // router still reaches its finish.
                                try {
                                    startActivity(intent, null)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }

                            "/weeklyTop" -> {
                                val intent = Intent(this@RouterActivity, WeeklyTopActivity::class.java)
                                try {
                                    startActivity(intent, null)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    "display_img_info" -> {
                        when (intentData.host) {
                            "display_img_info" -> {
                                try {
                                    // For id=42 this yields 42. A missing id gives null, and
                                    // nothing is launched. A non-numeric id throws
                                    // NumberFormatException, which the catch below absorbs.
                                    val longId = intentData.getQueryParameter("id")?.toLong()
                                    if (longId != null) {
                                        // params_artwork is put as an explicit null Parcelable, so
                                        // only params_artwork_id carries a value.
                                        val intent = Intent(
                                            this,
                                            WorkDetailActivity::class.java
                                        ).putExtra("params_artwork", null as Parcelable?)
                                            .putExtra("params_artwork_id", longId)
                                        startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    "main" -> {
                        when (intentData.path) {
                            "/chatroom" -> {
                                // The chat room request is rewritten into an account-tab URI with
                                // features=chatRoom and passed to MainActivity through
                                // IntentDataSetter.
                                val uri = Uri.parse("aifun://main/account?features=chatRoom")
                                MainActivity.ActivityLauncher.launchWithTab(
                                    this,
                                    R.id.account,
                                    intentBuilder = IntentDataSetter(uri)
                                )
                            }

                            "/artroom" -> {
                                // Only features=upload goes to the discover tab with a fixed
                                // upload URI. Any other or missing features value opens the art
                                // room tab with the original URI.
                                if (intentData.getQueryParameter("features") == "upload") {
                                    val uri = Uri.parse("aifun://main/discover?features=upload")
                                    MainActivity.ActivityLauncher.launchWithTab(
                                        this,
                                        R.id.discover,
                                        intentBuilder = IntentDataSetter2(uri)
                                    )
                                } else {
                                    MainActivity.ActivityLauncher.launchWithTab(
                                        this,
                                        R.id.art_room,
                                        intentBuilder = IntentDataSetter3(intentData)
                                    )
                                }
                            }

                            "/discover" -> {
                                MainActivity.ActivityLauncher.launchWithTab(
                                    this,
                                    R.id.discover,
                                    intentBuilder = IntentDataSetter4(intentData)
                                )
                            }

                            "/magicroom" -> {
                                // Opens the magic room tab with no intent builder and no extra
                                // value.
                                MainActivity.ActivityLauncher.launchWithTab(
                                    this,
                                    R.id.magic_room
                                )
                            }

                            "/shop" -> {
                                val source = intentData.getQueryParameter("source")
                                // A missing source passes null. A non-numeric source also passes
                                // null.
                                MainActivity.ActivityLauncher.launchWithTab(
                                    this,
                                    R.id.shop,
                                    source?.toIntOrNull()
                                )
                            }

                            "/account" -> {
                                // The incoming URI itself, query included, goes to
                                // IntentDataSetterSecond.
                                MainActivity.ActivityLauncher.launchWithTab(
                                    this,
                                    R.id.account,
                                    intentBuilder = IntentDataSetterSecond(intentData)
                                )
                            }
                        }
                    }
                }
            }
            // This runs for every URI with data from a logged-in user, whether or not any route
            // matched.
            handler.postDelayed(RouterFinishRunnable(this), 100L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every queued callback means a finish runnable still pending when the activity
        // is destroyed never runs.
        handler.removeCallbacksAndMessages(null)
    }
}
