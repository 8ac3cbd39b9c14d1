package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.BannerItemBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DiscoverBannerAdapter : BaseBannerAdapter<DiscoverBanner>() {
    
    inner class BannerViewHolder(val binding: BannerItemBinding) : BaseViewHolder<DiscoverBanner>(binding.root)
    
    override fun bindData(
        holder: BaseViewHolder<DiscoverBanner>?, data: DiscoverBanner?, position: Int, pageSize: Int
    ) {
        /**
         * Only BannerViewHolder carries a binding; any other holder is left unbound. data may be
         * null and is passed through as is.
         */
        if (holder is BannerViewHolder) {
            holder.binding.setBanner(data)
        }
    }
    
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_discover_banner
    }
    
    
    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<DiscoverBanner> {
        val binding = DataBindingUtil.bind<BannerItemBinding>(itemView)
        // bind returns null when the view has no data-binding layout, and that is turned into an
        // immediate crash here.
        return BannerViewHolder(binding ?: throw NullPointerException("binding is null"))
    }
}
