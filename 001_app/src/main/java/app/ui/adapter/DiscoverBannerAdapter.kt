package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.BannerItemBinding
import banner.BannerHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner
import com.zhpan.bannerview.a_2

class DiscoverBannerAdapter : a_2<DiscoverBanner>() {
    
    inner class BannerViewHolder(val binding: BannerItemBinding) : BannerHolder<DiscoverBanner>(binding.root)
    
    override fun a(
        holder: BannerHolder<DiscoverBanner>?, data: DiscoverBanner?, position: Int
    ) {
        /**
         * Only BannerViewHolder carries a binding, so other holders are left untouched. A null
         * item clears the banner.
         */
        if (holder is BannerViewHolder) {
            holder.binding.banner = data
        }
    }
    
    override fun c(): Int {
        return R.layout.item_discover_banner
    }
    
    
    override fun b(itemView: View, parent: ViewGroup): BannerHolder<DiscoverBanner> {
        val binding = DataBindingUtil.bind<BannerItemBinding>(itemView)
        // A null binding fails here immediately instead of later during binding.
        return BannerViewHolder(binding ?: throw NullPointerException("binding is null"))
    }
}
