/*
 * Bundles ten callback interfaces into one class: c carries the captured object and b_4 picks a
 * branch in the overrides that serve more than one use. Each override casts c, and sometimes its
 * argument, to a fixed type per branch, so a holder only works for the call it was built for. The
 * callbacks store checked records, reset upload metrics, and fan player events out to listeners.
 * They also route activity results and paging or refresh requests to view models, finish Firebase
 * Messaging token work, and follow the accessibility touch-exploration state.
 */
package com.applovin.exoplayer2.actions

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import java.io.IOException

import check.Checker

import events.MediaEventListener

import listeners.ListenerGroup

import upload.Uploader

import paging.LoadMoreHelper

import storage.KeyValueStore

import player.Playback
import player.PlayerInfo

import record.Record

import sync.SyncGuard

import app.ui.fragment.ArtHistoryFragment
import pages.NoticeFragment

import launcher.LauncherFragment
import launcher.PermissionResultAction

import video.VideoDimensions

import action.ArtHistoryUiAction
import app.ui.model.CommentUiAction
import app.ui.model.MagicUiIntent
import action.NoticeAction

import viewmodel.NoticeViewModel

/**
 * Shared callback holder; [b_4] selects which captured callback runs for [c].
 */
class x_2(
    val c: Any?,
    val b_4: Int
) : com.applovin.exoplayer2.l.p.a_2, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any?>, Checker.Callback, SyncGuard.CriticalSection, ListenerGroup.Event,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnSuccessListener<Any?>, Continuation<Any?, Any?> {

    /**
     * When the check passes, c is parsed as a Record and stored under its id as its string form.
     * Records missing a name or data are not stored, and an exception during parsing or storing is
     * ignored.
     */
    override fun onChecked(checked: Boolean) {

        val text = this.c as String?
        if (checked) {
            try {
                val record = Record(text)
                if (record.name != null && record.data != null) {
                    KeyValueStore.put(record.id, record.toString())
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Clears the uploader's metrics store; returns null because this critical section has no
     * result to give.
     */
    override fun execute(): Any? {
        c as Uploader
        c.metricsStore.reset()
        return null

    }

    /**
     * Code 7 forwards the error held in PlayerInfo, and code 8 forwards new video dimensions, to a
     * Playback.Listener.
     */
    override fun invoke(listener: Any?) {
        when (b_4) {
            0 -> a_2.J(c as b.a_2, listener as b)
            7 -> {
                val playerInfo = c as PlayerInfo
                (listener as Playback.Listener).onPlayerError(playerInfo.error)
            }
            8 -> (listener as Playback.Listener).onVideoSizeChanged(c as VideoDimensions)
            else -> listener as MediaEventListener
        }
    }

    /**
     * Code 3 treats the result as a picked image Uri and does nothing when it is null. Every other
     * code treats it as a permission grant flag, which may be null, and hands it to the
     * LauncherFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (b_4) {
            3 -> {
                val fragment = c as MagicStyleChangeFragment
                val uri = result as Uri?
                if (uri != null) {
                    // The view model is told first, then the fragment itself through
                    // onImagePicked, with the c_2.m call last.
                    fragment.viewModel().intents.dispatcher.dispatch(MagicUiIntent.ImageSelected(uri))
                    fragment.onImagePicked(uri)
                    androidx.activity.result.c_2.m("choosestyle", "camera", "magic_choosestyle")
                }
            }
            else -> {
                val granted = result as Boolean?
                val fragment = this.c as LauncherFragment
                fragment.handle(PermissionResultAction(fragment, granted))
            }
        }

    }

    override fun onLoadMore() {
        when (b_4) {
            1 -> {
                val activity = this.c as WorkDetailActivity
                activity.viewModel().intents.dispatcher.dispatch(CommentUiAction.LoadMore)
            }
            else -> {
                val fragment = c as NoticeFragment
                (fragment.viewModelDelegate.value as NoticeViewModel).intents.dispatcher.dispatch(NoticeAction.LoadMore)
            }
        }

    }

    /**
     * Resets load-more paging on the history adapter before dispatching DismissAction, so a
     * refresh starts from a fresh load-more state.
     */
    override fun onRefresh() {
        val artHistoryFragment = c as ArtHistoryFragment
        val historyAdapter: BaseQuickAdapter<*, *> = artHistoryFragment.mHistoryAdapter
        LoadMoreHelper.reset(historyAdapter.loadMoreModule)
        artHistoryFragment.viewModel().intentDispatcher().dispatch(ArtHistoryUiAction.DismissAction)
    }

    /**
     * Acts only when messaging.g.b() holds and the subscriber's h.a() is non-null. The g field is
     * read while holding the subscriber's monitor, and e(0L) runs only when it is false.
     */
    override fun onSuccess(result: Any?) {
        val messaging = c as FirebaseMessaging
        val subscriber = result as com.google.firebase.messaging.e0_2
        if (messaging.g.b() && subscriber.h.a() != null) {
            val syncing = synchronized(subscriber) {
                subscriber.g
            }
            if (!syncing) {
                subscriber.e(0L)
            }
        }
    }

    /**
     * Does nothing when there is no text view or its inputType is non-zero. Otherwise the
     * importance of delegate.d follows the touch exploration state: 2 while enabled, 1 while
     * disabled.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = c as com.google.android.material.textfield.e_2
        val textView: TextView = delegate.h ?: return
        if (textView.inputType != 0) {
            return
        }
        ViewCompat.setImportantForAccessibility(delegate.d, if (enabled) 2 else 1)
    }

    /**
     * Turns the response Bundle into a string: registration_id wins, then unregistered. If neither
     * exists, an error of "RST" becomes INSTANCE_ID_RESET and any other error text is thrown as
     * is. No error at all is logged with the whole Bundle and thrown as SERVICE_NOT_AVAILABLE, as
     * is a null Bundle.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var str = result.getString("registration_id")
        if (str == null) {
            str = result.getString("unregistered")
            if (str == null) {
                val string2 = result.getString("error")
                if ("RST" == string2) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string2 != null) {
                    throw IOException(string2)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return str
    }

}
