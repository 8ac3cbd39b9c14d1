/*
 * Receives named ad events together with their IronSource ad unit and a list of untyped event
 * data.
 */
package app.ads2;

import com.ironsource.mediationsdk.IronSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AdEventListener {

    void onAdEvent(@NotNull String eventName, @NotNull IronSource.AD_UNIT adUnit, @NotNull List<?> data);
}
