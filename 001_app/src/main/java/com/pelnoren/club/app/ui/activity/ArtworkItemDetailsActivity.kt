/*
 * Shows artworks as a swipeable pager and returns the page the user left on to the caller. The
 * list travels through a shared cache map under "artwork_list": the launcher object fills it
 * before starting the activity, and finishWithPosition removes it. The start position and a flag
 * travel as intent extras. The view model gets Init from onAfterCreate and like events from the
 * adapter and the event bus. Its state drives the adapter data and the current page, while its
 * Finish event, the back press and the report-success event all end through finishWithPosition.
 */
package com.pelnoren.club.app.ui.activity

import adapters.ArtworkListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import cache.IntentDataCache
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.entity.Artwork
import com.pelnoren.club.app.ui.viewmodel.ArtworkItemDetailsViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import databinding.ActivityArtworkItemDetailsBinding
import dialog.LoadingDialogHelper
import eventbus.EventBus
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.map
import state.ArtworkItemDetailsEvent
import state.ArtworkItemDetailsState
import util.WindowUtils
import util.collectData
import util.collectUiEvent

class ArtworkItemDetailsActivity :
    BaseVbVmActivity<ActivityArtworkItemDetailsBinding, ArtworkItemDetailsViewModel>(R.layout.activity_artwork_item_details) {

    private val loadingHelper = LoadingDialogHelper()
    private val pageChangeCallback = PageChangeCallback()
    private var cancelLikeFinish = false
    private val artworkAdapter = ArtworkListAdapter()

    override fun onAfterCreate() {
        // The artwork list is handed over through a weak-reference cache instead of the intent
        val cached = IntentDataCache.dataMap["artwork_list"]?.get()
        val artworks: List<Artwork> =
            if (cached is List<*> && cached.isNotEmpty() && cached[0] is Artwork) {
                @Suppress("UNCHECKED_CAST")
                cached as List<Artwork>
            } else {
                emptyList()
            }
        // Falls back to -1 when the extra is missing. The view model receives that value
        // unchanged.
        val position = intent.getIntExtra("artwork_position", -1)
        viewModel.sendUiIntent(ArtworkItemDetailsEvent.Init(artworks, position))
    }

    override fun initObserver(arguments: Bundle?) {
        super.initObserver(arguments)
        collectUiEvent(viewModel.uiEventFlow, action = { event ->
            when (event) {
                ArtworkItemDetailsState.Finish -> finishWithPosition()
                else -> Unit
            }
        })

        // Each emitted list replaces the adapter data through a diff, and the tab layout's e()
        // runs after every such change.
        collectData(viewModel.uiState.map { it.artworks }, action = { artworkList ->
            artworkAdapter.setDiffNewData(artworkList.toMutableList())
            binding.tabLayout.e()
        })

        // false turns off the scroll animation, so the pager jumps straight to the index.
        collectData(viewModel.uiState.map { it.position }, action = { index ->
            binding.viewPager.setCurrentItem(index, false)
        })

        // Like changes posted elsewhere are forwarded to the view model, which keeps the shown
        // items in step.
        EventBus.observeEvent<Artwork>("event_artwork_item_like_state_change", this) {
            viewModel.sendUiIntent(ArtworkItemDetailsEvent.LikeStateChanged(it))
        }

        // The Long payload is ignored, so any successful report closes the page with the current
        // position.
        EventBus.observeEvent<Long>("event_artwork_item_report_success", this) {
            finishWithPosition()
        }
    }

    override fun initView() {
        WindowUtils.applySystemBarStyle(window, true)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.color_4a4a61)
        loadingHelper.bind(supportFragmentManager, this)
        // Read from the intent and defaults to false when the extra is absent.
        cancelLikeFinish = intent.getBooleanExtra("artwork_cancel_like_finish", false)
        binding.events = events
        binding.pageChangeCallback = pageChangeCallback
        binding.viewPager.apply {
            // Pages beyond the visible one are kept created, up to a limit of 3.
            offscreenPageLimit = 3
            // Only clicks on iv_like are handled. They send the item at the clicked adapter
            // position.
            artworkAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_like -> {
                        viewModel.sendUiIntent(
                            ArtworkItemDetailsEvent.OnLikeClick(
                                artworkAdapter.getItem(
                                    position
                                )
                            )
                        )
                    }
                }
            }
            adapter = artworkAdapter
        }
        binding.tabLayout.b(binding.viewPager, ri.d())
        // Replacing the default back handling guarantees the result carries the position before
        // the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithPosition()
            }
        })
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            loadingHelper.show()
        } else {
            loadingHelper.dismiss()
        }
    }

    private fun finishWithPosition() {
        // Clearing the entry keeps a later launch from reading this list if the cache has not been
        // refilled.
        IntentDataCache.dataMap.remove("artwork_list")
        setResult(Activity.RESULT_OK, Intent().apply {
            // currentItem is read at finish time, so swiping from page 2 to page 5 returns 5.
            putExtra("params_finish_position", binding.viewPager.currentItem)
        })
        finish()
    }

    inner class PageChangeCallback

    object ArtworkDetailsLauncher {
        fun start(
            context: Context,
            artworks: List<Artwork>,
            position: Int,
            cancelLikeFinish: Boolean,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, ArtworkItemDetailsActivity::class.java)
                .putExtra("artwork_position", position)
                .putExtra("artwork_cancel_like_finish", cancelLikeFinish)
            // Only a weak reference is stored, so the caller must keep the list reachable until
            // onAfterCreate reads it.
            IntentDataCache.dataMap["artwork_list"] = WeakReference<Any>(artworks)
            launcher.launch(intent)
        }
    }
}
