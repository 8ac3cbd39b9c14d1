// Stand-in for BannerViewPager's com.zhpan.bannerview.BannerViewPager (zhpan's BannerViewPager, served only
// from JitPack, not Maven Central). A RelativeLayout holding a ViewPager2 that shows the adapter's pages,
// loops them, turns to the next page every interval while its lifecycle is resumed, and reports page
// clicks. Only the members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages turn only through loopTask, which startLoop posts on the main looper after interval ms.
 * The looping flag keeps onResume, onAttachedToWindow, create and refreshData from posting it
 * twice. With three items the adapter reports 500 pages, and startPosition gives 250 - 250 % 3 =
 * 249, a multiple of three, so the first page shown is data item 0. After page 499, loopTask goes
 * back to 249.
 */
public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private int scrollDuration = 500;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getItemCount()) {
                    next = startPosition();
                }
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, interval);
            } else {
                looping = false;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /** Kept for the API: ViewPager2 turns pages at its own speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        if (adapter != null) adapter.setPageClickListener(listener);
        return this;
    }

    public void create() {
        create(new ArrayList<>());
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.setPageClickListener(onPageClickListener);
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        resetCurrentItem();
        startLoop();
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null || list == null) return;
        stopLoop();
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        resetCurrentItem();
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public void startLoop() {
        if (looping || adapter == null || adapter.getRealCount() <= 1) return;
        looping = true;
        handler.postDelayed(loopTask, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private int startPosition() {
        int count = adapter.getRealCount();
        if (!adapter.isCanLoop() || count <= 1) return 0;
        int middle = BaseBannerAdapter.MAX_VALUE / 2;
        return middle - middle % count;
    }

    private void resetCurrentItem() {
        viewPager.setCurrentItem(startPosition(), false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }
}
