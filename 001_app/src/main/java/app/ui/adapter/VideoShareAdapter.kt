/*
 * Lists video share menu entries, binding each model's menuName to the tv_name text and its
 * iconRes drawable resource to the iv_logo image.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnoren.bkfire.club.R
import app.model.VideoShareMenuModel

class VideoShareAdapter : BaseQuickAdapter<VideoShareMenuModel, BaseViewHolder>(
    R.layout.item_video_share
) {

    override fun convert(holder: BaseViewHolder, item: VideoShareMenuModel) {
        holder.setText(R.id.tv_name, item.menuName)
        holder.setImageResource(R.id.iv_logo, item.iconRes)
    }

}
