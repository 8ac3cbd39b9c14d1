/*
 * Shows a recorded magic video in a bottom sheet dialog, looping it on a SurfaceView through
 * MediaPlayer, with a share menu underneath. The MagicRecord comes from the fragment arguments in
 * onAttach, and once the views are ready the view model is asked to start converting it. After
 * that, uiState streams drive the menu list, the loading indicator and playback. The surface
 * lifecycle owns the player: it is built or reset in surfaceCreated using the video path in the
 * current uiState, and released in surfaceDestroyed. onPause and onResume share the wasPlaying
 * flag so playback restarts only when it was running before.
 */
package app.ui.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.binding2.BindingFragment
import app.databinding.PagBinding
import app.flow2.ItemClickDispatcher
import androidx.core.os.BundleCompat
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.show
import logging.Logger
import app.ui.adapter.VideoShareAdapter
import app.ui.model.MagicRecordUiAction
import app.viewmodel.MagicVideoViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import kotlinx.coroutines.flow.map
import java.lang.Exception

class MagicVideoDialog : BindingFragment<PagBinding>(R.layout.dialog_magic_video), SurfaceHolder.Callback,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {

    companion object {
        /**
         * A zero width or height from onVideoSizeChanged means the video size is not yet known, so
         * no resize happens.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null if the "params_record" argument is missing, and onViewsReady then shows an error
     * and dismisses.
     */
    private var record: MagicRecord? = null

    /**
     * Assigned in initViews, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMenuAdapter: VideoShareAdapter

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed, so every use goes through a safe
     * call.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set by onPause only when the player is actually playing, and cleared by onResume once it
     * restarts playback.
     */
    private var wasPlaying: Boolean = false
    /** The Facebook share dialog; ItemClickDispatcher shows the video with it. */
    lateinit var mShareDialog: ShareDialog

    override fun getThemeResId(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    val viewModel: MagicVideoViewModel by viewModels()
    private val listener = Listener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        record = arguments?.let { BundleCompat.getParcelable(it, "params_record", MagicRecord::class.java) }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        mMenuAdapter = VideoShareAdapter()
        mMenuAdapter.setOnItemClickListener(ItemClickDispatcher(mMenuAdapter, this, 1))
        binding.recyclerView.adapter = mMenuAdapter

        // Places the surface above the dialog window so the video is not hidden behind the
        // window's own content.
        binding.surfaceView.setZOrderOnTop(true)
        // This callback is what creates, prepares and releases the MediaPlayer.
        binding.surfaceView.holder.addCallback(this)

        binding.setClickHandler(listener)

        val shareDialog = ShareDialog(this)
        mShareDialog = shareDialog
        val shareCallbackManager = CallbackManager.Factory.create()
        val shareCallback = object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                Logger.d("Facebook Success")
            }

            override fun onCancel() {
                Logger.d("Facebook onCancel")
            }

            override fun onError(error: FacebookException) {
                Logger.d("Facebook onError")
                showMessageRes(R.string.share_error, 0)
            }
        }

        shareDialog.registerCallback(shareCallbackManager, shareCallback)
    }

    override fun onViewsReady() {
        // The local copy lets the mutable property be smart-cast to non-null below.
        val record = record
        if (record == null) {
            showMessageRes(R.string.error, 0)
            dismissAllowingStateLoss()
            return
        }
        viewModel.eventHandler.value.handle(MagicRecordUiAction.StartCovertVideoUiAction(record))
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        // Each mapped flow passes a whole uiState through and hands one slice to its observer.
        observeFragmentFlow(viewModel.uiState.map { it.menuList }, MagicVideoMenuListUpdate(this))
        observeFragmentFlow(viewModel.uiState.map { it.videoUiState.videoLoading }, MagicVideoLoadingObserver(this))
        observeFragmentFlow(viewModel.uiState.map { it.videoUiState.videoPlay }) { applyPlayback(it) }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A player that is still alive is reused rather than replaced.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setOnPreparedListener(this)
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.setOnVideoSizeChangedListener(this)
            mediaPlayer?.isLooping = true
        }
        mediaPlayer?.let {
            // reset returns a reused player to the idle state, because setDataSource is only valid
            // from idle.
            it.reset()
            it.setDisplay(holder)

            val videoUrl = viewModel.uiState.value.videoUiState.videoPath
            // With a blank path nothing is prepared, and the surface stays empty until a later
            // surfaceCreated finds a path.
            if (!videoUrl.isNullOrBlank()) {
                binding.surfaceView.show()
                try {
                    it.setDataSource(videoUrl)
                    // Preparation runs asynchronously, and onPrepared starts playback when it is
                    // done.
                    it.prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessageRes(R.string.error, 0)
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * The player is stopped only when it is playing, then released; clearing the field makes the
     * next surfaceCreated build a new one.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        mediaPlayer = null
    }

    override fun onCompletion(p0: MediaPlayer?) {
        // Restarts the same player after completion, in addition to isLooping.
        p0?.start()
    }

    override fun onPrepared(p0: MediaPlayer?) {
        mediaPlayer?.start()
    }

    override fun onVideoSizeChanged(p0: MediaPlayer?, width: Int, height: Int) {
        if (width != DEFAULT_VALUE && height != DEFAULT_VALUE) {
            // Resizing happens only while resumed, so a size report that arrives earlier leaves
            // the layout unchanged.
            if (isResumed) {
                var newWidth: Int = binding.surfaceView.width
                var newHeight: Int = binding.surfaceView.height
                // The longer video side keeps the surface's size and the other side is scaled,
                // e.g. a 1080-wide surface with a 1920x1080 video gives height 1080/1920*1080 =
                // 607; a square video keeps both sides.
                if (width > height) {
                    newHeight = (newWidth * 1.0f / width * height).toInt()
                } else if (width < height) {
                    newWidth = (newHeight * 1.0F / height * width).toInt()
                }
                // The cast throws ClassCastException unless the surface sits in a FrameLayout.
                val lp: ViewGroup.LayoutParams = binding.surfaceView.layoutParams
                (lp as FrameLayout.LayoutParams).apply {
                    this.width = newWidth
                    this.height = newHeight
                    binding.surfaceView.layoutParams = this
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disable the window animation while the dialog is paused
        dialog?.window?.setWindowAnimations(-1)
        mediaPlayer?.let {
            if (it.isPlaying) {
                wasPlaying = true
                try {
                    it.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the default window animation on a later message-loop turn rather than during
        // the resume pass itself.
        binding.root.post {
            dialog?.window?.setWindowAnimations(android.R.style.Animation)
        }
        mediaPlayer?.let {
            // Only a player that was playing at pause time is restarted.
            if (wasPlaying) {
                wasPlaying = false
                try {
                    it.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Bound as the layout's click handler in initViews, and exposes the fragment as a plain Java
     * field.
     */
    inner class Listener {
        @JvmField
        val fragment = this@MagicVideoDialog
    }
}
