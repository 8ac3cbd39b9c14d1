/*
 * Packs a callback into a Runnable so it can be posted to a thread or executor. The constructor
 * stores an integer kind and two untyped values, and run() casts those values to the types that
 * kind expects and makes one call. The only state shared between instances is the static release
 * counter and executor touched by kind 15. Any kind with no matching branch, such as a value above
 * 18 or below 0, takes the last branch. A target or argument of the wrong type fails with a
 * ClassCastException only when run() executes.
 */
package com.applovin.exoplayer2.l

import android.media.AudioTrack
import android.view.Gravity
import android.view.View
import android.webkit.WebView

import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.m9_2
import com.pelnoren.bkfire.club.framework.monitor.softkey.SoftKeyBoardPopupWindowMonitor
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

import f3.PurchaseQueryClient

import k6.ConditionLatch
import k6.Logger

import l3.ButtonEventTracker

import l6.PlaybackEventListener

import app.ui.adapter.ServiceImageAdapter

import s3.ErrorReporter

import t4.PlaybackFailure
import t4.QueuedMessage

import v4.AudioEventListener
import v4.AudioOutput

/**
 * Runnable that dispatches to one of several callbacks, chosen by [kind].
 */
class d0_2(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Kinds 0 to 8, 18 and the default use nullable casts and pass them straight to a static
     * helper, so a null target or argument reaches that helper unchanged; kinds 9 to 15 and 17 use
     * non-null casts and throw at once on null.
     */
    override fun run() {
        when (kind) {
            0 -> w_2.a((target as w_2?), (argument as w_2.b?))
            1 -> com.applovin.impl.mediation.d.e_2.m(
                (target as com.applovin.impl.mediation.d.e_2?),
                (argument as MaxErrorImpl?)
            )
            2 -> com.applovin.impl.sdk.a.b.b(
                (target as com.applovin.impl.sdk.a.b?),
                (argument as WebView?)
            )
            3 -> com.applovin.impl.sdk.ae_2.a(
                (target as com.applovin.impl.sdk.ae_2?),
                (argument as WebView?)
            )
            4 -> com.applovin.impl.sdk.j_2.i(
                (target as com.applovin.impl.sdk.j_2?),
                (argument as View?)
            )
            5 -> com.applovin.impl.sdk.n_2.c(
                (target as com.applovin.impl.sdk.n_2?),
                (argument as String?)
            )
            6 -> com.applovin.impl.sdk.nativeAd.e_2.a(
                (target as com.applovin.impl.sdk.nativeAd.e_2?),
                (argument as AppLovinNativeAdImpl?)
            )
            7 -> com.applovin.impl.sdk.utils.f_2.a(
                (target as com.applovin.impl.sdk.utils.f_2?),
                (argument as Runnable?)
            )
            8 -> m9_2.c((target as RewardedCallback?), (argument as Rewarded?))
            9 -> {
                val adapter: ServiceImageAdapter = target as ServiceImageAdapter
                val holder = argument as BaseDataBindingHolder<*>
                // Passing a payload lets RecyclerView hand it to the payload form of
                // onBindViewHolder, so the row can be updated in place rather than fully rebound;
                // the position is read when run() executes, not when the runnable was created.
                adapter.notifyItemChanged(holder.absoluteAdapterPosition,
                    "payload_change_progress"
                )
            }
            10 -> {
                val window: SoftKeyBoardPopupWindowMonitor = target as SoftKeyBoardPopupWindowMonitor
                val decorView = argument as View
                // Showing a popup over a finishing or destroyed activity, or anchored to a view
                // with no window token, raises a bad-token error, so the popup is placed at the
                // top-left offset (0, 0) only when all three checks pass and is silently skipped
                // otherwise.
                if (!window.activity.isFinishing && !window.activity.isDestroyed && decorView.windowToken != null) {
                    window.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }
            11 -> {
                val task: PurchaseQueryClient = target as PurchaseQueryClient
                val queryPurchaseHistoryRunnable = argument as Runnable
                // When the reporter has disabled this class the query is skipped entirely;
                // otherwise any throwable from it is reported instead of rethrown, so the thread
                // running this task keeps going.
                if (!ErrorReporter.isDisabled(PurchaseQueryClient::class.java)) {
                    try {
                        // ArrayList(...) builds a new list from the pending queries, so the query
                        // works on that snapshot rather than on the live collection.
                        task.queryPurchases(ArrayList(task.pendingQueries), queryPurchaseHistoryRunnable)
                    } catch (th: Throwable) {
                        ErrorReporter.report(PurchaseQueryClient::class.java, th)
                    }
                }
            }
            12 -> {
                val queriedEvent: String = target as String
                val buttonText: String = argument as String
                ButtonEventTracker.Companion.reportPrediction(queriedEvent, buttonText, FloatArray(0))
            }
            13 -> {
                val message = argument as QueuedMessage
                // The message is marked processed in the finally block even when its handler
                // throws; a PlaybackFailure is then logged and rethrown wrapped in an unchecked
                // RuntimeException, which ends run() with that error.
                try {
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            14 -> {
                val dispatcher = target as AudioEventListener.Dispatcher
                val message = argument as String
                dispatcher.listener.onMessage(message)
            }
            15 -> {
                val audioTrack = target as AudioTrack
                val latch = argument as ConditionLatch
                // The latch opens in the finally block, so a thread waiting on it resumes even if
                // flush or release throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    latch.open()
                    // The shared release executor is shut down once the last pending release is done.
                    synchronized(AudioOutput.releaseLock) {
                        // The counter is changed only under the shared lock so two releases
                        // finishing together cannot both miss zero; with two pending releases, the
                        // first leaves 1 and keeps the executor, and the second brings it to 0,
                        // shuts it down and clears the field.
                        if (--AudioOutput.pendingReleases == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            16 -> throw NullPointerException()
            17 -> {
                val dispatcher = target as PlaybackEventListener.Dispatcher
                val ai: Exception = argument as Exception
                dispatcher.listener.onError(ai)
            }
            18 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd?,
                (argument as AdInfo?)
            )
            else -> com.vungle.ads.internal.network.e_2.a((target as com.vungle.ads.internal.network.e_2?),
                (argument as String?)
            )
        }
    }

}
