package androidx.room

import app.ui.adapter.ArtworkImageAdapter
import androidx.core.util.Consumer
import com.applovin.sdk.AppLovinAd
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.m9_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.vungle.ads.m1_2
import com.vungle.ads.p
import com.vungle.ads.t_2
import i8.h_2
import app.image.ProgressResponseBody
import app.image.ProgressSource
import java.util.concurrent.TimeUnit
import z2.j_2
import z2.m_2
import z2.o_2
import z2.r_2
import z2.x_2

/**
 * Every branch casts `first` and `second` only when run, so a mismatched pair throws
 * ClassCastException on the executing thread, not at construction.
 */
class a_2(
    val type: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> `MultiInstanceInvalidationClient$callback$1`.c(
                first as MultiInstanceInvalidationClient,
                second as Array<String>
            )

            1 -> QueryInterceptorDatabase.o(
                first as QueryInterceptorDatabase,
                second as String
            )

            2 -> com.applovin.impl.adview.b.o(first as com.applovin.impl.adview.b, second as AppLovinAd)
            3 -> m9_2.b(first as RewardedCallback, second as Rewarded)
            4 -> {
                val adapter = first as ArtworkImageAdapter
                val binding = second as BaseDataBindingHolder<*>
                // A payload lets the adapter rebind just the progress part instead of the whole
                // item.
                adapter.notifyItemChanged(binding.absoluteAdapterPosition, "payload_change_progress")
            }

            5 -> {
                val response = first as ProgressResponseBody
                val source = second as ProgressSource
                response.listener.onProgress(
                    source.totalBytesRead,
                    response.responseBody.contentLength(),
                    response.url
                )
            }

            6 -> {
                val accessToken = first as z2.a_2
                val event = second as z2.d_2
                // This branch is skipped when s3.a_2.b reports j_2. Any Throwable goes to
                // s3.a_2.a, so this branch never throws out of run().
                if (!s3.a_2.b(j_2::class.java)) {
                    try {
                        val collection = j_2.c
                        // The event is added while holding the collection's lock.
                        synchronized(collection) {
                            collection.c(accessToken)?.a(event)
                        }
                        // Flush right away once the threshold is passed, otherwise schedule a delayed flush
                        if (o_2.a_2.b() != m_2.EXPLICIT_ONLY && j_2.c.b() > j_2.b) {
                            j_2.d(r_2.EVENT_THRESHOLD)
                        } else if (j_2.e == null) {
                            j_2.e = j_2.d.schedule(j_2.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        s3.a_2.a(j_2::class.java, e)
                    }
                }
            }

            7 -> {
                val key = first as String
                val value = second as String
                if (!s3.a_2.b(x_2::class.java)) {
                    try {
                        // x_2.a is initialized first if x_2.d is still false, before the
                        // preferences in x_2.c are written.
                        if (!x_2.d.get()) {
                            x_2.a.b()
                        }
                        x_2.c.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        s3.a_2.a(x_2::class.java, e)
                    }
                }
            }

            8 -> {
                val entry = first as com.google.android.exoplayer2.drm.e_2.a_2
                (second as com.google.android.exoplayer2.drm.e_2).w(entry.a, entry.b)
            }

            9 -> {
                val downloader = first as s5.i_2.a_2
                (second as s5.i_2).notifyDownloads(downloader.b.m)
            }

            10 -> {
                android.support.v4.media.a_2.l(first)
                throw NullPointerException()
            }

            11 -> {
                val command = first as Runnable
                val completer = second as h_2.b
                try {
                    // An Exception from the command is routed into the completer's future instead
                    // of escaping the executor thread. Errors are not caught.
                    command.run()
                } catch (e: Exception) {
                    (completer as h_2.a).`this$0`.setException(e)
                }
            }
            12 -> {
                val messaging = first as FirebaseMessaging
                val task = second as TaskCompletionSource<Any?>
                try {
                    // The task is completed either way, so waiters never hang on this branch.
                    task.setResult(messaging.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            13 -> {
                LevelPlayNativeAd.b(first as LevelPlayNativeAd, second as IronSourceError)
            }

            14 -> {
                p.c(first as p, second as m1_2)
            }

            15 -> {
                t_2.a(first as t_2, second as m1_2)
            }

            16 -> {
                val request = first as com.vungle.ads.internal.network.e_2
                val bidPayload = second as String
                com.vungle.ads.internal.network.e_2.b(request, bidPayload)
            }

            else -> {
                com.vungle.ads.internal.platform.a_2.a(
                    first as com.vungle.ads.internal.platform.a_2,
                    second as Consumer<String?>?
                )
            }
        }
    }
}
