/*
 * Keeps the current session, a per-ad-type history map built from maxSessions, and a listener for
 * save results. Adding to the history locks d, and a(f_2) reaches the history only through that
 * locked method. a(d_2) reads the current session and every history queue into one JSON object.
 * a() reads the configured session count.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.fyber.inneractive.sdk.config.IAConfigManager;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class d_2 {
    public HashMap<com.fyber.inneractive.sdk.cache.session.enums.b, h_2> b_4;
    public a_2 e;
    public f_2 a;
    public final Object c;
    public final Object d;

    public d_2(int maxSessions, a_2 listener) {
        a = new f_2();
        c = new Object();
        d = new Object();
        this.b_4 = new com.fyber.inneractive.sdk.cache.session.a_2(this, maxSessions);
        this.e = listener;
    }

    /**
     * Builds {"currentSession": ..., <ad type name>: [...]} with one array per history entry; an
     * exception stops the filling and the partly built object is returned.
     */
    public static JSONObject a(d_2 sessionManager) {
        JSONObject json = new JSONObject();
        try {
            json.put("currentSession", sessionManager.a.a());
            for (Map.Entry<com.fyber.inneractive.sdk.cache.session.enums.b, h_2> entry : sessionManager.b_4.entrySet()) {
                JSONArray sessionArray = new JSONArray();
                com.fyber.inneractive.sdk.cache.session.enums.b adType = entry.getKey();
                for (e_2 eventCounter : (PriorityQueue<e_2>) entry.getValue()) {
                    sessionArray.put(eventCounter.a(true, true));
                }
                json.put(adType.name(), sessionArray);
            }

        } catch (Exception e) {
        }
        return json;
    }

    public final void a(com.fyber.inneractive.sdk.cache.session.enums.b adType, e_2 session) {
        synchronized (d) {
            h_2 queue = b_4.get(adType);
            // Ad types without a queue in the map are ignored.
            if (queue != null) {
                queue.add(session);
            }
        }
    }

    public final void a(f_2 s) {
        for (com.fyber.inneractive.sdk.cache.session.enums.b adType : com.fyber.inneractive.sdk.cache.session.enums.b.values()) {
            if (adType != com.fyber.inneractive.sdk.cache.session.enums.b.NONE) {
                e_2 eventCounter = s.a.get(adType);
                // Only counters whose a field is nonzero are kept, and NONE is never archived.
                if (eventCounter != null && eventCounter.a != 0) {
                    a(adType, eventCounter);
                }
            }
        }
    }

    public int a() {
        String str = "number_of_sessions";
        com.fyber.inneractive.sdk.config.i_2 configMap = IAConfigManager.M.u.b;
        int fallback = 5;
        String defaultValue = Integer.toString(5);
        String s = configMap.a.containsKey(str) ? configMap.a.get(str) : defaultValue;
        int ret = 5;
        try {
            ret = Integer.parseInt(s);
        } catch (Throwable t) {
        }
        // A missing key or an unparseable value gives 5, a negative value also gives 5, and zero
        // is returned as is; for example "-2" yields 5.
        return ret >= 0 ? ret : fallback;
    }

    public interface a_2 {
        void a(d_2 sessionManager, boolean success, JSONObject sessions);
    }

}
