package app.ui.fragment

import app.dispatch.ActionRunnable

class DiscoverBannerObserver(
  val fragment: DiscoverFragment
) {
  /**
   * The update runs later on the banner view, not inside this call.
   */
  fun onBanners(
    banners: List<*>
  ) {
    // Queued on the banner view's message queue
    fragment.mBanner?.post(
        ActionRunnable(26, fragment.mBanner, banners))
  }
}
