/*
 * Subclass of AppLovin's MaxRecyclerAdapter, placing native ads among ArtworkAdapter rows. Ad
 * positions are bound by the superclass. Every other position is mapped back to its content index
 * and bound directly on the artwork adapter with payloads, so the payload handling in
 * ArtworkAdapter works through the ad wrapper.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter

/**
 *@Description: 用于信息流广告，装饰 [ArtworkAdapter]
 *
 */
class NativeAdWrapperAdapter<T : RecyclerView.ViewHolder>(
    settings: MaxAdPlacerSettings,
    adapter: ArtworkAdapter,
    activity: FragmentActivity
) : MaxRecyclerAdapter(settings, adapter, activity) {
    
    /**
     * Unchecked cast, kept so binding can go to the artwork adapter with a typed holder.
     */
    val wrappedAdapter: RecyclerView.Adapter<T> = adapter as RecyclerView.Adapter<T>
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (adPlacer.isAdPosition(position)) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // List positions count ad slots, so they must be converted to the artwork index before
            // indexing the wrapped data.
            val contentPosition = adPlacer.getOriginalPosition(position)
            wrappedAdapter.onBindViewHolder(holder as T, contentPosition, payloads)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Only ad holders get these margins; artwork rows keep their own layout.
        if (holder is MaxAdRecyclerViewHolder) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            val context = holder.itemView.context
            layoutParams.bottomMargin = context.dpToPx(8f)
            layoutParams.marginStart = context.dpToPx(6f)
            layoutParams.marginEnd = context.dpToPx(6f)
        }
        return holder
    }
    
}
