// Stand-in for BannerViewPager's com.zhpan.bannerview.BaseBannerAdapter (zhpan's BannerViewPager, served
// only from JitPack, not Maven Central): the pages' RecyclerView adapter. It inflates getLayoutId, lets
// the subclass make the holder and bind the data at the real (unlooped) position, reports page clicks,
// and when looping shows MAX_VALUE pages that repeat the data.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zhpan.bannerview.utils.BannerUtils;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int MAX_VALUE = 500;

    protected List<T> mList = new ArrayList<>();
    private final boolean isCanLoop = true;
    private BannerViewPager.OnPageClickListener mPageClickListener;

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int pageSize = getRealCount();
        int realPosition = BannerUtils.getRealPosition(position, pageSize);
        holder.itemView.setOnClickListener(v -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(v, realPosition);
            }
        });
        bindData(holder, mList.get(realPosition), realPosition, pageSize);
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public int getItemCount() {
        return isCanLoop && getRealCount() > 1 ? MAX_VALUE : getRealCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(BannerUtils.getRealPosition(position, getRealCount()));
    }

    public List<T> getData() {
        return mList;
    }

    void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public int getRealCount() {
        return mList.size();
    }

    boolean isCanLoop() {
        return isCanLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    /** The page click listener the pager handed over (read by app.flow2.GuideClickHandler). */
    public BannerViewPager.OnPageClickListener getPageClickListener() {
        return mPageClickListener;
    }

    protected int getViewType(int position) {
        return 0;
    }

    public BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
