/*
 * Video state: an optional file path plus flags for loading and for playing.
 */
package app.ui.model

data class VideoUiState(
    val videoPath:String?,
    val videoLoading:Boolean,
    val videoPlay:Boolean
)
