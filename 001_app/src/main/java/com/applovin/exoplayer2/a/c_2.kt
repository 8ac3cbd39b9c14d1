/*
 * Acts as one callback object built from an integer selector and two untyped payloads, c and d,
 * and registered as an adapter click listener, file callback, task, converter or SDK-init
 * listener. Each interface method casts c and d to the types its branch expects and works on them.
 * b_4 chooses the branch in invoke, onItemChildClick and onItemClick, while onFileReady, execute
 * and onSdkInitialized read no selector and assume one fixed pair of types. The selector and the
 * payloads must match the branch that will fire, because a mismatch shows up only as a
 * ClassCastException when the callback runs. No state is kept beyond the three constructor values.
 */
package com.applovin.exoplayer2.a

import app.ui.adapter.ArtworkImageAdapter
import adapters.ArtworkSearchAdapter
import adapters.ImageStyleAdapter
import adapters.MagicImageAdapter
import app.ui.adapter.NotificationAdapter
import adapters.StyleFilterAdapter
import app.analytics.AnalyticsHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import collectionutils.ListUtils
import collectionutils.MapUtils
import com.applovin.exoplayer2.an
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appsflyer.AppsFlyerLib
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity.DownloadHistoryAction
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity.PermissionDeniedAction
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity.ShareImageCoroutine
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity.DownloadClickAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity.PermissionDeniedAction as MagicPermissionDeniedAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity.ShareImageCoroutine as MagicShareImageCoroutine
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
import coroutines.CoroutineHelper
import delivery.DeliveryContext
import app.context.AppContextHolder
import deviceid.DeviceIdProvider
import app.ui.dialog.ArtworkPublishDialog
import dialogs.ImageStyleDialog
import app.ui.dialog.MagicVideoDialog
import app.ui.dialog.MagicWorkPublishDialog
import app.ui.dialog.StyleFilterDialog
import events.Converter
import filecache.FileFetcher
import fragments.ArtStyleFragment
import fragments.NotificationFragment
import guard.Task
import java.io.File
import mirror.MirrorLoader
import mirror.MirrorSource
import models.ArtworkImageItem
import models.NotificationItem
import models.StyleFilterItem
import app.imageutils.PermissionHelper
import player.PlayerListener
import upload.UploadWorker
import viewmodel.ArtIntent
import viewmodel.MagicDetailsState
import viewmodel.StyleIntent

/**
 * c and d have no fixed types; the casts in each branch set which pair it needs, for example
 * onItemChildClick with b_4 = 3 needs an ArtworkResultDetailsActivity in c and an
 * ArtworkImageAdapter in d.
 */
class c_2(
    @JvmField val b_4: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : com.applovin.exoplayer2.l.p.a_2<Any?>,
    AppLovinSdk.SdkInitializationListener,
    OnItemChildClickListener,
    FileFetcher.FileCallback,
    Task.Callback,
    Converter.Callback<Any?>,
    OnItemClickListener {

    // ═══════════════════════════════════════════════════════════════════════════
    // FILE CALLBACK — onFileReady
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onFileReady(videoFile: File) {
        // Source and file are both assigned before onReady runs, so the ready hook sees both; if
        // no hook is set, the loader is only updated.
        val loader = c as MirrorLoader.Slave
        val frag   = d as MirrorSource
        loader.source = frag
        loader.file = videoFile
        loader.onReady?.run()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // TASK CALLBACK — execute
    // ═══════════════════════════════════════════════════════════════════════════

    override fun execute(): Any? {
        // Runs as the task body: the event store loads the events for the given delivery context,
        // and that result goes back to the task untyped.
        val adapt   = c as UploadWorker
        val snaps   = d as DeliveryContext
        return adapt.eventStore.loadEvents(snaps)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // LISTENER EVENT — invoke
    // ═══════════════════════════════════════════════════════════════════════════

    override operator fun invoke(p1: Any?) {
        // Selectors 0 and 1 forward p1 with c and d to helpers on a_2; selector 8 and every other
        // value only read p1's class, so their visible effect is the check that p1 is a
        // PlayerListener.
        when (b_4) {
            0 -> a_2.v(
                c as b.a_2,
                d as an.a_2,
                p1 as b
            )
            1 -> a_2.y(
                c as b.a_2,
                d as Exception,
                p1 as b
            )
            8 -> (p1 as PlayerListener).javaClass
            else -> (p1 as PlayerListener).javaClass
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // LISTENER CALLBACK — onItemChildClick
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Dispatch by screen: 3 is the artwork result details, 4 the magic details, and any other
        // value the image style list; a click on a child view id not handled below does nothing.
        when (b_4) {

            // ── Artwork result detail screen ──
            3 -> {
                val host  = c as ArtworkResultDetailsActivity
                val aApt  = d as ArtworkImageAdapter

                when (view.id) {

                    R.id.iv_download -> {
                        // The permission helper receives both a download action and a denial
                        // action built for this position, so the download runs through that helper
                        // rather than here.
                        PermissionHelper.requestMediaPermission(
                            host,
                            DownloadHistoryAction(host, aApt, position),
                            PermissionDeniedAction(host)
                        )
                    }

                    R.id.iv_share -> {
                        CoroutineHelper.launchInActivityHelper(
                            host,
                            ShareImageCoroutine(aApt, position, host, null)
                        )
                        // The share event is logged after the share is launched, tagged with the
                        // work id as a string, e.g. workId 42 gives work_id "42".
                        val kv  = MapUtils.mapOfPairs(
                            Pair("history_type", "art"),
                            Pair("work_id", host.workId.toString())
                        )
                        val pID = "history_share"

                        AnalyticsHelper.logEvent(pID, kv)
                    }

                    R.id.iv_upload    -> {
                        // position indexes the adapter data directly, so it must lie within the
                        // list and the item there must be an ArtworkImageItem.
                        val itemA = (aApt.getData()[position] as ArtworkImageItem).imageInfo

                        val pubInfo     = ArtworkPublishInfo(host.workId, position, itemA)
                        // The publish info reaches the dialog as a parcelable under the
                        // "publish_info" key.
                        val args        = Bundle().apply { putParcelable("publish_info", pubInfo) }
                        val dialogFrag  = ArtworkPublishDialog()
                        dialogFrag.setArguments(args)
                        val fragMan: FragmentManager = host.supportFragmentManager
                        dialogFrag.showDialog(fragMan, "ArtworkPublishDialog")
                    }
                }
            }

            // ── Magic detail screen ──
            4 -> {
                val host  = c as MagicDetailsActivity
                val mAptA = d as MagicImageAdapter

                when (view.id) {

                    R.id.iv_download -> {
                        PermissionHelper.requestMediaPermission(
                            host,
                            DownloadClickAction(host, mAptA, position),
                            MagicPermissionDeniedAction(host)
                        )
                    }

                    R.id.iv_share -> {
                        CoroutineHelper.launchInActivityHelper(
                            host,
                            MagicShareImageCoroutine(mAptA, position, host, null)
                        )
                        // This is the same event as on the artwork screen, and history_type is
                        // "art" here too, but the work id comes from the activity's params.
                        val kv  = MapUtils.mapOfPairs(
                            Pair("history_type", "art"),
                            Pair("work_id", host.params.workId.toString())
                        )
                        val pID = "history_share"

                        AnalyticsHelper.logEvent(pID, kv)
                    }

                    R.id.cl_video -> {
                        val df  = host.videoDialog
                        // alive is true only when a video dialog was kept and its window is still
                        // showing, so a second tap does not stack another dialog on top.
                        val alive = df?.dialog?.isShowing == true

                        if (!alive) {
                            // The record is read from the view model's current UI state, which
                            // must be a MagicDetailsState; with no record there is nothing to
                            // play, so an error toast is shown instead.
                            val recV = (host.viewModel().uiState().value as MagicDetailsState).record
                            if (recV != null) {
                                val args = Bundle().apply { putParcelable("params_record", recV) }
                                val videoDialog = MagicVideoDialog().apply { setArguments(args) }
                                // The dialog is kept on the host so the next tap can check whether
                                // it is still showing.
                                host.videoDialog = videoDialog
                                videoDialog.show(host.supportFragmentManager, "MagicVideoDialog")
                            } else {
                                host.showToast(R.string.error, 0)
                            }
                        }
                        // This is logged on every tap, whether a dialog opened, was already
                        // showing or failed for lack of a record.
                        AnalyticsHelper.logEvent("magic_video", null)
                    }

                    R.id.iv_upload -> {
                        // Publishing needs the record id and scale, so a missing record ends in an
                        // error toast.
                        val recV2 = (host.viewModel().uiState().value as MagicDetailsState).record
                        if (recV2 != null) {
                            // Publishing needs every image to have finished loading (state 2)
                            val pending = mAptA.getData().firstOrNull {
                                (it as ServiceImageLoadModel).loadState != 2
                            }
                            if (pending != null) {
                                host.showToast(R.string.magic_work_publish_img_not_load, 0)
                                // This return leaves onItemChildClick entirely, so no publish
                                // dialog opens until every image reports state 2.
                                return
                            }
                            // The first and last images of the list are taken; with a single
                            // image, both refer to the same entry.
                            val infoC = ListUtils.firstElement(mAptA.getData()).imageInfo
                            val urlM  = ListUtils.lastElement(mAptA.getData()).imageInfo
                            val wpi   = MagicWorkPublishInfo(recV2.id, recV2.scale, infoC, urlM)
                            val pArgs = Bundle().apply { putParcelable("publish_info", wpi) }
                            val df2   = MagicWorkPublishDialog()
                            df2.setArguments(pArgs)
                            df2.showDialog(host.supportFragmentManager, "MagicWorkPublishDialog")
                        } else {
                            host.showToast(R.string.error, 0)
                        }
                    }
                }
            }

            // ── Default: image style list ──
            else -> {
                val rlApt    = c as ImageStyleAdapter
                val fr       = d as ArtStyleFragment
                // The item is cast before the view id is checked, so any child click at this
                // position needs an ArtImageStyleModel there.
                val item     = rlApt.getData()[position] as ArtImageStyleModel

                if (view.id == R.id.iv_pin_state) {
                    // Pinning is not applied here; the intent goes to the fragment's view-model
                    // channel, which handles it.
                    fr.viewModel().intents.channel.dispatch(
                        ArtIntent.ImageStylePinnedTopIntent(item)
                    )
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // LISTENER CALLBACK — onItemClick
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Dispatch: 0 is the search results, 1 the image style dialog, 2 the style filter, and any
        // other value the notification list.
        when (b_4) {

            // ── Search result → open WorkDetailActivity ──
            0 -> {
                val rvApt   = c as ArtworkSearchAdapter
                val activity = d as ArtworkSearchActivity
                val chosen  = rvApt.getData()[position] as Artwork
                // The artwork is passed whole, with the id extra set to an explicit null.
                val newIntent = Intent(activity, WorkDetailActivity::class.java)
                    .putExtra("params_artwork", chosen)
                    .putExtra("params_artwork_id", null as java.io.Serializable?)

                // A LinkedHashMap keeps the parameters in the order casepicture_id then firstlist,
                // and firstlist records that the entry came from search.
                val kv   = linkedMapOf<String, Any>()

                kv["casepicture_id"] = chosen.getId().toString()
                val customerEntryPoint = "search"
                kv["firstlist"] = customerEntryPoint
                val pID  = "art_casepicture"

                // The detail activity starts before the event is logged.
                activity.startActivity(newIntent)
                AnalyticsHelper.logEvent(pID, kv)
            }

            // ── Image style dialog selection ──
            1 -> {
                val dialogI = c as ImageStyleDialog
                val rlApt2  = d as ImageStyleAdapter
                // The highlight moves on the dialog's own adapter, while the callback reads the
                // item from d's data at the same position, so those two lists must line up for the
                // shown and reported selections to agree.
                val resolvedDialog = dialogI.mImageStyleAdapter
                resolvedDialog.selectPosition(position)
                dialogI.onStyleSelected?.let { cb -> cb.invoke(
                    rlApt2.getData()[position],
                    position
                ) }
                // dismissAllowingStateLoss closes the dialog even after the host state was saved,
                // where plain dismiss would throw.
                dialogI.dismissAllowingStateLoss()
            }

            // ── Style filter selection ──
            2 -> {
                val stylApt  = c as StyleFilterAdapter
                val stFrag   = d as StyleFilterDialog
                val filter   = stylApt.getData()[position] as StyleFilterItem
                stFrag.viewModel().intents.channel.dispatch(
                    StyleIntent.StyleFilterItemClickAction(filter, position)
                )
            }

            // ── Notification item → route via URL ──
            else -> {
                val notApt  = c as NotificationAdapter
                val notFrag = d as NotificationFragment
                val full    = notApt.getData()[position] as NotificationItem
                val url     = full.notification?.url

                // A null or blank URL makes the tap do nothing; otherwise the parsed URL becomes
                // the data of an implicit intent with the app's router action, and startActivity
                // throws ActivityNotFoundException if no activity declares that action.
                if (url != null && !url.isBlank()) {
                    val uri    = Uri.parse(url)
                    val router = Intent("com.pelnoren.bkfire.club.intent.action.router")
                    router.setData(uri)
                    notFrag.startActivity(router)
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // SDK INIT CALLBACK — onSdkInitialized
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {
        val sdk     = c as AppLovinSdk
        @Suppress("UNCHECKED_CAST")
        val postCb  = d as kotlin.jvm.functions.Function0<Unit>?
        val afProxy = AppsFlyerLib.getInstance()
        // The AppsFlyer UID is preferred, and the device id is used only when that UID is null.
        val token   = afProxy.getAppsFlyerUID(AppContextHolder.context)
            ?: DeviceIdProvider.getDeviceId(AppContextHolder.context)

        sdk.setUserIdentifier(token)
        // The follow-up callback runs only after the identifier is set, and is skipped when d is
        // null.
        postCb?.invoke()
    }
}
