/*
 * Implements many unrelated listener and callback interfaces in one class: b_4 selects a branch,
 * and the captured object c is cast to whatever that branch expects. Each override casts c to one
 * fixed type per branch, so an instance only works for the interface calls that match what it was
 * built with. A mismatched c fails with ClassCastException at call time. Methods with more than
 * one branch switch on b_4, and their else branch takes every code not listed, so unknown codes
 * are never rejected. Several UI branches only forward a paging or click action to a view model's
 * intent dispatcher.
 */
package com.applovin.exoplayer2.actions

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResultCallback

import app.databinding.PagImageButtonBinding

import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.h.u_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appsflyer.AppsFlyerLib
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity
import com.pelnoren.bkfire.club.framework.bus.FlowBus

import christmas.ui.fragment.AllArtworksFragment

import worksaction.AllArtworksAction

import adapter.ArtStyleAdapter

import global.AppGlobals

import kotlin.Pair

import launcher.ActivityResultAction
import launcher.LauncherFragment

import listeners.ListenerGroup

import org.libpag.PAGFile

import player.Playback

import store.EventStore

import subtitle.CueSet

import sync.SyncGuard

import upload.Rescheduler

import pages.CreatorArtworkFragment
import app.ui.fragment.LikeHistoryFragment
import pages.NoticeListFragment

import action.ArtworkSearchAction
import action.CreatorArtworkAction
import action.LikeHistoryAction
import action.NoticeListAction
import action.TransactionAction

import viewmodel.NoticeListViewModel
import viewmodel.TransactionViewModel
import java.util.Locale

/**
 * Shared callback holder; [b_4] selects which captured callback runs for [c].
 */
class n_2(
    val c: Any?,
    val b_4: Int
) : com.applovin.exoplayer2.l.p.a_2, com.applovin.exoplayer2.h.s_2.a_2, MaxAdRevenueListener, OnItemChildClickListener, PAGFile.LoadListener, OnLoadMoreListener, SyncGuard.CriticalSection, EventStore.Operation,
    ListenerGroup.Event, ActivityResultCallback<Any?> {
    /**
     * Runs as an EventStore operation on the raw SQLiteDatabase. It first deletes every
     * dropped-event row, then stamps the store's current clock reading as the last metrics upload,
     * both on the same connection and in that order.
     */
    override fun apply(database: Any?): Any? {
        val eventStore = c as EventStore
        (database as SQLiteDatabase).compileStatement("DELETE FROM log_event_dropped").execute()
        // The clock value is appended as a numeric literal into the SQL text, so a reading of
        // 12345 yields "SET last_metrics_upload_ms=12345".
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute()
        return null
    }

    override fun createProgressiveMediaExtractor(): com.applovin.exoplayer2.h.s_2 {
        return u_2.a_2.b(c as l_2)
    }

    /**
     * Schedules every context the rescheduler's store returns again, passing 1 as the second
     * argument each time. An empty store schedules nothing.
     */
    override fun execute(): Any? {
        val rescheduler = c as Rescheduler
        val iterator = rescheduler.store.loadContexts().iterator()
        while (iterator.hasNext()) {
            rescheduler.scheduler.schedule(iterator.next(), 1)
        }
        return null
    }

    /**
     * Code 0 hands both c and the listener to a_2.c0. Any other code treats c as a CueSet and
     * delivers it to a Playback.Listener.
     */
    override fun invoke(listener: Any?) {
        when (b_4) {
            0 -> a_2.c0(c as b.a_2, listener as b)
            else -> {
                val cues = c as CueSet
                (listener as Playback.Listener).onCues(cues)
            }
        }

    }

    /**
     * The result value itself is not passed on; only the LauncherFragment is wrapped in an
     * ActivityResultAction and handled.
     */
    override fun onActivityResult(result: Any?) {
        val fragment = c as LauncherFragment
        fragment.handle(ActivityResultAction(fragment))
    }

    /**
     * Reports each paid Max ad's revenue to AppsFlyer as an ad_revenue event, then builds a debug
     * log line for it.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        // Uses five decimals with a '.' separator whatever the device locale, e.g. 0.0012345 becomes
        // "0.00123".
        val revenue = String.format(Locale.US, "%.5f", ad.revenue)
        AppsFlyerLib.getInstance().logEvent(AppGlobals.application(), "ad_revenue", mapOf(Pair("af_revenue", revenue)))
        // The log line uses the raw revenue double, unlike the five-decimal string sent to
        // AppsFlyer above.
        val message = "Banner ---> updateMaxWorth(" + ad.placement + "," + ad.revenue + ")"
        // Only log in debuggable builds.
        if ((AppGlobals.application().applicationInfo.flags and 2) != 0) {
            Log.d("AdHelper", message)
        }

    }

    /**
     * Codes 3 and 6 react to one child view id each. The else branch dispatches for a click on any
     * child view of the AllArtworksFragment list.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (b_4) {
            3 -> {
                val activity = c as ArtworkSearchActivity
                if (view.id == R.id.txt_like) {
                    activity.viewModel().intents.dispatcher.dispatch(ArtworkSearchAction.LikeClick(i))
                }
            }
            6 -> {
                val styleAdapter = c as ArtStyleAdapter
                if (view.id == R.id.iv_pin_state) {
                    // Posts the tapped style item, looked up by adapter position i, on the
                    // app-wide scope under this key for any FlowBus collector.
                    FlowBus.post(AppGlobals.appScope(), "event_art_style_pinned_top", styleAdapter.data[i])
                }
            }
            else -> {
                val fragment = c as AllArtworksFragment
                fragment.viewModel().intents.dispatcher.dispatch(AllArtworksAction.ItemChildClick(i))
            }
        }
    }

    /**
     * Starts playback on the binding's PAGView once the file has loaded; the loaded file argument
     * is not used.
     */
    override fun onLoad(file: PAGFile) {
        (c as PagImageButtonBinding).pagView.play()
    }

    /**
     * Each branch asks a different screen's view model for the next page. Code 5 and the else
     * branch reach it through viewModelDelegate.value with a cast, while codes 7 and 8 call
     * viewModel().
     */
    override fun onLoadMore() {
        when (b_4) {
            5 -> {
                val activity = c as TransactionActivity
                (activity.viewModelDelegate.value as TransactionViewModel).intents.dispatcher.dispatch(TransactionAction.LoadMore)
            }
            7 -> {
                val fragment = c as CreatorArtworkFragment
                fragment.viewModel().intents.dispatcher.dispatch(CreatorArtworkAction.LoadMore)
            }
            8 -> {
                val fragment = c as LikeHistoryFragment
                fragment.viewModel().intents.dispatcher.dispatch(LikeHistoryAction.LoadMore)
            }
            else -> {
                // Any code other than 5, 7 or 8 lands here, so c must then be a
                // NoticeListFragment.
                val fragment = c as NoticeListFragment
                (fragment.viewModelDelegate.value as NoticeListViewModel).intents.dispatcher.dispatch(NoticeListAction.LoadMore)
            }
        }

    }
}
