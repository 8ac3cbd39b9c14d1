/*
 * Tracks request failures and decides when a new request may go out. onResponseCode updates a
 * failure count and a blocked-until time under the instance lock. Once any failure is recorded,
 * canRequest compares the clock against that time.
 */
package app.retry;

import androidx.annotation.GuardedBy;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import t8.k_2;

public final class RetryPolicy {

    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final k_2 provider;

    @GuardedBy("this")
    public int failureCount;

    @GuardedBy("this")
    public long blockedUntilMillis;

    public RetryPolicy() {
        // Creates the shared a1.b instance on first use and reuses it afterwards. The shared k_2
        // is then built from it in the same way.
        if (a1.b.d == null) {
            // Reading the pattern makes sure k_2 is initialized first.
            Pattern pattern = k_2.c;
            a1.b.d = new a1.b();
        }
        a1.b clock = a1.b.d;
        if (k_2.d == null) {
            k_2.d = new k_2(clock);
        }
        provider = k_2.d;
    }

    public synchronized boolean canRequest() {
        // With no recorded failure there is no wait, and blockedUntilMillis is ignored.
        if (failureCount == 0) {
            return true;
        }

        return System.currentTimeMillis() > blockedUntilMillis;
    }

    public synchronized void onResponseCode(int code) {
        if ((code >= 200 && code < 300) ||
            code == HttpURLConnection.HTTP_UNAUTHORIZED ||
            code == HttpURLConnection.HTTP_NOT_FOUND
        ) {
            // Success or a response that is not retried: reset.
            synchronized (this) {
                failureCount = 0;
            }

            return;
        }

        failureCount += 1;

        long exponent;

        synchronized (this) {
            // Rate limiting and server errors back off with jitter; anything else waits a day.
            if (code == 429 || (code >= 500 && code < 600)) {
                // Example: after the third failure the wait is 2^3 = 8 ms plus 0 to 999 ms of
                // jitter. The 30-minute cap takes over once 2^n exceeds 1,800,000, which first
                // happens at n = 21.
                final double failureScale = Math.pow(2.0d, failureCount);
                final double jitter = Math.random() * 1000.0d;
                exponent = Math.min((long) (failureScale + (long) jitter), HALF_HOUR_MILLIS);
            } else {
                exponent = ONE_DAY_MILLIS;
            }
        }

        // The wait counts from now, not from the previous deadline.
        blockedUntilMillis = System.currentTimeMillis() + exponent;
    }

}
