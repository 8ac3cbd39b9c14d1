/*
 * Binds ChooseImageEntity items into cells of an image picker, loading either a bundled drawable
 * or the entry's own path with Coil and the same placeholder and error drawables in every branch.
 * The diff callback uses type plus path both to match entries and to compare their contents.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.AvatarBinding
import app.entity.ChooseImageEntity

class ChooseImageAdapter :
    BaseQuickAdapter<ChooseImageEntity, BaseDataBindingHolder<AvatarBinding>>(R.layout.item_choose_image) {

    init {
        // Updates are diffed through ChooseImageDiffCallback below.
        setDiffCallback(ChooseImageDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<AvatarBinding>, item: ChooseImageEntity) {
        // Type -2 and -1 are fixed entries that show bundled drawables with the words Album and
        // Camera. Any other type loads its own path and has no word.
        holder.setText(R.id.tv_choose_image_label, when (item.type) {
            -2 -> context.getString(R.string.choose_image_album)
            -1 -> context.getString(R.string.choose_image_camera)
            else -> null
        })
        // The label was set above, and this second switch on the same type only picks the image
        // source.
        when (item.type) {
            // Album entry
            -2 -> {
                val binding = holder.dataBinding
                // A null binding or avatar view skips the load.
                binding?.avatarView?.let { view ->
                    view.load(R.drawable.img_choose_image_album) {
                        placeholder(R.drawable.choose_image_place_holder)
                        error(R.drawable.choose_image_error)
                    }
                }
            }

            // Camera entry
            -1 -> {
                val binding = holder.dataBinding
                binding?.avatarView?.let { view ->
                    view.load(R.drawable.img_choose_image_camera) {
                        placeholder(R.drawable.choose_image_place_holder)
                        error(R.drawable.choose_image_error)
                    }
                }
            }

            else -> {
                val binding = holder.dataBinding
                binding?.avatarView?.let { view ->
                    view.load(item.path) {
                        placeholder(R.drawable.choose_image_place_holder)
                        error(R.drawable.choose_image_error)
                    }
                }
            }
        }
    }

    class ChooseImageDiffCallback : DiffUtil.ItemCallback<ChooseImageEntity>() {
        override fun areItemsTheSame(oldItem: ChooseImageEntity, newItem: ChooseImageEntity): Boolean {
            // Entries that differ in type or path are treated as different items, so DiffUtil
            // removes the old one and inserts the new one.
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: ChooseImageEntity, newItem: ChooseImageEntity): Boolean {
            // This runs only after areItemsTheSame has returned true for the same check, so it
            // always returns true and matched entries are never rebound.
            return isSameItem(oldItem, newItem)
        }

        companion object {
            fun isSameItem(
                oldChooseImage: ChooseImageEntity,
                newChooseImage: ChooseImageEntity
            ): Boolean {
                // Two entries of type -1 with equal paths match. Entries with the same path but
                // types -2 and 0 do not.
                return oldChooseImage.type == newChooseImage.type && oldChooseImage.path == newChooseImage.path
            }
        }
    }
}
