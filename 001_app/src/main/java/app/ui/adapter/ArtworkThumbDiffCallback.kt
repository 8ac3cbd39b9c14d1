package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.ArtworkImgModel

/**
 * Treats two artwork items as the same row when their image paths match. A row counts as unchanged
 * only when path, load state and load progress all match, so a change in progress alone triggers a
 * rebind.
 */
class ArtworkThumbDiffCallback : DiffUtil.ItemCallback<ArtworkImgModel>() {
    override fun areItemsTheSame(oldItem: ArtworkImgModel, newItem: ArtworkImgModel): Boolean {
        return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path
    }

    override fun areContentsTheSame(oldItem: ArtworkImgModel, newItem: ArtworkImgModel): Boolean {
        return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path &&
                oldItem.loadState == newItem.loadState &&
                oldItem.loadProgress == newItem.loadProgress
    }
}
