// Stand-in for BannerViewPager's com.zhpan.bannerview.BaseViewHolder (zhpan's BannerViewPager, served only
// from JitPack, not Maven Central): the view holder of a banner page.
package com.zhpan.bannerview;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
