/*
 * Shows the Christmas event details as three pages in a fixed order: submission, voting, then
 * award. ChristmasDetailsViewModel.uiState drives a state observer directly and a page observer
 * through ChristmasDetailsPageFlow. A FlowBus key carries back actions in from outside the
 * activity.
 */
package com.pelnoren.bkfire.club.christmas.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.ui.fragment.VotingStageFragment
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.ChristmasTabsBinding
import app.lifecycle2.observeActivityFlow
import app.lifecycle2.setLightStatusBar
import christmas.ui.fragment.AwardFragment
import christmas.ui.fragment.SubmissionStageFragment
import christmas.observer.ChristmasDetailsBackAction
import christmas.observer.ChristmasDetailsPageFlow
import christmas.observer.ChristmasDetailsPageObserver
import christmas.observer.ChristmasDetailsStateObserver
import pager.AuthorPagerAdapter
import christmas.viewmodel.ChristmasDetailsViewModel

class ChristmasDetailsActivity :
    BaseDataBindingActivity<ChristmasTabsBinding>(R.layout.activity_christmas_details) {

    val viewModel by viewModels<ChristmasDetailsViewModel>()

    override fun initBeforeLayout() {
        window.run {
            // The window gets a light status bar, and the navigation bar takes the Christmas theme
            // colour.
            this.setLightStatusBar(true)
            navigationBarColor = ContextCompat.getColor(this@ChristmasDetailsActivity, R.color.christmas_theme_color)
        }
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        // Both observers read one uiState: the state observer gets every emission, and the page
        // observer only what ChristmasDetailsPageFlow derives.
        observeActivityFlow(viewModel.uiState, ChristmasDetailsStateObserver(this)::invoke)
        observeActivityFlow(
            ChristmasDetailsPageFlow(viewModel.uiState),
            ChristmasDetailsPageObserver(this)::invoke
        )
        // Unit events posted under this key are handled by ChristmasDetailsBackAction for as long
        // as this activity is subscribed.
        FlowBus.subscribe<Unit>("activity_stage_change_event",
            this,
            ChristmasDetailsBackAction(this)::invoke)
    }

    override fun initWithBundle(bundle: Bundle?) {
        binding.setTab(eventDispatcher)
        binding.setActivity(this)
        // The insertion order fixes page indexes: 0 is submission, 1 is voting and 2 is award.
        // Each page gets an empty arguments bundle.
        val pagerAdapter = AuthorPagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapter.addFragment {
            SubmissionStageFragment().apply { arguments = Bundle() }
        }
        pagerAdapter.addFragment {
            VotingStageFragment().apply { arguments = Bundle() }
        }
        pagerAdapter.addFragment {
            AwardFragment().apply { arguments = Bundle() }
        }
        binding.pager.run {
            adapter = pagerAdapter
            // With swiping off, pages change only from code. A limit of 2 keeps the other two
            // pages alive around any page; from page 0, pages 1 and 2 stay created.
            isUserInputEnabled = false
            offscreenPageLimit = 2
        }
    }

    companion object {
        /**
         * The value 0 is the index of the first page added, SubmissionStageFragment.
         */
        const val initialTab = 0
    }
}
