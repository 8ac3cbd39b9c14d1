/*
 * Records one session event for one ad type in a session manager, then saves and reports its
 * state. Holding the manager's c lock, it either starts a new current session or bumps one
 * counter. It then serializes the manager with d_2.a, writes the JSON through p.a and hands the
 * result to the manager's listener.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.fyber.inneractive.sdk.util.p;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class c_2 implements Runnable {

    public final d_2 c;
    public final com.fyber.inneractive.sdk.cache.session.enums.a_2 a_5;
    public final com.fyber.inneractive.sdk.cache.session.enums.b b;

    public c_2(d_2 manager, com.fyber.inneractive.sdk.cache.session.enums.a_2 eventType,
            com.fyber.inneractive.sdk.cache.session.enums.b adType) {
        this.c = manager;
        this.a_5 = eventType;
        this.b = adType;
    }

    @Override
    public void run() {
        synchronized (c.c) {
            com.fyber.inneractive.sdk.cache.session.enums.a_2 eventType = this.a_5;
            if (eventType == com.fyber.inneractive.sdk.cache.session.enums.a_2.NEW_SESSION) {
                // Replaces the current session with a fresh one; this run does not archive the old
                // one.
                c.a = new f_2();
            } else {
                e_2 counter = c.a.a.get(b);
                // With no counter for this ad type nothing is incremented, but the state is still
                // saved and reported.
                if (counter != null) {
                    switch (eventType) {
                        case IMPRESSION:
                            counter.a = counter.a + 1;
                            break;
                        case COMPLETION:
                            counter.c = counter.c + 1;
                            break;
                        case CLICK:
                            counter.b = counter.b + 1;
                            break;
                        default:
                            break;
                    }
                }
            }

            JSONObject json = d_2.a(c);
            boolean success = false;
            try {
                success = p.a("session_details.json", p.a, json.toString().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // session details are not saved
            }
            // The listener is called even when the write fails or throws, and then gets success
            // false.
            d_2.a_2 listener = c.e;
            if (null != listener) {
                listener.a(c, success, json);
            }
        }
    }
}
