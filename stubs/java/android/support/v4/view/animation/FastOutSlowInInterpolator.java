// Stands in for the Android Support Library's FastOutSlowInInterpolator (com.android.support, not served here),
// which SmartRefreshLayout's refresh-header-material 2.1.0 aar still creates (MaterialProgressDrawable); it is the
// AndroidX class under its old name.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
