/*
 * Identifies service image rows by serviceImageInfo.path and treats a row as changed whenever its
 * load state or progress differs. A list submitted with only a new progress value therefore
 * rebinds just that row.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

class ServiceImageDiffCallback : DiffUtil.ItemCallback<ServiceImageLoadModel>() {
    override fun areItemsTheSame(oldItem: ServiceImageLoadModel, newItem: ServiceImageLoadModel): Boolean {
        return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path
    }

    override fun areContentsTheSame(oldItem: ServiceImageLoadModel, newItem: ServiceImageLoadModel): Boolean {
        return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path &&
                oldItem.loadState == newItem.loadState &&
                oldItem.loadProgress == newItem.loadProgress
    }
}
