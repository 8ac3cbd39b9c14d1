/*
 * Packs a target, an argument and an integer actionId into one Runnable so a single class can
 * carry many different deferred calls. run casts target and argument to the types the chosen
 * branch expects and forwards them; most branches make one static call, while a few hold inline
 * logic for view-tree upload, decoder counters, a lazily filled value set and a task followed by a
 * latch step. A mismatched pair only fails when the runnable executes, as a ClassCastException
 * from the cast. Nothing here validates actionId: an unlisted id falls through to the last branch.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.widget.ImageView

import androidx.activity.i_2
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.room.QueryInterceptorDatabase

import app.config.SdkConfig
import app.decoder.DecoderStats
import app.hashing.HashUtils
import app.indexing.ViewTreeIndexer
import app.lazy.LazyValueSet
import app.provider.ValueSupplier
import app.safety.CrashGuard
import app.video.VideoListener

import com.applovin.exoplayer2.b.g
import com.applovin.exoplayer2.listeners.n_2
import com.applovin.exoplayer2.listeners.o_2
import com.applovin.impl.adview.b
import com.applovin.impl.mediation.c_2
import com.applovin.impl.sdk.ad_2
import com.applovin.impl.sdk.e.q_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.utils.l_2
import com.applovin.impl.sdk.utils.m_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinSdk
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.impl.a7_2
import com.chartboost.sdk.impl.o1_2
import com.facebook.AccessToken
import com.google.android.exoplayer2.drm.e_2
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.zhpan.bannerview.BannerViewPager

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

// Runs one of several deferred callbacks, selected by actionId.
class ActionRunnable(
        @JvmField val actionId: Int,
        @JvmField val target: Any?,
        @JvmField val argument: Any?
) : Runnable {
    /**
     * Each branch's types must match what the creator passed for that actionId; nothing is checked
     * before the casts.
     */
    override fun run() {
        when (actionId) {
            // Ids 0 through 17 each forward the pair to a single static helper, target first and
            // argument second; the helper decides what happens.
            0 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy, argument as Violation)
            1 -> QueryInterceptorDatabase.m(target as QueryInterceptorDatabase, argument as String)
            2 -> g.a_2.d(target as g.a_2, argument as Exception)
            3 -> com.applovin.exoplayer2.d.g.a_2.d(
                    target as com.applovin.exoplayer2.d.g.a_2,
                    argument as com.applovin.exoplayer2.d.g
            )
            4 -> n_2.a_2.j(target as n_2.a_2, argument as o_2)
            5 -> b.u(target as b, argument as WebView)
            6 -> c_2.a(target as c_2, argument as com.applovin.impl.mediation.b.c_2)
            7 -> com.applovin.impl.mediation.debugger.ui.b.a_2.b(
                    target as com.applovin.impl.mediation.debugger.ui.b.a_2,
                    argument as Context
            )
            8 -> ad_2.b(target as ad_2, argument as WeakReference<*>)
            9 -> q_2.a(target as q_2, argument as Runnable)
            10 -> com.applovin.impl.sdk.n_2.a(
                    target as com.applovin.impl.sdk.n_2,
                    argument as AppLovinSdk.SdkInitializationListener
            )
            11 -> com.applovin.impl.sdk.n_2.i(target as com.applovin.impl.sdk.n_2, argument as String)
            12 -> l_2.b(target as ImageView, argument as Bitmap)
            13 -> m_2.H(target as AppLovinNativeAdEventListener, argument as AppLovinNativeAd)
            14 -> m_2.B(target as AppLovinAdDisplayListener, argument as String)
            15 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            16 -> a7_2.b(target as InterstitialCallback, argument as Interstitial)
            17 -> o1_2.a(target as BannerCallback, argument as Banner)
            18 -> {
                val tree = target as String
                val indexer = argument as ViewTreeIndexer
                // When CrashGuard reports ViewTreeIndexer as disabled, nothing is hashed or sent.
                if (!CrashGuard.isDisabled(ViewTreeIndexer::class.java)) {
                    try {
                        val bytes = tree.toByteArray(kotlin.text.b.b)
                        // A null hash counts as changed, so if hashing returns null the tree is
                        // always sent; the hash is passed along with the request.
                        val treeHash = HashUtils.hash("MD5", bytes)
                        val token = AccessToken.Companion.b()
                        // Only send the tree when it differs from the last one sent
                        if (treeHash == null || treeHash != indexer.lastTreeHash) {
                            indexer.sendRequest(
                                    ViewTreeIndexer.RequestFactory.create(tree, token, SdkConfig.applicationId()),
                                    treeHash
                            )
                        }
                    } catch (e: Throwable) {
                        // Any Throwable from encoding, hashing, building or sending is handed to
                        // CrashGuard instead of escaping run.
                        CrashGuard.handleThrowable(ViewTreeIndexer::class.java, e)
                    }
                }
            }
            19 -> {
                val info = target as e_2.a_2
                (argument as e_2).B(info.a, info.b)
            }
            20 -> {
                val dispatcher = target as VideoListener.Dispatcher
                val counters = argument as DecoderStats
                // Acquire the counters' lock so their latest values are visible
                synchronized(counters) {}
                dispatcher.listener.onDisabled(counters)
            }
            21 -> {
                val set = target as LazyValueSet
                val supplier = argument as ValueSupplier
                // Locking the set makes the null check and the add one step with respect to other
                // code locking the same set; while values is null the supplier is queued,
                // otherwise it is evaluated right away, with the lock held, and its result added.
                synchronized(set) {
                    if (set.values == null) {
                        set.pendingSuppliers.add(supplier)
                    } else {
                        set.values.add(supplier.get())
                    }
                }
            }
            23 -> {
                val task = target as Runnable
                val latch = argument as CountDownLatch
                // The task runs on the calling thread before the latch step; if it throws, the
                // step after it does not run.
                task.run()
                i_2(latch, 24).run()
            }
            24 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            // Past this id the else branch takes every other value, 22 and negatives included, and
            // passes the argument list to the BannerViewPager's refreshData.
            25 -> com.vungle.ads.internal.ui.f_2.b(target as com.vungle.ads.internal.ui.f_2, argument as WebView)
            else -> (target as BannerViewPager<Any?>).refreshData(argument as List<*>)
        }
    }
}
