// Stand-in for BannerViewPager's com.zhpan.bannerview.utils.BannerUtils (zhpan's BannerViewPager, served
// only from JitPack, not Maven Central): maps a looped page position to the data position.
package com.zhpan.bannerview.utils;

public final class BannerUtils {
    private BannerUtils() {
    }

    public static int getRealPosition(int position, int pageSize) {
        if (pageSize == 0) {
            return 0;
        }
        return (position + pageSize) % pageSize;
    }
}
