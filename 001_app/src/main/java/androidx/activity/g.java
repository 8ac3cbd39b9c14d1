/*
 * Collects static one-line wrappers that forward their arguments unchanged to window,
 * window-insets, view-attribute and SSL socket APIs, so callers can reach those calls through one
 * class.
 */
package androidx.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public final class g {
    public static void h(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void i(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void j(CoordinatorLayout layout, Context context, int[] styleable,
            AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The trailing 0 is passed as the default style resource, so only the attribute set and
        // defStyleAttr supply styling.
        layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void k(SSLSocket socket) {
        // Session tickets are always switched on; no method here turns them off.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
