/*
 * Shows image aspect ratio options, each with a preview box sized to its ratio, and marks one
 * option as selected. convert parses the "W:H" ratio string and shrinks one side of a 43dp square
 * so the box keeps that ratio. setSelectedPosition moves the selection and notifies the old and
 * new rows with "payload_selected". The payload convert handles that payload by updating only the
 * selected flag and ignores any other payload.
 */
package app.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import app.databinding.ImageRatioBinding2
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import app.util.dpToPx

class CropAspectRatioAdapter : BaseQuickAdapter<ImageRatio, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_crop_aspect_ratio) {
    private var selectedPosition = 0 // 默认选择

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ImageRatio) {
        val dataBindingHolder = holder

        (dataBindingHolder.dataBinding as ImageRatioBinding2?)?.let {
            it.setSelected(dataBindingHolder.absoluteAdapterPosition == selectedPosition)
            it.setRatio(item)

            // item.ratio must be two integers joined by ':', the first being the width part and
            // the second the height part.
            val strArray = item.ratio.split(":")
            val wScale = strArray[0].toInt()
            val hScale = strArray[1].toInt()

            var imageSize = context.dpToPx(43F)

            var imageW = imageSize
            var imageH = imageSize

            // The longer side keeps the full size and the shorter one is scaled, and float
            // division keeps a ratio like 9/16 from becoming 0. For 16:9 with a size of 129 px,
            // imageH = (9 / 16f * 129).toInt() = 72. Equal parts leave a square.
            when {
                wScale > hScale -> imageH = (hScale / wScale.toFloat() * imageW).toInt()
                wScale < hScale -> imageW = (wScale / hScale.toFloat() * imageH).toInt()
            }

            val layoutParams = it.checkImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = imageW
            layoutParams.height = imageH
            it.checkImage.layoutParams = layoutParams
        }
    }

    fun setSelectedPosition(position: Int) {
        if (position in 0 until data.size) {
            val oldPosition = selectedPosition
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition, "payload_selected")
            }
            selectedPosition = position
            notifyItemChanged(position, "payload_selected")
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ImageRatio, payloads: List<Any>) {
        val dataBindingHolder = holder
        if (payloads.isEmpty()) {
            super.convert(dataBindingHolder, item, payloads)
            return
        }

        payloads.forEach {
            when (it) {
                "payload_selected" -> {
                    (dataBindingHolder.dataBinding as ImageRatioBinding2?)?.let { binding ->
                        val position = dataBindingHolder.absoluteAdapterPosition
                        binding.setSelected(position == selectedPosition)
                    }
                }
                else ->{}
            }
        }
    }

}
