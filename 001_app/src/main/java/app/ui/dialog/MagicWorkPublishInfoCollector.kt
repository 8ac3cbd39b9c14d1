/*
 * Collects MagicWorkPublishUiState for a MagicWorkPublishDialog. Each state is first bound to the
 * dialog's layout, then the firstAvatar image is loaded with Coil according to the state's compare
 * mode.
 */
package app.ui.dialog

import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.CompareMode
import app.ui.model.MagicWorkPublishUiState

class MagicWorkPublishInfoCollector(
    private val dialog: MagicWorkPublishDialog
) : FlowCollector<MagicWorkPublishUiState> {

    override suspend fun emit(value: MagicWorkPublishUiState) {
        dialog.binding.setSettingsItem(value)
        when (value.publishModel) {
            // With null data Coil shows the fallback, so the avatar displays the state's
            // compareBitmap instead of loading a URL.
            CompareMode.Compare -> {
                val avatar = dialog.binding.firstAvatar
                avatar.context.imageLoader
                    .enqueue(
                        ImageRequest.Builder(avatar.context)
                            .data(null)
                            .target(avatar)
                            .fallback(value.compareBitmap)
                            .build()
                    )
            }

            else -> {
                // Other modes load the result image URL, and a null publishInfo or resultImageInfo
                // gives a null URL.
                val avatar = dialog.binding.firstAvatar
                avatar.context.imageLoader.enqueue(
                    ImageRequest.Builder(avatar.context)
                        .data(value.publishInfo?.resultImageInfo?.url)
                        .target(avatar)
                        .build()
                )
            }
        }
    }
}
