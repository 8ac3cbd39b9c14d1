/*
 * Implements many unrelated callback interfaces in one class, where `kind` selects the behaviour
 * and `target` is the object each callback acts on. With kind 6, `apply` sends a gzipped JSON POST
 * through a `TransportBackend` and turns the outcome into an `HttpResponse`; with any other kind
 * it walks a cursor and records dropped events. The list-click, load-more, activity-result and
 * impression callbacks forward to view models, activities or fragments. Each method casts `target`
 * to the type it expects, so the object, the kind and the interface used must match or the cast
 * throws `ClassCastException`.
 */
package androidx.constraintlayout.core.state

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.applovin.exoplayer2.tasks.p
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.entity.TaskGroup
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.vungle.ads.o0_2

import adapters.TaskListAdapter

import analytics.Analytics

import encoding.EncodingException

import eventmetrics.LogEventDropped

import eventstore.EventStore

import fragments.PostListFragment
import fragments.UserPostListFragment

import jsonencoding.JsonValueEncoder

import pagedlist.PagedListFragment

import pagedlistintent.PagedListIntent

import com.permissionx.guolindev.request.InvisibleFragment
import permissions.PermissionResultTask

import player.PlaybackInfo
import player.Player

import playerutil.Consumer
import playerutil.ListenerSet

import reporting.ErrorReporter

import retries.Retries

import transport.TransportBackend

import transportlogging.TransportLogging

import transportmodel.LogResponse

import viewstate.PostListIntent
import viewstate.TaskCenterIntent
import viewstate.TaskCenterState
import viewstate.UserPostListIntent

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One instance holds one target and one kind; methods that never read `kind` (accept,
 * getInterpolation, onLoadMore, onActivityResult, onImpression) act the same for every kind.
 */
class a_2(val target: Any?, val kind: Int) : Interpolator,
    p.a_2, OnItemChildClickListener, OnLoadMoreListener,
    EventStore.Function, ListenerSet.Event, Consumer, Retries.Function, ActivityResultCallback<ActivityResult>,
    com.vungle.ads.internal.e_2.b {

    @Throws(Exception::class)
    override fun apply(obj: Any?): Any? {
        // Kind 6 always returns from inside this branch with an `HttpResponse`; every other kind
        // falls through to the final `return null`.
        when (kind) {
            6 -> {
                target as TransportBackend
                val url = obj as TransportBackend.HttpRequest
                val url1 = url.url
                val tag = "TRuntime." + "CctTransportBackend"
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", url1))
                }
                val urlConnection = url.url.openConnection() as HttpURLConnection
                urlConnection.connectTimeout = CONNECTION_TIME_OUT
                // The connect timeout is the fixed constant, while the read timeout comes from the
                // backend instance.
                urlConnection.readTimeout = target.readTimeout
                urlConnection.doOutput = true
                // Redirects are not followed here, so a 301, 302 or 307 reaches the status check
                // below and goes back to the caller with its Location.
                urlConnection.instanceFollowRedirects = false
                urlConnection.requestMethod = "POST"
                urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
                urlConnection.setRequestProperty("Content-Encoding", "gzip")
                urlConnection.setRequestProperty("Content-Type", "application/json")
                // The reply may come back compressed, which is why the response branch checks
                // Content-Encoding before parsing.
                urlConnection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = url.apiKey
                if (apiKey != null) {
                    urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Both `use` blocks close their streams, and closing the GZIP stream writes its
                // trailer. `ConnectException` and `UnknownHostException` are subclasses of
                // `IOException`, so they must be caught first; otherwise they would be reported as
                // 400 instead of 500.
                try {
                    urlConnection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOStream ->
                            val dataEncoder = target.dataEncoder
                            val requestBody = url.requestBody
                            val writer = BufferedWriter(OutputStreamWriter(gzipOStream))
                            val config = dataEncoder.config
                            val encoder = JsonValueEncoder(
                                writer, config.objectEncoders, config.valueEncoders,
                                config.fallbackEncoder, config.ignoreNullValues
                            )
                            encoder.add(requestBody)
                            encoder.close()
                            // This runs before the GZIP `use` block closes the stream, so buffered
                            // text is written out ahead of the trailer.
                            encoder.jsonWriter.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0L)
                } catch (e2: UnknownHostException) {
                    TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
                    return TransportBackend.HttpResponse(500, null, 0L)
                } catch (e3: EncodingException) {
                    TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                    return TransportBackend.HttpResponse(400, null, 0L)
                } catch (e3: IOException) {
                    TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                    return TransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the code here waits for the server's reply to the body written above.
                val responseCode = urlConnection.responseCode
                val statusTag = "TRuntime." + "CctTransportBackend"
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                TransportLogging.debug("CctTransportBackend", "Content-Type: %s", urlConnection.getHeaderField("Content-Type"))
                TransportLogging.debug("CctTransportBackend", "Content-Encoding: %s", urlConnection.getHeaderField("Content-Encoding"))
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val furl = urlConnection.getHeaderField("Location")
                    return TransportBackend.HttpResponse(responseCode, URL(furl), 0L)
                } else if (responseCode != 200) {
                    // Any other non-200 code, such as 404, yields HttpResponse(404, null, 0) with
                    // no body read.
                    return TransportBackend.HttpResponse(responseCode, null, 0L)
                }
                urlConnection.inputStream.use { stream ->
                    val input = if ("gzip" != urlConnection.getHeaderField("Content-Encoding")) stream else GZIPInputStream(stream)
                    input.use {
                        // The `return` inside `use` still closes both streams; the wait time
                        // parsed from the JSON becomes the third field of the response.
                        val nextLongValue = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        return TransportBackend.HttpResponse(responseCode, null, nextLongValue)
                    }
                }
            }

            else -> {
                // Each row supplies an id in column 0 and a string in column 1, and every row is
                // recorded with the same MAX_RETRIES_REACHED reason. An empty cursor records
                // nothing.
                target as EventStore
                (obj as Cursor).apply {
                    while (moveToNext()) {
                        val id = getInt(0)
                        target.recordDroppedEvents(id, LogEventDropped.Reason.MAX_RETRIES_REACHED, getString(1))
                    }
                }
            }
        }
        return null
    }

    override fun accept(obj: Any?) {
        // The target must be an `Exception`; it is handed to the listener given as the argument.
        val error = target as Exception
        (obj as com.google.android.exoplayer2.drm.e_2.a_2).e(error)
    }

    override fun invoke(arg1: Any?) {
        when (kind) {
            1 -> {
                com.applovin.exoplayer2.a.a_2.h(
                    target as com.applovin.exoplayer2.a.b.a_2,
                    arg1 as com.applovin.exoplayer2.a.b
                )
            }

            else -> {
                // Sends the playback state stored in the captured `PlaybackInfo` to each listener
                // this event is invoked with.
                val playbackInfo = target as PlaybackInfo
                val listener = arg1 as Player.Listener
                listener.onPlaybackStateChanged(playbackInfo.playbackState)
            }
        }
    }

    override fun getInterpolation(fraction: Float): Float {
        // The target string and the fraction are both passed to `Transition.f`, which computes the
        // value.
        return Transition.f(target as String, fraction)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                target as TaskCenterActivity
                val item = adapter.data[position] as TaskDetail
                var taskType: String? = null
                var taskGroup: TaskGroup? = null
                // The adapter's task type picks the group: 1 gives daily, 2 gives weekly and 3
                // gives one-time. Any other type, or a different adapter, leaves both values null.
                if (adapter is TaskListAdapter){
                    when (adapter.taskType) {
                        1 -> {
                            taskGroup = (target.taskCenterViewModel().taskState().value as TaskCenterState).daily
                            taskType = "daily"
                        }

                        2 -> {
                            taskGroup = (target.taskCenterViewModel().taskState().value as TaskCenterState).weekly
                            taskType = "weekly"
                        }

                        3 -> {
                            taskGroup = (target.taskCenterViewModel().taskState().value as TaskCenterState).oneTime
                            taskType = "one-time"
                        }
                    }
                }
                when (view.id) {
                    R.id.btn_claim_anim -> {
                        // A claim is posted only when the task group was resolved above; otherwise
                        // the click is ignored.
                        if (taskGroup == null || taskType == null) return
                        target.taskCenterViewModel().uiIntents.sink.post(TaskCenterIntent.ClaimReward(taskGroup, item, taskType))
                    }

                    R.id.btn_task_state -> {
                        // Only items with status 1 open their redirect; for any other status the
                        // click does nothing.
                        if (item.status != 1) return
                        try {
                            target.startActivity(Intent("com.pelnoren.bkfire.club.intent.action.router").apply {
                                data = Uri.parse(item.redirect)
                            })
                            // Passing 0 for both animations turns off the transition animation
                            // when moving to the routed screen.
                            target.overridePendingTransition(0, 0)
                            // If no group was resolved, `taskType.toString()` logs the text
                            // "null".
                            Analytics.logEvent("taskcenter_go", mapOf("task_type" to taskType.toString(), "task_detail" to item.name))
                        } catch (e: Exception) {
                            // Failures such as no activity handling the router action are reported
                            // instead of crashing the click handler.
                            ErrorReporter.report(e)
                        }
                    }
                }
            }

            3 -> {
                target as PostListFragment
                when (view.id) {
                    // Both like-count views post the same intent with the adapter position.
                    R.id.tv_like_number_big,
                    R.id.tv_like_number_small -> target.viewModel().uiIntents.sink.post(PostListIntent.LikeClick(position))
                }
            }

            else -> {
                target as UserPostListFragment
                when (view.id) {
                    R.id.tv_like_number_big,
                    R.id.tv_like_number_small -> target.viewModel().uiIntents.sink.post(UserPostListIntent.LikeClick(position))
                }
            }
        }
    }

    override fun onLoadMore() {
        target as PagedListFragment
        target.viewModel().uiIntents.sink.post(PagedListIntent.LoadMore)
    }

    override fun onActivityResult(result: ActivityResult) {
        target as InvisibleFragment
        // The contents of the result are ignored; every result posts a new `PermissionResultTask`
        // for the fragment.
        target.postForResult(PermissionResultTask(target))
    }

    override fun onImpression(displayView: View) {
        o0_2.d(target as o0_2, displayView)
    }

    companion object {
        /**
         * 30 seconds in milliseconds.
         */
        private const val CONNECTION_TIME_OUT = 30 * 1000
    }
}
