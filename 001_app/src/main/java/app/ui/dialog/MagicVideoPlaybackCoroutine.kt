/*
 * Starts or tears down looping video playback on MagicVideoDialog, depending on the flag. With
 * true it creates the MediaPlayer once, wires it to the dialog's listeners, shows the surface and
 * prepares the view model's video path asynchronously. With false it stops and releases the
 * player.
 */
package app.ui.dialog

import android.media.MediaPlayer
import app.lifecycle2.show
import com.pelnoren.bkfire.club.R

internal fun MagicVideoDialog.applyPlayback(mediaPlayerExists: Boolean) {
    if (mediaPlayerExists) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                setOnPreparedListener(this@applyPlayback)
                setOnCompletionListener(this@applyPlayback)
                setOnVideoSizeChangedListener(this@applyPlayback)
                isLooping = true
            }
        }
        binding.surfaceView.show()
        val videoUri = viewModel.uiState.value.videoUiState.videoPath
        // For a null or blank path the player exists and the surface is shown, but nothing is
        // prepared.
        if (videoUri.isNullOrBlank()) return
        try {
            mediaPlayer?.apply {
                setDataSource(videoUri)
                prepareAsync()
            }
        } catch (e: Exception) {
            // Failures are logged and reported; playback does not start.
            e.printStackTrace()
            showMessageRes(R.string.error, 0)
        }
    } else {
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        // Clearing the field lets the next true call build a fresh player.
        mediaPlayer = null
    }
}
