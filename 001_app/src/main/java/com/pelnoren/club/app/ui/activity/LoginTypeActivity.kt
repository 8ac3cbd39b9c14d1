/*
 * Shows the login-choice screen: it loops a background animation, fills in the agreement text and
 * shows or hides a loading dialog as the loading state changes. Events from the view model reach
 * LoginStateCollector, and only Finished does anything: it restarts MainActivity and closes this
 * screen. Launcher.start opens the screen from any Context and then reports it to Analytics.
 */
package com.pelnoren.club.app.ui.activity

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import callbacks.LoginBackCallback
import callbacks.bindAgreementText
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.LoginTypeViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import contract.LoginTypeEvent
import databinding.LoginTypeBinding
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import ktx.launchInLifecycle
import ktx.launchWithContext
import ktx.setupEdgeToEdge
import ktx.setupTextView
import loading.LoadingDialogHelper
import log.Dispatcher
import kotlin.coroutines.EmptyCoroutineContext

class LoginTypeActivity :
    BaseVbVmActivity<LoginTypeBinding, LoginTypeViewModel>(R.layout.activity_login_type) {
    /**
     * Shared by initView, which attaches it to this activity's fragment manager, and by
     * onLoadingChanged, which shows or hides it.
     */
    private val loadingHelper = LoadingDialogHelper()
    /**
     * Has no members here, but it is still handed to the binding as the click target.
     */
    private val clickHandler = ClickHandler()

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        launchInLifecycle {
            // Each launch collects with a new collector bound to this activity, and every event
            // except Finished is ignored.
            viewModel.uiEventFlow.collect(LoginStateCollector(this@LoginTypeActivity))
        }
    }

    override fun initView() {
        window.setupEdgeToEdge()
        loadingHelper.attach(supportFragmentManager, this)
        binding.setClick(clickHandler)
        binding.setEvents(events)
        binding.pagImageView.apply {
            setScaleMode(3)
            // If loading or playing the asset fails, the error is logged and not rethrown, so the
            // screen opens without its background animation.
            try {
                setPath("assets://pag/bg_login_type.pag")
                setRepeatCount(0)
                play()
            } catch (e: Exception) {
                Dispatcher.error("play pag error,pag/bg_login_type.pag", e)
            }
        }
        // Registered with this activity as the lifecycle owner, so while it is enabled, back
        // presses go to LoginBackCallback.
        onBackPressedDispatcher.addCallback(this, LoginBackCallback(this))
        binding.agreementTextView.apply {
            setupTextView()
            // The agreement text is bound inside a coroutine launched on this activity, so
            // bindAgreementText runs after the TextView has been set up.
            this@LoginTypeActivity.launchWithContext(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                bindAgreementText(this@apply, this@LoginTypeActivity)
            }
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            loadingHelper.show()
        } else {
            loadingHelper.dismiss()
        }
    }

    inner class ClickHandler

    private class LoginStateCollector(
        private val activity: LoginTypeActivity,
    ) : FlowCollector<LoginTypeEvent> {
        override suspend fun emit(value: LoginTypeEvent) {
            when (value) {
                LoginTypeEvent.Finished -> {
                    // MainActivity is restarted before this activity finishes, so the login screen
                    // does not stay in the back stack behind it.
                    MainActivity.Launcher.restart(activity)
                    activity.finish()
                }

                else -> {}
            }
        }
    }

    object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, LoginTypeActivity::class.java)
            // A context that is not an Activity, such as the application, has no task to join, and
            // Android rejects startActivity from it unless FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, null)
            Analytics.track(mutableListOf(LoginTypeActivity::class.java))
        }
    }
}
