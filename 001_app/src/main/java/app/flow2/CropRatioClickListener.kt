package app.flow2

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity
import app.databinding.CropImageBinding
import app.storage.UserSession

class CropRatioClickListener(
    private val activity: CropImageActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val imageRatio = activity.mScaleAdapter.data[position]
        // Non-VIP users tapping a VIP ratio get the subscribe dialog, and the return leaves the
        // selection and the crop view unchanged.
        if (!UserSession.isVip && imageRatio.vip) {
            activity.showSubscribeDialog()
            return
        }
        activity.mScaleAdapter.setSelectedPosition(position)
        activity.selectedScale = position
        try {
            // Ratio text must be "x:y". For example, "16:9" sets the crop frame to 16 by 9. Any other shape
            // changes only the selection, and non-numeric parts throw and are caught below.
            val split = imageRatio.ratio.split(":")
            if (split.size == 2) {
                val x = split[0].toFloat()
                val y = split[1].toFloat()
                // Apply the new aspect ratio to the crop view and redraw it
                val cropImage = (activity.binding as CropImageBinding).cropImage
                cropImage.setCropRatio(x, y)
                cropImage.invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
