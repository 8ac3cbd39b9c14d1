/*
 * Shows the weekly top list. initData asks the view model to refresh with
 * RefreshPublishedWorkUiAction. initViews turns vm.stateLazy into a WeeklyTopFlow whose values are
 * passed to WeeklyTopRenderer.render, which is given the activity. initWithBundle sets the status
 * bar and navigation bar appearance, binds the click handler and logs an open event.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.WeeklyTopBinding
import app.lifecycle2.observeActivityFlow
import app.lifecycle2.setLightStatusBar
import app.flow2.WeeklyTopFlow
import app.flow2.WeeklyTopRenderer
import app.ui.model.PublishedWorkUiAction
import app.viewmodel.StateIntentViewModel

/**
 * 每周最高
 */
class WeeklyTopActivity : BaseDataBindingActivity<WeeklyTopBinding>(
    R.layout.activity_weekly_top
) {

    companion object {
        const val DEFAULT_ARG = 0
    }

    private val vm by viewModels<StateIntentViewModel>()
    private val backPressState = BackPressState()

    override fun initData() {
        vm.intentHandler.value.handle(PublishedWorkUiAction.RefreshPublishedWorkUiAction)
    }

    override fun initViews() {
        vm.registerCommonEvent(this)
        // Only render is passed as the callback. The renderer instance lives as long as that
        // reference does.
        observeActivityFlow(WeeklyTopFlow(vm.stateLazy.value), WeeklyTopRenderer(this)::render)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        // Light status bar mode is set here, and the navigation bar is given this page's colour.
        window.setLightStatusBar(true)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_55271a)

        binding.apply {
            setItem(eventDispatcher)
            clickHandler = backPressState
        }

        // The open event is logged each time initWithBundle runs, with no parameters.
        AnalyticsHelper.trackEvent("weeklytop_open", null)
    }

    inner class BackPressState {
        @JvmField
        val activity: WeeklyTopActivity = this@WeeklyTopActivity
    }

}
