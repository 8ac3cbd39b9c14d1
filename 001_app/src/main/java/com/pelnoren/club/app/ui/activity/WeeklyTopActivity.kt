/*
 * Builds the weekly ranking screen. On create it sends a Load intent to the view model. It then
 * watches the weeklyTop part of uiState and, on the first non-null value, fills contentList with
 * one inflated row per rule string. The exact rule text picks the row type: one sentence becomes a
 * rewards row with up to three rewards, another becomes an artworks row that loads up to three
 * images with Coil, and any other text becomes a plain numbered rule. The loading dialog is
 * attached in initView and then shown or hidden from onLoadingChanged.
 */
package com.pelnoren.club.app.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.WeeklyTopViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import dialog.LoadingDialogHelper
import analytics.Analytics
import ext.observeFlows
import ext.WindowUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import contract.WeeklyTopIntent
import databinding.ItemWeeklyTopRewardBinding
import databinding.ItemWeeklyTopRuleBinding
import databinding.ItemWeeklyTopUserBinding
import databinding.WeeklyTopBinding
import listener.FirstArtworkListener
import listener.SecondArtworkListener
import listener.ThirdArtworkListener

class WeeklyTopActivity :
    BaseVbVmActivity<WeeklyTopBinding, WeeklyTopViewModel>(R.layout.activity_weekly_top) {
        companion object {
            const val defaultIndex: Int = 0
        }

        /**
         * Attached to the fragment manager in initView before onLoadingChanged can show or hide
         * it.
         */
        private val loadingDialog = LoadingDialogHelper()
        /**
         * Created once with the activity and handed to the layout as the clickHandler binding
         * variable in initView.
         */
        private val clickHandler = ClickListener()

        inner class ClickListener

        override fun onAfterCreate() {
            // The response comes back through uiState, which initObserver watches, not through a
            // return value.
            viewModel.sendUiIntent(WeeklyTopIntent.Load)
        }

        override fun initObserver(args: Bundle?) {
            super.initObserver(args)
            observeFlows {
                // Only changes to weeklyTop get through: distinctUntilChanged drops any emission
                // equal to the previous one, so unrelated state updates never reach the row
                // builder.
                viewModel.uiState
                    .map { it.weeklyTop }
                    .distinctUntilChanged()
                    .collectLatest { item ->
                        item ?: return@collectLatest
                        // Once any row exists, later non-null values are ignored. The list shows
                        // the first loaded weeklyTop for the life of this activity instance.
                        if (binding.contentList.childCount != 0) return@collectLatest
                        // 自动填充 list
                        binding.contentList.removeAllViews()
                        item.rules.forEachIndexed { index, it ->
                            val formatText = "${index + 1}. $it"
                            // The match is exact and case-sensitive. The rule text must equal this
                            // sentence word for word to get the rewards row, and the row title
                            // still carries its number.
                            if (it == "The top three rewards are as follows.") {
                                val views: ItemWeeklyTopRewardBinding = ItemWeeklyTopRewardBinding.inflate(
                                    layoutInflater,
                                    binding.contentList,
                                    false
                                )
                                // Inflated with attachToParent false and then added by hand, so
                                // rows appear in the same order as item.rules.
                                binding.contentList.addView(views.root)
                                val reward = item.reward
                                views.title = formatText
                                // Each slot is filled only when the list is long enough. With two
                                // rewards, firstReward and secondReward are set and thirdReward is
                                // left as it is.
                                if (reward.size > 0) {
                                    views.firstReward = reward[0]
                                }
                                if (reward.size > 1) {
                                    views.secondReward = reward[1]
                                }
                                if (reward.size > 2) {
                                    views.thirdReward = reward[2]
                                }
                            } else if (it == "The top three works of last week.") {
                                val views: ItemWeeklyTopUserBinding = ItemWeeklyTopUserBinding.inflate(
                                    layoutInflater,
                                    binding.contentList,
                                    false
                                )
                                binding.contentList.addView(views.root)
                                val imgs = item.imgs
                                views.title = formatText
                                if (imgs.size > 0) {
                                    // Each artwork slot sets its binding field and then starts a
                                    // Coil request. The same drawable serves as placeholder and
                                    // error image, allowHardware(false) asks for a non-hardware
                                    // bitmap, and the listener is given this row's binding.
                                    views.firstArtwork = imgs[0]
                                    views.imgArtworkFirst.load(imgs[0].img) {
                                        placeholder(R.drawable.img_placeholder_48dp)
                                        error(R.drawable.img_placeholder_48dp)
                                        allowHardware(false)
                                        listener(FirstArtworkListener(views))
                                    }
                                }
                                if (imgs.size > 1) {
                                    views.secondArtwork = imgs[1]
                                    views.imgArtworkSecond.load(imgs[1].img) {
                                        placeholder(R.drawable.img_placeholder_48dp)
                                        error(R.drawable.img_placeholder_48dp)
                                        allowHardware(false)
                                        listener(SecondArtworkListener(views))
                                    }
                                }
                                if (imgs.size > 2) {
                                    views.thirdArtwork = imgs[2]
                                    views.imgArtworkThird.load(imgs[2].img) {
                                        placeholder(R.drawable.img_placeholder_48dp)
                                        error(R.drawable.img_placeholder_48dp)
                                        allowHardware(false)
                                        listener(ThirdArtworkListener(views))
                                    }
                                }
                            } else {
                                val views: ItemWeeklyTopRuleBinding = ItemWeeklyTopRuleBinding.inflate(
                                    layoutInflater,
                                    binding.contentList,
                                    false
                                )
                                binding.contentList.addView(views.root)
                                // Only the first "(UTC-0)" is styled. Later copies stay plain
                                // inside part2.
                                if (formatText.contains("(UTC-0)")) {
                                    // Highlight the time zone marker in white bold
                                    val startIndex = formatText.indexOf("(UTC-0)")
                                    val part1 = formatText.subSequence(0, startIndex)
                                    // 7 is the length of "(UTC-0)". For "2. Ends Sunday (UTC-0)
                                    // noon", part1 is "2. Ends Sunday " and part2 is " noon".
                                    val part2 = formatText.subSequence(startIndex + 7, formatText.length)
                                    val builder = SpannableStringBuilder()
                                    builder.append(part1)
                                    val start = builder.length
                                    // start and start1 hold the same offset, so the bold span and
                                    // the white span cover exactly the marker.
                                    val start1 = builder.length
                                    builder.append("(UTC-0)")
                                    builder.setSpan(StyleSpan(Typeface.BOLD), start1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    // SPAN_INCLUSIVE_EXCLUSIVE means text appended at the span's
                                    // end is not styled, so part2 added next stays plain.
                                    builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    builder.append(part2)
                                    // Wrapped in an immutable SpannedString copy before it is
                                    // given to the binding.
                                    views.ruleText = SpannedString(builder)
                                } else {
                                    views.ruleText = formatText
                                }
                            }
                        }
                    }
            }
        }

        override fun initView() {
            loadingDialog.attach(supportFragmentManager, this)
            WindowUtils.setLightStatusBar(window, true)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.color_55271a)

            binding.events = events
            binding.clickHandler = clickHandler

            // Sent each time initView runs, so each creation of the screen counts as one open.
            Analytics.logEvent("weeklytop_open", null)
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.hide()
            }
        }
    }
