/*
 * Combines unrelated callback implementations in one class, with the final field b_4 picking the
 * branch wherever a method serves more than one kind, while several methods ignore it. fromBundle
 * restores value objects from bundles: it reads each field under a key constant held on the target
 * class and falls back to defaults or static default instances for missing entries. fromBundle_2
 * picks one of three factories by kind.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.g_2;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.ArrayList;

import k6.p;
import k6.x_2;

import l6.n_2;

import n3.s_2;

import p4.o_2;

import t4.e1_2;
import t4.h1_2;
import t4.n1_2;
import t4.q0_2;
import t4.r0_2;
import t4.r1_2;

import u5.l0_2;

public final class c_2 implements Interpolator, g_2.a_2, com.applovin.exoplayer2.d.h_2.a_2, OnCanceledListener, s_2.a_2,
        o_2.a_2, p.a_2, t4.h_2.a_2, b9.f_2.a_2 {
    // selects which of the combined behaviours this instance performs
    public final int b_4;

    public c_2(int kind) {
        this.b_4 = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Returns the boxed result of moveToNext, which also advances the cursor, so callers get
        // false once the rows run out.
        return ((Cursor) value).moveToNext();
    }

    @Override
    public final String c(Context context) {
        // Features are checked in a fixed order and the first match wins, so a device reporting
        // both the television and the watch feature yields "tv"; with none of them the result is
        // an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public final void e(boolean enabled) {
        // Kind 6 sets y2.o_2.o only when enabled is true. Other kinds, when enabled, set g3.c_2.b
        // and then call a on the shared instance, skipped if s3.a_2.b returns true for g3.c_2,
        // with any throwable passed to s3.a_2.a.
        switch (b_4) {
            case 6:
                if (enabled) {
                    y2.o_2.o = true;
                } else {
                    y2.o_2 sdkCore = y2.o_2.a;
                }
                return;
            default:
                if (enabled) {
                    g3.c_2 instance = g3.c_2.a_5;
                    if (!s3.a_2.b(g3.c_2.class)) {
                        try {
                            g3.c_2.b = true;
                            g3.c_2.a_5.a();
                        } catch (Throwable e1) {
                            s3.a_2.a(g3.c_2.class, e1);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        // Kinds 1 and 2 have their own factories; 0 and every kind above 2 use the third.
        switch (b_4) {
            case 1:
                return ab_2.e_2.a(bundle);
            case 2:
                return an.e_2.a(bundle);
            default:
                return ba_2.c_2.a(bundle);
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return Transition.d(input);
    }

    @Override
    public final void invoke(Object value) {
        ((e1_2.c_2) value).onRenderedFirstFrame();
    }

    @Override
    public final void onCanceled() {
    }

    @Override
    public final void release() {
        com.applovin.exoplayer2.d.h_2.a_2.a();
    }

    @Override
    public final t4.h_2 fromBundle(Bundle bundle) {
        int kind = this.b_4;
        boolean fallback = false;
        switch (kind) {
            case 11: {
                // A missing key yields an empty string, so the getClass check that follows does
                // not see null from an absent entry.
                String string = bundle.getString(q0_2.i, "");
                string.getClass();
                Bundle bundle1 = bundle.getBundle(q0_2.j);
                // Each nested bundle is optional: when it is absent, a static default instance of
                // that part is used instead of parsing.
                q0_2.d_2 settings = bundle1 == null ? q0_2.d_2.g : (q0_2.d_2) q0_2.d_2.m.fromBundle(bundle1);
                Bundle bundle2 = bundle.getBundle(q0_2.k);
                r0_2 details = bundle2 == null ? r0_2.J : (r0_2) r0_2.r0.fromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(q0_2.l);
                // the default is a static field read through a typed null reference
                q0_2.b range = bundle3 == null ? ((q0_2.b) null).n : (q0_2.b) q0_2.a_2.m.fromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(q0_2.m);
                q0_2.g extras = bundle4 == null ? q0_2.g.d : (q0_2.g) q0_2.g.h.fromBundle(bundle4);
                // The third constructor argument is always null on this path.
                return new q0_2(string, range, null, settings, details, extras);
            }
            case 12: {
                String key = n1_2.f;
                // x_2.a receives whether the stored rating type equals 2; because fallback is
                // false, any other type, or -1 when the key is missing, gives false.
                x_2.a(bundle.getInt(h1_2.b, -1) == 2 ? true : fallback);
                int count = bundle.getInt(n1_2.f, 5);
                float value = bundle.getFloat(n1_2.g, -1.0F);
                // -1.0 serves as the unset marker: when the float key is absent or holds exactly
                // -1.0, only the count (default 5) is passed.
                return value == -1.0F ? new n1_2(count) : new n1_2(count, value);
            }
            case 13: {
                String groupKey = r1_2.a_2.g;
                h_2 creator = l0_2.i;
                Bundle groupBundle = bundle.getBundle(r1_2.a_2.g);
                // The group bundle is required; getClass throws NullPointerException when its key
                // is missing.
                groupBundle.getClass();
                l0_2 keys = (l0_2) creator.fromBundle(groupBundle);
                int[] intArray = bundle.getIntArray(r1_2.a_2.h);
                int length = keys.b;
                // v7.g.a receives each stored array together with a zero-filled array of length
                // keys.b, so both arrays are sized from the restored group.
                int[] ints = (int[]) v7.g.a(intArray, new int[length]);
                boolean[] booleans = (boolean[]) v7.g.a(bundle.getBooleanArray(r1_2.a_2.i), new boolean[length]);
                boolean flag = bundle.getBoolean(r1_2.a_2.j, false);
                return new r1_2.a_2(keys, flag, ints, booleans);
            }
            case 14: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(v5.a_2.j);
                v5.a_2.a_3[] chapters;
                // A missing list becomes an empty array; otherwise each element is rebuilt from
                // its own bundle, keeping list order.
                if (parcelableArrayList == null) {
                    chapters = new v5.a_2.a_3[0];
                } else {
                    chapters = new v5.a_2.a_3[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        chapters[i] = (v5.a_2.a_3) v5.a_2.a_3.r.fromBundle((Bundle) parcelableArrayList.get(i));
                    }
                }
                long firstLong = bundle.getLong(v5.a_2.k, 0L);
                // When absent, the second long defaults to -9223372036854775807, which is one
                // above Long.MIN_VALUE.
                long secondLong = bundle.getLong(v5.a_2.l, -9223372036854775807L);
                int intValue = bundle.getInt(v5.a_2.m, 0);
                return new v5.a_2(null, chapters, firstLong, secondLong, intValue);
            }
            default: {
                // All three ints default to 0 and the float to 1.0, so an empty bundle produces
                // (0, 0, 0, 1.0).
                int firstInt = bundle.getInt(n_2.f, 0);
                int secondInt = bundle.getInt(n_2.g, 0);
                int thirdInt = bundle.getInt(n_2.h, 0);
                float factor = bundle.getFloat(n_2.i, 1.0F);
                return new n_2(firstInt, secondInt, thirdInt, factor);
            }
        }
    }
}
