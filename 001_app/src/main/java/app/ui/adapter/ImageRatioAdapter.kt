/*
 * Lists image aspect ratios. Each row draws a preview box scaled to its "w:h" string and adjusts
 * its margins for VIP entries. The row at selectedPosition is shown as checked. A
 * "payload_selected" payload re-evaluates only the checked flag, so moving the selection does not
 * redo the sizing work.
 */
package app.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageRatioBinding
import app.util.dpToPx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ImageRatio

class ImageRatioAdapter: BaseQuickAdapter<ImageRatio, BaseDataBindingHolder<ImageRatioBinding>>(R.layout.item_image_aspect_ratio) {
    /**
     * Adapter position of the checked row; changing it only affects rows that are rebound
     * afterwards.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseDataBindingHolder<ImageRatioBinding>, item: ImageRatio) {
        holder.dataBinding?.run {
            this.setChecked(holder.absoluteAdapterPosition == selectedPosition)
            this.setRatio(item)

            // Fit the preview box to the "w:h" ratio inside a 20dp square
            val (wStr, hStr) = item.ratio.split(":")
            val wInt = wStr.toInt()
            val hInt = hStr.toInt()
            // Both sides start at 20dp. The longer side keeps that length and the shorter side is
            // scaled by the ratio.
            var wVal = context.dpToPx(20f)
            var hVal = context.dpToPx(20f)
            if (wInt > hInt) {
                // Example at 3x density, where 20dp is 60px: "16:9" gives a height of 9/16*60 =
                // 33.75, which truncates to 33, while the width stays 60.
                hVal = (hInt.toFloat() * 1.0f / wInt * wVal).toInt()
            } else if (wInt < hInt) {
                // Example: "3:4" at 60px gives a width of 3/4*60 = 45, while the height stays 60.
                wVal = (wInt.toFloat() * 1.0f / hInt * hVal).toInt()
            } else {
                // For a square ratio, both sides shrink by 4dp, giving 48x48px at 3x density.
                wVal -= context.dpToPx(4f)
                hVal -= context.dpToPx(4f)
            }

            this.checkableImage.apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.width = wVal
                params.height = hVal
                this.layoutParams = params
            }

            this.spacer.apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                // VIP rows get 2dp less start margin on both the spacer and the label than regular
                // rows (10dp versus 12dp, and 4dp versus 6dp).
                if (item.vip) {
                    params.marginStart = context.dpToPx(10f)
                } else {
                    params.marginStart = context.dpToPx(12f)
                }
                this.layoutParams = params
            }

            this.label.apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                if (item.vip) {
                    params.marginStart = context.dpToPx(4f)
                } else {
                    params.marginStart = context.dpToPx(6f)
                }
                this.layoutParams = params
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ImageRatioBinding>,
        item: ImageRatio,
        payloads: List<Any>
    ) {
        payloads.run {
            if (this.isEmpty()) {
                super.convert(holder, item, payloads)
            } else {
                // Only "payload_selected" is handled. Other non-empty payloads leave the row
                // unchanged rather than forcing a full bind.
                for (payload in payloads) {
                    when (payload) {
                        "payload_selected" -> {
                            holder.dataBinding?.setChecked(holder.absoluteAdapterPosition == selectedPosition)
                        }
                    }
                }
            }
        }
    }
}
