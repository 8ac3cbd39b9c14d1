/*
 * Splash screen. It first finishes itself if it was brought to the front of a task that is already
 * running. It then sends Start to the view model, plays a one-shot PAG animation full screen and
 * logs a start event. Events from uiEventFlow are collected only while the screen is at least
 * STARTED. Each event is passed to handleEvent together with resultLauncher.
 */
package com.pelnoren.club.app.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.WelcomeViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import logging.Dispatcher
import analytics.Analytics
import ext.launchOnLifecycle
import ext.observeInState
import ext.WindowUtils
import contract.WelcomeIntent
import databinding.WelcomeBinding

class WelcomeActivity :
    BaseVbVmActivity<WelcomeBinding, WelcomeViewModel>(R.layout.activity_welcome) {
        companion object {
            const val defaultIndex: Int = 0
        }

        /**
         * Registered while the activity is being constructed, before it reaches STARTED, as the
         * result API requires. The callback ignores any result.
         */
        private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }

        /**
         * Set in initView to the current time plus 3000 ms.
         */
        private var splashEndTime: Long = 0
        override fun onPreCreate() {
            // Started again on top of an already running task: close this instance
            if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                // finish() does not stop the rest of onCreate, so later setup steps can still run
                // for this instance.
                finish()
            }
        }

        override fun onAfterCreate() {
            viewModel.sendUiIntent(WelcomeIntent.Start)
        }

        override fun initObserver(args: Bundle?) {
            super.initObserver(args)

            observeInState(Lifecycle.State.STARTED) {
                viewModel.uiEventFlow.collect { event ->
                    launchOnLifecycle {
                        handleEvent(resultLauncher, event)
                    }
                }
            }
        }


        override fun initView() {
            WindowUtils.setFullScreen(window)
            try {
                splashEndTime = System.currentTimeMillis() + 3000L
                val pagView = binding.pagView
                // The inner catch logs animation failures through Dispatcher. The outer one only
                // prints errors raised before playback, such as while reading the binding.
                try {
                    pagView.let {
                        it.path = "assets://pag/splash.pag"
                        // A repeat count of 1 plays the animation once.
                        it.setRepeatCount(1)
                        it.play()
                    }
                } catch (e: Exception) {
                    Dispatcher.error("play pag error,pag/splash.pag", e)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            Analytics.logEvent("start_app", null)
        }



    }
