/*
 * Grid adapter with load-more support for a user's published works. A full bind sizes each image
 * from the work's aspect ratio, loads it with Coil and draws a display-state badge plus the
 * selected flag. Partial binds redraw only the badge ("upload_display") or only the selected flag
 * ("select"). Diffing matches works by id and treats a change of display as a content change.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import app.databinding.PublishedWorkBinding
import app.lifecycle2.gone
import app.lifecycle2.visible
import app.util.dpToPx
import app.util.getColor
import app.util.getDrawable
import coil.load
import coil.size.Scale
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.PublishedWork

/**
 * - 所有者的作品 Adapter
 **/
class PublishedWorkAdapter : BaseQuickAdapter<PublishedWork, BaseDataBindingHolder<PublishedWorkBinding>>(R.layout.item_published_work), LoadMoreModule {

  /**
   * -1 means none; assigning it does not notify any row, so callers must send "select" to the old
   * and new rows.
   */
  var selectedPosition = -1

  init {
    setDiffCallback(PublishedWorkDiffCallback())
  }

  override fun convert(holder: BaseDataBindingHolder<PublishedWorkBinding>, item: PublishedWork) {
    val binding = holder.dataBinding ?: return
    binding.setPublishedWork(item)
    // Width is fixed at 165.5dp; height keeps the work's aspect ratio. With a 331px width and a
    // 3:4 scale the height is 331 / 3 * 4 = 441.33, truncated to 441. The 1f makes the division
    // use floats instead of integers. If either side of the scale is 0, the image stays square.
    val width = context.dpToPx(165.5f)
    var height = width
    if (item.scale.width != 0 && item.scale.height != 0) {
      height = (width * 1f / item.scale.width * item.scale.height).toInt()
    }
    binding.ivImg.apply {
      val params = layoutParams.apply { this.height = height }
      layoutParams = params
      layoutParams = layoutParams.apply {
        this.width = params.width
        this.height = params.height
      }
      // The same default drawable covers a missing url, the loading placeholder and a failed load.
      // Scale.FILL fills the sized view.
      load(item.img.url) {
        fallback(R.drawable.ic_art_img_default)
        placeholder(R.drawable.ic_art_img_default)
        error(R.drawable.ic_art_img_default)
        scale(Scale.FILL)
      }
    }
    bindDisplayState(item, binding)
    binding.setSelected(holder.absoluteAdapterPosition == selectedPosition)
  }

  /**
   * An empty payload list means a full bind. Each known payload then redraws only its own part,
   * and unknown payloads are ignored.
   */
  override fun convert(holder: BaseDataBindingHolder<PublishedWorkBinding>, item: PublishedWork, payloads: List<Any>) {
    if (payloads.isEmpty()) {
      super.convert(holder, item, payloads)
    } else {
      for (payload in payloads) {
        if (payload == "upload_display") {
          holder.dataBinding?.let { bindDisplayState(item, it) }
        } else if (payload == "select") {
          holder.dataBinding?.setSelected(holder.absoluteAdapterPosition == selectedPosition)
        }
      }
    }
  }

  /**
   * Picks the badge icon, text and tint from item.display. Values 1 to 4 show the container; any
   * other value hides it. setBounds is needed because setCompoundDrawables draws a drawable only
   * within the bounds it has been given, here 10dp square.
   */
  fun bindDisplayState(item: PublishedWork, binding: PublishedWorkBinding) {
    with(binding) {
    when (item.display) {
      1 -> { // 已上传
      val drawable = tvDisplay.context.getDrawable(R.drawable.ic_artwork_uploaded)
      drawable?.setBounds(
              0,
              0,
              tvDisplay.context.dpToPx(10f),
              tvDisplay.context.dpToPx(10f)
      )
      tvDisplay.setCompoundDrawables(
              drawable,
              null,
              null,
              null
      )
      tvDisplay.setText(R.string.uploaded)
      container.backgroundTintList = ColorStateList.valueOf(container.context.getColor(R.color.color_4a4a61))
      container.visible()
    }
      2 -> { // 审核通过
      val drawable = tvDisplay.context.getDrawable(R.drawable.ic_artwork_approved)
      drawable?.setBounds(
              0,
              0,
              tvDisplay.context.dpToPx(10f),
              tvDisplay.context.dpToPx(10f)
      )
      tvDisplay.setCompoundDrawables(
              drawable,
              null,
              null,
              null
      )
      tvDisplay.setText(R.string.approved)
      container.backgroundTintList = ColorStateList.valueOf(container.context.getColor(R.color.color_09C498))
      container.visible()
    }
      3 -> { // 审核未通过
      // A null or blank rejection reason falls back to the generic rejected string.
      val failedText = if (item.reason.isNullOrBlank()) context.getString(R.string.rejected) else item.reason
      val drawable = tvDisplay.context.getDrawable(R.drawable.ic_artwork_rejected)
      drawable?.setBounds(
              0,
              0,
              tvDisplay.context.dpToPx(10f),
              tvDisplay.context.dpToPx(10f)
      )
      tvDisplay.setCompoundDrawables(
              drawable,
              null,
              null,
              null
      )
      tvDisplay.setText(failedText)
      container.backgroundTintList = ColorStateList.valueOf(container.context.getColor(R.color.color_EE0064))
      container.visible()
    }
      4 -> { // 删除
      // A deleted work reuses the rejected icon and tint, and only the text differs.
      val drawable = tvDisplay.context.getDrawable(R.drawable.ic_artwork_rejected)
      drawable?.setBounds(
              0,
              0,
              tvDisplay.context.dpToPx(10f),
              tvDisplay.context.dpToPx(10f)
      )
      tvDisplay.setCompoundDrawables(
              drawable,
              null,
              null,
              null
      )
      tvDisplay.setText(R.string.deleted)
      container.backgroundTintList = ColorStateList.valueOf(container.context.getColor(R.color.color_EE0064))
      container.visible()
    }
      else -> container.gone()
    }
    }
  }

  class PublishedWorkDiffCallback : DiffUtil.ItemCallback<PublishedWork>() {

    override fun areItemsTheSame(oldItem: PublishedWork, newItem: PublishedWork): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PublishedWork, newItem: PublishedWork): Boolean {
      // Only id and display are compared, so other field changes in a work do not cause a rebind.
      return oldItem.id == newItem.id && oldItem.display == newItem.display
    }

  }

}
