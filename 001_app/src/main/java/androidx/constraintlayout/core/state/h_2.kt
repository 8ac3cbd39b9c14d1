/*
 * Implements a set of unrelated callback interfaces in one class, and the constructor's kind value
 * picks the branch for methods that serve more than one purpose: component factories, bundle
 * deserializers and enable/disable listeners. Methods that serve only one interface ignore kind;
 * they cast the argument and forward it to a single call. The bundle readers use defaults for
 * missing keys, build nested objects through their own creators and return the result. The enable
 * listeners check ErrorReporter.isCrashing before each start-up step and pass any Throwable to
 * ErrorReporter.handleThrowable under the class involved, so a failing step is reported instead of
 * thrown to the caller.
 */
package androidx.constraintlayout.core.state

import ads.Metadata
import android.database.Cursor
import android.os.Bundle
import appevents.CrashCallback
import appevents.CrashHandler
import appevents.EventFactory
import collect.Collection2
import collect.EmptyLists
import collect.SharedLists
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.az
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.h.ad_2
import com.applovin.exoplayer2.j.i_2
import com.applovin.exoplayer2.o_2
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import components.ComponentCallback
import components.RegistrarComponent
import crashshield.ErrorReporter
import device.DeviceIdHolder
import eventstore.Repository
import java.util.Collections
import java.util.concurrent.TimeUnit
import metrics.Analytics
import player.MediaTimeline
import player.PlayerContract
import player.Track
import player.TrackBundleable
import playerutil.Converter
import playerutil.ListConverter
import primitives.IntArrays
import scheduling.ScheduledWorker
import scheduling.TaskScheduler
import sdkcore.FeatureChecker
import sdkcore.SdkCore
import sdkinternal.AppEventsJsonUtils
import sdkinternal.AppLifecycle
import sdkinternal.Dispatcher
import selection.TrackOverride
import source.BundleKeys
import tracking.Tracker

// Shared implementation of several callbacks; [kind] selects which behaviour runs.
class h_2(val kind: Int) :
    Interpolator,
    g_2.a_2,
    com.applovin.exoplayer2.l.h_2,
    ExplainReasonCallback,
    AppLifecycle.Listener,
    Repository.RepositoryListener,
    Converter.Callback,
    TrackBundleable.Bundleable,
    ComponentCallback {

    /**
     * Passes the whole denied list to the scope unchanged and shows no explanation of its own.
     */
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.forwardDenied(deniedList)
    }

    /**
     * The unchecked cast throws ClassCastException if the value is any other type.
     */
    override fun accept(value: Any?) {
        (value as com.applovin.exoplayer2.d.g.a_2).hH()
    }

    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        val logger = Repository.logger
        // Returns true when the query matched at least one row and false for an empty result; the
        // cursor is not moved or closed here.
        return cursor.count > 0
    }

    override fun createComponents(component: RegistrarComponent): Any? {
        // Kind 0 builds the installations component; every other kind, including unexpected
        // values, goes to the messaging registrar.
        return when (kind) {
            0 -> FirebaseInstallationsRegistrar.a(component)
            else -> FirebaseMessagingRegistrar.a(component)
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        // Kinds 8, 9 and 10 each handle one feature, and every other kind starts the task
        // scheduler; only kind 10 does anything when disabled.
        when (kind) {
            8 -> {
                val sdkCore = SdkCore
                if (enabled) {
                    val crashFlag = CrashHandler.state
                    // The CrashCallback is registered with Dispatcher and then loaded, but only
                    // when CrashHandler is not marked as crashing; a failure in either call is
                    // reported and does not escape.
                    if (!ErrorReporter.isCrashing(CrashHandler::class.java)) {
                        try {
                            val dispatcher = Dispatcher
                            val callback = CrashCallback()
                            Dispatcher.callbacks.add(callback)
                            Dispatcher.load()
                        } catch (e: Throwable) {
                            ErrorReporter.handleThrowable(CrashHandler::class.java, e)
                        }
                    }
                }
            }
            9 -> {
                if (enabled) {
                    val analytics = Analytics
                    if (!ErrorReporter.isCrashing(Analytics::class.java)) {
                        try {
                            // The event work goes to the background runner, so this listener
                            // returns before that work runs.
                            AppEventsJsonUtils.runInBackground(EventFactory(2))
                        } catch (e: Throwable) {
                            ErrorReporter.handleThrowable(Analytics::class.java, e)
                        }
                    }
                }
            }
            10 -> {
                val tracker = Tracker
                if (enabled) {
                    val holder = DeviceIdHolder
                    if (!ErrorReporter.isCrashing(DeviceIdHolder::class.java)) {
                        try {
                            // On enable the flag is set to true, and the branch below sets it back
                            // to false on disable, each under the same crash guard.
                            DeviceIdHolder.isFirstCheck.set(true)
                        } catch (e: Throwable) {
                            ErrorReporter.handleThrowable(DeviceIdHolder::class.java, e)
                        }
                    }
                } else {
                    val holder = DeviceIdHolder
                    if (!ErrorReporter.isCrashing(DeviceIdHolder::class.java)) {
                        try {
                            DeviceIdHolder.isFirstCheck.set(false)
                        } catch (e: Throwable) {
                            ErrorReporter.handleThrowable(DeviceIdHolder::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    val schedulerLock = TaskScheduler.started
                    // Locking on the class object together with getAndSet on started makes
                    // start-up run once: any later enable, from any thread, sees true and leaves
                    // the block.
                    synchronized(TaskScheduler::class.java) {
                        if (!ErrorReporter.isCrashing(TaskScheduler::class.java)) {
                            try {
                                // Because started is already true here, a failure later in this
                                // block is not retried on the next enable.
                                if (TaskScheduler.started.getAndSet(true)) return@synchronized
                                val sdkCore = SdkCore
                                // TaskScheduler.initialize runs only when FeatureChecker allows
                                // it, but the periodic worker below is scheduled either way.
                                if (FeatureChecker.isEnabled()) {
                                    TaskScheduler.initialize()
                                }
                                val workerFlag = ScheduledWorker.state
                                val workerRef = ScheduledWorker::class.java
                                if (ErrorReporter.isCrashing(workerRef)) return@synchronized
                                try {
                                    // Runs the task at once (0 ms delay) and then 500 ms after
                                    // each run finishes, so a slow run pushes the next one back
                                    // and runs never overlap.
                                    ScheduledWorker.executor.scheduleWithFixedDelay(
                                        ScheduledWorker.task,
                                        0L,
                                        500L,
                                        TimeUnit.MILLISECONDS
                                    )
                                } catch (e: Throwable) {
                                    // If reporting the scheduling error also throws, that failure
                                    // is reported under TaskScheduler, so nothing leaves the
                                    // listener.
                                    try {
                                        ErrorReporter.handleThrowable(workerRef, e)
                                    } catch (e: Throwable) {
                                        ErrorReporter.handleThrowable(TaskScheduler::class.java, e)
                                    }
                                }
                            } catch (e: Throwable) {
                                ErrorReporter.handleThrowable(TaskScheduler::class.java, e)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun fromBundle_2(bundle: Bundle): g_2 {
        // Kinds 1, 2, 4 and 5 each pick a specific factory; any other value uses o_2.b.
        return when (kind) {
            1 -> ak(bundle)
            2 -> az.b(bundle)
            4 -> ad_2.a(bundle)
            5 -> i_2.a(bundle)
            else -> o_2.b(bundle)
        }
    }

    override fun getInterpolation(input: Float): Float {
        // The curve comes from Transition.e, so this interpolator keeps no state of its own.
        return Transition.e(input)
    }

    /**
     * The unchecked cast requires a SeekListener; any other value throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        (value as PlayerContract.SeekListener).onSeekProcessed()
    }

    override fun fromBundle(bundle: Bundle): TrackBundleable {
        // Kind 16 rebuilds a TrackBuilder, kind 17 a track group and any other kind a
        // TrackOverride.
        when (kind) {
            16 -> {
                val index = bundle.getInt(MediaTimeline.TrackBuilder.KEY_INDEX, 0)
                // A missing duration becomes Long.MIN_VALUE + 1, which is -9223372036854775807; a
                // missing start becomes 0.
                val duration = bundle.getLong(MediaTimeline.TrackBuilder.KEY_DURATION, -9223372036854775807L)
                val start = bundle.getLong(MediaTimeline.TrackBuilder.KEY_START, 0L)
                val flag = bundle.getBoolean(MediaTimeline.TrackBuilder.KEY_FLAG, false)
                val metadataBundle = bundle.getBundle(MediaTimeline.TrackBuilder.KEY_METADATA)
                // A missing metadata bundle gives Metadata.DEFAULT, so the builder never receives
                // null metadata.
                val metadata = if (metadataBundle != null) {
                    Metadata.CREATOR.fromBundle(metadataBundle) as Metadata
                } else {
                    Metadata.DEFAULT
                }
                val builder = MediaTimeline.TrackBuilder()
                // The first two values are passed as null; index, duration, start, metadata and
                // flag come from the bundle.
                builder.setValues(null, null, index, duration, start, metadata, flag)
                return builder
            }
            17 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(BundleKeys.KEY_TRACKS)
                val tracks: Collection2<Track>
                // A missing track list gives the shared empty list rather than null, so the group
                // is built with zero tracks.
                if (parcelableArrayList == null) {
                    val sharedIterator = SharedLists.sharedIterator
                    tracks = EmptyLists.EMPTY
                } else {
                    tracks = ListConverter.fromBundleList(Track.CREATOR, parcelableArrayList)
                }
                // A missing id becomes an empty string.
                val id = bundle.getString(BundleKeys.KEY_ID, "")
                return BundleKeys(id, tracks.toTypedArray())
            }
            else -> {
                // The group bundle and the index array are both required, and !! throws
                // NullPointerException if either key is absent.
                val groupBundle = bundle.getBundle(TrackOverride.KEY_GROUP)!!
                val group = BundleKeys.CREATOR.fromBundle(groupBundle) as BundleKeys
                val intArray = bundle.getIntArray(TrackOverride.KEY_TRACK_INDICES)!!
                return TrackOverride(
                    group,
                    if (intArray.size == 0) {
                        Collections.emptyList()
                    } else {
                        IntArrays.IntArrayList(intArray, 0, intArray.size)
                    }
                )
            }
        }
    }
}
