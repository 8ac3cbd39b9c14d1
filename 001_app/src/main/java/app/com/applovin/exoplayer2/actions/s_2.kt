/*
 * Combines three callback roles in one class: an upload retry step, an event fan-out call and list
 * item clicks. In the first two, b_4 is a plain number; for clicks it selects the screen. The
 * constructor fixes c and d, and each override casts them to the types its branch needs, so a
 * holder is only valid for the interface and code it was created for. Item-click branches find the
 * tapped entry by adapter position i in the adapter's data list. They then dispatch a view-model
 * action, open a detail screen with an analytics event, or put a VIP choice behind a subscribe
 * dialog.
 */
package com.applovin.exoplayer2.actions

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.databinding.ChooseImageBinding

import com.applovin.exoplayer2.ab_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import com.github.xs93.crop.image.CropImageView

import transport.TransportTarget

import java.util.LinkedHashMap

import app.analytics.AnalyticsHelper

import upload.Uploader

import app.flow2.MagicRetouchClearFunction

import adapter.ArtStyleAdapter
import app.ui.adapter.ArtworkAdapter
import app.ui.adapter.DiscoverTabAdapter
import adapter.ImageRatioAdapter

import dialog.SubscribeDialog

import pages.ArtRoomFragment
import pages.CreatorArtworkFragment
import pages.DiscoverFragment
import app.ui.fragment.LikeHistoryFragment

import action.ArtRoomAction
import app.ui.model.DiscoverAction
import app.ui.model.ImageEditAction

import app.util.showDialog

import sync.SyncGuard

import user.UserManager

/**
 * Shared callback holder; [b_4] selects which captured callback runs for [c] and [d].
 */
class s_2(
    val b_4: Int,
    val c: Any?,
    val d: Any?
) : com.applovin.exoplayer2.l.p.a_2, SyncGuard.CriticalSection, OnItemClickListener {
    /**
     * Schedules the transport target again with b_4 + 1 as the attempt, so a holder built with b_4
     * = 2 schedules attempt 3.
     */
    override fun execute(): Any? {
        val uploader = c as Uploader
        val target = d as TransportTarget
        val attempt = b_4 + 1
        uploader.scheduler.schedule(target, attempt)
        return null
    }


    /**
     * b_4 is passed through unchanged as the third argument here rather than choosing a branch.
     */
    override fun invoke(listener: Any?) {
        a_2.e0(c as b.a_2, d as ab_2, b_4, listener as b)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (b_4) {
            0 -> {
                val ratioAdapter = c as ImageRatioAdapter
                val activity = d as MagicRetouchChooseImageActivity
                val ratio = ratioAdapter.data[i] as ImageRatio
                // VIP-only ratios ask non-VIP users to subscribe instead of applying the ratio.
                if (!UserManager.isVip() && ratio.vip) {
                    // Keeps dialogs from stacking: if the subscribe dialog stored earlier is still
                    // showing, the tap is ignored and no new one is created.
                    val current: DialogFragment? = activity.subscribeDialog
                    if (current != null && current.dialog != null) {
                        val dialog: Dialog? = current.dialog
                        if (dialog != null && dialog.isShowing) {
                            return
                        }
                    }
                    // The new dialog is stored on the activity so the check above can find it on
                    // the next tap.
                    val subscribeDialog = SubscribeDialog.newInstance(213)
                    subscribeDialog.listener = MagicRetouchClearFunction(activity)
                    activity.subscribeDialog = subscribeDialog
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    subscribeDialog.showDialog(supportFragmentManager, "SubscribeDialog")
                } else {
                    // Parses ratios such as "3:4" into width 3 and height 4 for the crop view. A
                    // string that does not split into exactly two parts is not applied. A
                    // non-numeric part throws, and the exception is only printed.
                    try {
                        val list = ratio.ratio.split(":")
                        if (list.size == 2) {
                            val width = list[0].toFloat()
                            val height = list[1].toFloat()
                            val cropImageView: CropImageView = (activity.binding() as ChooseImageBinding).cropImageView
                            cropImageView.k = width
                            cropImageView.l = height
                            cropImageView.d()
                            cropImageView.invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The selection is dispatched even when parsing failed or was skipped, so the
                    // view model still receives position i.
                    activity.viewModel().intents.dispatcher.dispatch(ImageEditAction.SelectRatio(i))
                }
            }
            1 -> {
                val styleAdapter = c as ArtStyleAdapter
                val fragment = d as ArtRoomFragment
                val model = styleAdapter.data[i] as ArtImageStyleModel
                fragment.viewModel().intents.dispatcher.dispatch(ArtRoomAction.SelectStyle(model, i))
            }
            // Opens the tapped artwork and logs its id with firstlist set to "creator"; the final
            // branch does the same with "like".
            2 -> {
                val artworkAdapter = c as ArtworkAdapter
                val fragment: Fragment = d as CreatorArtworkFragment
                val artwork = artworkAdapter.data[i] as Artwork
                val requireContext: Context = fragment.requireContext()
                WorkDetailActivity.start(requireContext, artworkAdapter.data[i] as Artwork)
                AnalyticsHelper.logEvent("art_casepicture", LinkedHashMap<String, String>().apply {
                    put("casepicture_id", artwork.id.toString())
                    put("firstlist", "creator")
                })
            }
            3 -> {
                val fragment = c as DiscoverFragment
                val tabAdapter = d as DiscoverTabAdapter
                fragment.viewModel().intents.dispatcher.dispatch(DiscoverAction.SelectTab(i))
                val tab = tabAdapter.data[i] as DiscoverTab
                androidx.activity.result.c_2.m("list", tab.name, "casepicture_changelist")
            }
            else -> {
                // Every code above 3 falls here, so c must be an ArtworkAdapter and d a
                // LikeHistoryFragment.
                val artworkAdapter = c as ArtworkAdapter
                val likeFragment: Fragment = d as LikeHistoryFragment
                val artwork = artworkAdapter.data[i] as Artwork
                val requireContext: Context = likeFragment.requireContext()
                WorkDetailActivity.start(requireContext, artwork)
                AnalyticsHelper.logEvent("art_casepicture", LinkedHashMap<String, String>().apply {
                    put("casepicture_id", artwork.id.toString())
                    put("firstlist", "like")
                })
            }
        }



    }
}
