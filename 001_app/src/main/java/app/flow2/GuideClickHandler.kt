/*
 * A single click listener whose action is chosen by type; target and data are cast inside each
 * branch. A caller must therefore pass the pair of types that branch expects, or the cast throws
 * ClassCastException. Types 0 to 2 handle the notice, overlay and art room guide screens; every
 * other value is treated as a banner page click.
 */
package app.flow2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MaskedImageBinding as HighLightImageBinding
import app.databinding.HighLightPagBinding
import app.databinding.NoticeBinding
import app.storage.AppConfig2
import app.ui.fragment.ArtRoomFragment
import com.pelnoren.bkfire.club.app.ui.activity.NoticeActivity
import com.zhpan.bannerview.utils.BannerUtils

class GuideClickHandler(private val type: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as NoticeActivity
                data as NoticeBinding
                target.binding.setUnread(true)
                data.pager.setCurrentItem(0, false)
            }
            // Dismisses the overlay from its parent and clears the stored guideShown flag.
            1 -> {
                target as ViewGroup
                data as HighLightPagBinding
                target.removeView(data.root)
                AppConfig2.guideShown = false
            }
            2 -> {
                target as ArtRoomFragment
                data as HighLightImageBinding
                (target.requireActivity().window.decorView as ViewGroup).removeView(data.root)
                target.binding.scrollView.translationY = 0f
                target.binding.cardContainer.post { target.showGuideCreate(target.binding.cardContainer) }
            }
            else -> {
                target as com.zhpan.bannerview.BaseBannerAdapter<*>
                data as RecyclerView.ViewHolder
                val position = data.adapterPosition
                val proxy = target.pageClickListener
                // adapterPosition is NO_POSITION while the holder is detached, so such clicks are
                // dropped.
                if (proxy != null && position != RecyclerView.NO_POSITION) {
                    // The listener gets the mapped index.
                    val realPosition: Int = BannerUtils.getRealPosition(position, target.data.size)
                    proxy.onPageClick(data.itemView, realPosition)
                }
            }
        }
    }
}
