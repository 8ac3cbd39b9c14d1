/*
 * Packs a selector number and two untyped arguments into one Runnable, so a single class can carry
 * many different deferred actions. When run, it switches on kind, casts first and second to the
 * types that branch expects, and performs that action. Most branches just forward both values to a
 * static helper. A few work inline: showing a guide overlay over a fragment, focusing a text field
 * and raising the keyboard, logging an event, finishing a scheduled job, relaying player events,
 * and running a task while recording its failure. A kind paired with arguments of the wrong types
 * fails with a cast exception only when run.
 */
package com.applovin.exoplayer2.b

import analytics.EventTracker
import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError
import com.chartboost.sdk.impl.o1_2
import com.chartboost.sdk.impl.u9_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.o0_2
import concurrent.ListenableTask
import core.SdkCore
import crash.ErrorReporter
import app.databinding.EditProfileBinding
import app.databinding.HighlightMaskBinding as LayoutArtNewbieCreateBinding
import java.io.Serializable
import logging.EventLogger
import app.imageutils.PagViewHelper
import player.SourceList
import player.Track
import result.ResultHandler
import source.SourceInfo
import app.ui.fragment.ArtRoomDismissAction
import ui.ArtRoomFragment
import ui.ChatRoomFragment
import app.ui.fragment.RoundRectDrawer
import util.DimensionUtils
import v4.AudioEvents
import video.VideoEvents
import video.VideoSize

/**
 * Instances hold only their three immutable constructor values, so running one again repeats the
 * same action with the same arguments.
 */
class e0_2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /** Runs the action selected by [kind] with [first] and [second]. */
    override fun run() {
        // Kinds 0 to 21 have their own branches, and any other value falls to the final branch,
        // which delivers to ResultHandler.
        when (kind) {
            // Both arguments are cast to nullable types in the forwarding branches, so null passes
            // through to the helper, but a value of another type throws.
            0 -> g.a_2.f(first as g.a_2?, second as com.applovin.exoplayer2.c.e_2?)
            1 -> com.applovin.impl.adview.activity.b.a_2.e(
                first as com.applovin.impl.adview.activity.b.a_2?, second as String?
            )
            2 -> com.applovin.impl.adview.q_2.e(first as com.applovin.impl.adview.q_2?, second as AppLovinAd?)
            3 -> com.applovin.impl.sdk.utils.m_2.q(first as AppLovinAdDisplayListener?, second as AppLovinAd?)
            4 -> com.applovin.impl.sdk.utils.m_2.Q(first as AppLovinNativeAdLoadListener?, second as AppLovinError?)
            5 -> BaseLoadMoreModule.b(first as RecyclerView.LayoutManager?, second as BaseLoadMoreModule?)
            6 -> o1_2.d(first as BannerCallback?, second as Banner?)
            7 -> u9_2.a(first as StartCallback?, second as StartError?)
            8 -> {
                val fragment = first as ArtRoomFragment
                val anchorView: View = second as CardView
                val inflater = LayoutInflater.from(fragment.requireContext())
                val binding = LayoutArtNewbieCreateBinding.inflate(inflater)
                val width = DimensionUtils.fragmentDpToPx(fragment, 375f)
                // The overlay is measured at an exact 375dp width with unbounded height before it
                // is attached, so that tipView has real measured sizes when the tip's margins are
                // computed; unmeasured, they would read as 0.
                binding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val radius = DimensionUtils.fragmentDpToPx(fragment, 16f).toFloat()
                val dismissAction = ArtRoomDismissAction(fragment, binding)
                val drawer = RoundRectDrawer(radius)
                // The anchor is highlighted with a rounded rectangle of 16dp radius, and
                // ArtRoomDismissAction is handed the fragment and binding for when the highlight
                // is dismissed.
                binding.highlightMask.highlight(anchorView, dismissAction, drawer)
                // Place the tip centred above the anchor view
                val tipView: View = binding.tipView
                val tipParams = tipView.layoutParams as ConstraintLayout.LayoutParams
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                // For example, with the anchor at screen (100, 800) and 200px wide, a 120x60 tip
                // and 10dp equal to 20px, top is 800 - 60 - 20 = 720 and start is 100 + 100 - 60 =
                // 140, so the tip sits 20px above the anchor, centred on it.
                val top = location[1] - tipView.measuredHeight - DimensionUtils.fragmentDpToPx(fragment, 10f)
                val left = location[0]
                val start = anchorView.width / 2 + left - tipView.measuredWidth / 2
                tipParams.topMargin = top
                tipParams.marginStart = start
                tipView.layoutParams = tipParams
                val flAnim = binding.flAnim
                val animParams = flAnim.layoutParams as ConstraintLayout.LayoutParams
                // The finger animation container is aligned with the anchor's top edge and starts
                // at the left edge of the overlay.
                animParams.topMargin = location[1]
                animParams.marginStart = 0
                flAnim.layoutParams = animParams
                val context = fragment.requireContext()
                PagViewHelper.showPag(context, flAnim, "pag/artroom_guide_finger.pag", 0)
                // The overlay is added to the activity window's decor view at full size, so it
                // covers the whole screen rather than only the fragment's own views.
                val decorView = fragment.requireActivity().window.decorView as ViewGroup
                decorView.addView(
                    binding.root,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            9 -> {
                val editText = first as AppCompatEditText
                val fragment = second as ChatRoomFragment
                // The cursor is moved to the end of the existing text before the keyboard is
                // requested.
                editText.setSelection(editText.text.toString().length)
                val context = fragment.context
                // Once the fragment is detached its context is null, and then no keyboard is
                // requested.
                if (context != null) {
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput((fragment.requireBinding() as EditProfileBinding).etNickname, 0)
                }
            }
            10 -> {
                // Nothing is logged while ErrorReporter reports EventTracker as disabled. Any
                // throwable from the casts or from logging is reported instead of escaping this
                // runnable.
                if (!ErrorReporter.isDisabled(EventTracker::class.java)) {
                    try {
                        val eventName = first as String
                        val parameters = second as Bundle
                        val context = SdkCore.getApplicationContext()
                        EventLogger(context, null).logEvent(parameters, eventName)
                    } catch (th: Throwable) {
                        ErrorReporter.report(EventTracker::class.java, th)
                    }
                }
            }
            // Passing false tells the job scheduler the job needs no rescheduling.
            11 -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters?, false)
            12 -> {
                val listener = first as SourceList.ForwardingListener
                // The pair carries an Int and a period id, which are unpacked as the two arguments
                // of onPeriodEvent.
                val pair = second as Pair<*, *>
                listener.`this$0`.eventListener
                    .onPeriodEvent(pair.first as Int?, pair.second as SourceInfo.PeriodId?)
            }
            13 -> {
                val dispatcher = first as AudioEvents.Dispatcher
                dispatcher.listener.onError(second as Exception?)
            }
            14 -> {
                val reference = first as com.google.android.exoplayer2.drm.b.d_2
                val format = second as Track?
                val manager = reference.`this$0`
                // Work happens only when this guard on the owning manager and the reference
                // passes. The looper is then asserted non-null, so it throws if unset.
                if (manager.p != 0 && !reference.d) {
                    val looper = manager.t!!
                    reference.c = manager.e(looper, reference.b, format, false)
                    manager.n.add(reference)
                }
            }
            15 -> {
                val dispatcher = first as VideoEvents.Dispatcher
                dispatcher.listener.onVideoSizeChanged(second as VideoSize?)
            }
            16 -> {
                val runnable = first as Runnable
                val work = second as ListenableTask.Work?
                try {
                    // The wrapped runnable runs on the calling thread.
                    runnable.run()
                } catch (th: Exception) {
                    (work as ListenableTask.RunnableWork).`this$0`.setException(th)
                    throw th
                }
            }
            17 -> LevelPlayNativeAd.c(first as LevelPlayNativeAd?, second as AdInfo?)
            18 -> com.ironsource.mediationsdk.testSuite.webView.c_2.b(
                first as com.ironsource.mediationsdk.testSuite.webView.c_2?, second as String?
            )
            19 -> ShowOperationState.b(first as ShowOperationState?, second as String?)
            20 -> o0_2.b.b(first as o0_2?, second as com.vungle.ads.m1_2?)
            21 -> {
                val holder = first as com.vungle.ads.internal.f_2?
                com.vungle.ads.internal.f_2.b(second as com.vungle.ads.e0_2?, holder)
            }
            else -> ResultHandler.deliver(first as ResultHandler?, second as Serializable?)
        }
    }
}
