// Stand-in for AppLovin's com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter (AppLovin MAX
// SDK; ads are plain stand-ins here). Wraps the app's adapter and, once loadAds is called, puts a plain
// placeholder native ad at the positions its MaxAdPlacer picks; every other position is the wrapped
// adapter's item. Only the members the app calls, and the adapter callbacks it forwards.
package com.applovin.mediation.nativeAds.adPlacer;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MaxRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MaxAdPlacer.Listener {
    private static final int AD_VIEW_TYPE = -0x4D4158;

    public static class MaxAdRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup containerView;

        public MaxAdRecyclerViewHolder(@NonNull FrameLayout itemView) {
            super(itemView);
            containerView = itemView;
        }

        public ViewGroup getContainerView() {
            return containerView;
        }
    }

    private final MaxAdPlacer adPlacer;
    private final RecyclerView.Adapter originalAdapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };
    private MaxAdPlacer.Listener listener;

    public MaxRecyclerAdapter(MaxAdPlacerSettings settings, RecyclerView.Adapter originalAdapter, Activity activity) {
        this.originalAdapter = originalAdapter;
        this.adPlacer = new MaxAdPlacer(settings, activity);
        adPlacer.setListener(this);
        originalAdapter.registerAdapterDataObserver(observer);
    }

    public MaxAdPlacer getAdPlacer() {
        return adPlacer;
    }

    public void setListener(MaxAdPlacer.Listener listener) {
        this.listener = listener;
    }

    /** The ads load at once: the list shows them from now on. */
    public void loadAds() {
        // The placer marks every ad position among the items present now and calls onAdLoaded for
        // each before this returns. The SDK instead fetches native ads over the network and
        // reports each position later, so here the ad rows appear at once.
        adPlacer.loadAds(originalAdapter.getItemCount());
        notifyDataSetChanged();
    }

    public void destroy() {
        adPlacer.destroy();
        originalAdapter.unregisterAdapterDataObserver(observer);
    }

    public int getOriginalPosition(int position) {
        return adPlacer.getOriginalPosition(position);
    }

    @Override
    public int getItemCount() {
        return adPlacer.getAdjustedCount(originalAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (adPlacer.isAdPosition(position)) return AD_VIEW_TYPE;
        return originalAdapter.getItemViewType(adPlacer.getOriginalPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != AD_VIEW_TYPE) return originalAdapter.onCreateViewHolder(parent, viewType);
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(adPlacer.adWidth(), adPlacer.adHeight()));
        return new MaxAdRecyclerViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (adPlacer.isAdPosition(position)) {
            adPlacer.renderAd(position, ((MaxAdRecyclerViewHolder) holder).getContainerView());
        } else {
            originalAdapter.onBindViewHolder(holder, adPlacer.getOriginalPosition(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        originalAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        originalAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof MaxAdRecyclerViewHolder)) originalAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof MaxAdRecyclerViewHolder)) originalAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof MaxAdRecyclerViewHolder)) originalAdapter.onViewRecycled(holder);
    }

    // MaxAdPlacer.Listener: passed on to the app's listener.

    @Override
    public void onAdLoaded(int position) {
        if (listener != null) listener.onAdLoaded(position);
    }

    @Override
    public void onAdRemoved(int position) {
        if (listener != null) listener.onAdRemoved(position);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (listener != null) listener.onAdClicked(ad);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (listener != null) listener.onAdRevenuePaid(ad);
    }
}
