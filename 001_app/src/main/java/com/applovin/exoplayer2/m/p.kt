/*
 * Adapts one object to several listener interfaces, so a single instance can be registered as a
 * revenue, load-more, refresh, activity-result, display or event callback. The target stored at
 * construction is cast to whatever type the invoked callback and kind expect. kind picks the
 * branch inside invoke, onActivityResult and onLoadMore, while onAdRevenuePaid,
 * onDefaultDisplayChanged and onRefresh ignore it. Most UI branches send an action object to the
 * target's view model channel rather than acting directly. A target of the wrong type for the
 * callback it receives fails with a ClassCastException.
 */
package com.applovin.exoplayer2.m

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Display

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appsflyer.AppsFlyerLib
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity
import com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

import aa.StringFormat
import java.util.Locale

import k6.ListenerGroup

import t4.DataState
import t4.PlaybackSnapshot
import t4.PlayerEvents

import app.ui.fragment.ArtHistoryFragment
import app.ui.fragment.AuthorArtworkFragment

import app.context.AppContextHolder

import va.EventParser
import va.ResultHandler


import app.ui.model.ArtworkUiAction
import app.ui.model.ArtworkUiAction2
import app.ui.model.DataUiAction
import app.ui.model.InviteCodeAction
import app.ui.model.MagicUiIntent
import app.ui.model.StartUiAction

import app.viewmodel.IntentViewModel2

/**
 * Listener that routes each callback to a target chosen by [kind].
 */
class p(
    val target: Any?,
    val kind: Int
) : m_2.b.a_2, MaxAdRevenueListener, OnLoadMoreListener, ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener, com.google.android.material.slider.c_2, ListenerGroup.Event {

    /**
     * Only kinds 9 and 10 act: each reads one value from the target and passes it to the listener
     * supplied as the event argument, so the same instance can be fired at every listener in a
     * group.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            9 -> {
                val snapshot = (target as PlaybackSnapshot)
                val listener = (p1 as PlayerEvents.Listener)
                listener.onPlayerErrorChanged(snapshot.playbackError)
            }
            10 -> {
                val state = (target as DataState)
                val commands = state.availableCommands
                (p1 as PlayerEvents.Listener).onAvailableCommandsChanged(commands)
            }
            else -> {
                // Other events need no handling here.
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            4 -> {
                val target: WelcomeActivity = target as WelcomeActivity
                val result: ActivityResult = o as ActivityResult
                // The start action is sent only when the launched activity returned RESULT_OK; any
                // other result code does nothing.
                if (Activity.RESULT_OK == result.resultCode) {
                    (target.viewModel.value as IntentViewModel2).intentHandler.channel.send(StartUiAction.StartUiInitAction.instance)
                }
            }
            7 -> {
                val changeFragment: MagicStyleChangeFragment = target as MagicStyleChangeFragment
                val uri = o as Uri?
                if (uri != null) {
                    try {
                        // A persistable read grant lets the app open the Uri again later; if the
                        // grant or the send throws, the error is only printed, and the image is
                        // still passed on and the event still logged below.
                        changeFragment.requireContext().contentResolver.takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        changeFragment.getViewModel().intentHandler.channel.send(MagicUiIntent.SaveUserSelectedImageUiIntent(uri))
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    changeFragment.onImageSelected(uri)
                    androidx.activity.result.c_2.m("choosestyle", "album", "magic_choosestyle")
                }
            }
            else -> {
                val parser: EventParser = target as EventParser
                // Every kind other than 4 and 7 lands here, casting the target to EventParser and
                // ignoring the result object.
                parser.handle(ResultHandler(parser))
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val z = AppsFlyerLib.getInstance()
        val context = AppContextHolder.context
        // Formats the revenue to five decimals with a '.' separator whatever the device locale, for
        // example 0.0012345678 becomes "0.00123".
        val max = String.format(Locale.US, "%.5f", ad.revenue)
        // The event carries a single entry, the revenue as a formatted string under af_revenue; no
        // other field of the ad is sent.
        z.logEvent(context, "ad_revenue", mapOf(Pair("af_revenue", max)))
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a((target as m_2?), display)
    }

    override fun onLoadMore() {
        // Kinds 2 and 3 expect activity targets; any other kind assumes a history fragment and
        // sends that view model a refresh action.
        when (kind) {
            2 -> {
                val searchActivity = target as ArtworkSearchActivity
                searchActivity.getViewModel().actionHandler.channel.send(ArtworkUiAction.NoArgActionFour.instance)
            }
            3 -> {
                val friendsActivity = target as InviteFriendsActivity
                friendsActivity.getViewModel().intentHandler.channel.send(InviteCodeAction.CopyCodeAction.INSTANCE)
            }
            else -> {
                val artHistoryFragment = target as ArtHistoryFragment
                artHistoryFragment.getViewModel().intentHandler.channel.send(DataUiAction.RefreshAction.instance)
            }
        }
    }

    override fun onRefresh() {
        val artworkFragment = target as AuthorArtworkFragment
        // Unlike onLoadMore, kind is not consulted here, so the target must be an author artwork
        // fragment whatever kind was given; a pull-to-refresh sends that view model its load-more
        // action.
        artworkFragment.getViewModel().getActions().send(ArtworkUiAction2.LoadMoreAction.INSTANCE)
    }

}
