/*
 * Gathers unrelated callbacks in one class keyed by the final int b_4. Only fromBundle_2 and
 * fromBundle switch on it; the other methods act the same for every kind. In fromBundle, restored
 * values are passed through x_2.a before they go into a builder or constructor, and absent arrays
 * are replaced with empty ones.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.g_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import k6.x_2;

import n3.s_2;
import n3.v_2;
import n3.w_2;

import p4.o_2;

import t4.q0_2;

public final class d_2 implements Interpolator, g_2.a_2, s_2.a_2, o_2.a_2, t4.h_2.a_2,
        com.google.android.exoplayer2.drm.f_2.b, b9.f_2.a_2, h8.f_2 {
    // selects which of the combined behaviours this instance performs
    public final int b_4;

    public d_2(int kind) {
        this.b_4 = kind;
    }

    @Override
    public final List a(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public final Object apply(Object cursorValue) {
        Cursor cursor = (Cursor) cursorValue;
        f4.b shared = o_2.g;
        // Returns null for an empty cursor, otherwise the first column of the next row boxed as a
        // Long.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final String c(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName can return null when no installer is recorded, and that case
        // returns an empty string instead of passing null on.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final void e(boolean enabled) {
        // Nothing happens unless enabled is true. The outer guard and try cover the whole step;
        // the inner ones cover only fetching a value for y2.o_2.b(), so a failed fetch is reported
        // and the g3.b.c check below still runs.
        if (enabled) {
            g3.b instance = g3.b.a;
            if (!s3.a_2.b(g3.b.class)) {
                try {
                    g3.b current = g3.b.a;
                    current.getClass();
                    if (!s3.a_2.b(current)) {
                        try {
                            w_2 manager = w_2.a;
                            v_2 fetched = w_2.h(y2.o_2.b(), false);
                            if (fetched != null) {
                                // Only a non-null fetch result replaces g3.b.c, so an earlier
                                // value survives a failed or empty fetch.
                                g3.b.c = fetched.o;
                            }
                        } catch (Throwable e) {
                            s3.a_2.a(current, e);
                        }
                    }
                    // g3.b.b becomes true only once g3.b.c holds a value, and nothing here resets
                    // it to false.
                    if (g3.b.c != null) {
                        g3.b.b = true;
                    }
                } catch (Throwable e) {
                    s3.a_2.a(g3.b.class, e);
                }
            }
        }
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        // Kinds 1 through 4 each have their own factory; 0 and any kind above 4 use the last one.
        switch (b_4) {
            case 1:
                return ac_2.a(bundle);
            case 2:
                return aq.a(bundle);
            case 3:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
            case 4:
                return com.applovin.exoplayer2.i.a_2.a(bundle);
            default:
                return com.applovin.exoplayer2.v_2.a(bundle);
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return Transition.a(input);
    }

    @Override
    public final void release() {
    }

    @Override
    public final t4.h_2 fromBundle(Bundle bundle) {
        int kind = this.b_4;
        boolean fallback = false;
        switch (kind) {
            case 9: {
                q0_2.a_2.a_3 builder = new q0_2.a_2.a_3();
                q0_2.a_2 defaults = q0_2.a_2.g;
                long defaultFirst = defaults.b;
                // Each field falls back to the matching field of the static defaults instance
                // q0_2.a_2.g, so a missing key keeps that default rather than zero.
                long first = bundle.getLong(q0_2.a_2.h, defaultFirst);
                // x_2.a receives whether the first long is non-negative.
                x_2.a(first >= 0L);
                builder.a = first;
                long defaultSecond = defaults.c;
                long second = bundle.getLong(q0_2.a_2.i, defaultSecond);
                // The second long counts as valid when it is Long.MIN_VALUE or non-negative;
                // because fallback is false, a value such as -5 gives false.
                x_2.a(second == Long.MIN_VALUE || second >= 0L ? true : fallback);
                builder.b = second;
                boolean defaultFirstFlag = defaults.d;
                builder.c = bundle.getBoolean(q0_2.a_2.j, defaultFirstFlag);
                boolean defaultSecondFlag = defaults.e;
                builder.d = bundle.getBoolean(q0_2.a_2.k, defaultSecondFlag);
                boolean defaultThirdFlag = defaults.f;
                builder.e = bundle.getBoolean(q0_2.a_2.l, defaultThirdFlag);
                return new q0_2.b(builder);
            }
            case 11: {
                // No defaults are given here, so missing keys read as 0 for the numbers and false
                // for the flag.
                long firstLong = bundle.getLong(v5.a_2.a_3.j);
                int firstInt = bundle.getInt(v5.a_2.a_3.k);
                int secondInt = bundle.getInt(v5.a_2.a_3.q);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(v5.a_2.a_3.l);
                int[] intArray = bundle.getIntArray(v5.a_2.a_3.m);
                long[] longArray = bundle.getLongArray(v5.a_2.a_3.n);
                long secondLong = bundle.getLong(v5.a_2.a_3.o);
                boolean flag = bundle.getBoolean(v5.a_2.a_3.p);
                v5.a_2.a_3 segment;
                // Absent int, Uri and long arrays become empty arrays, so the constructor never
                // receives null for those three.
                segment = new v5.a_2.a_3(firstLong, firstInt, secondInt, intArray == null ? new int[0] : intArray,
                        parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                        longArray == null ? new long[0] : longArray, secondLong, flag);
                return segment;
            }
            default:
                // Missing int keys default to -1, while a missing byte array is passed on as null.
                return new l6.b(bundle.getInt(l6.b.g, -1), bundle.getInt(l6.b.h, -1), bundle.getInt(l6.b.i, -1),
                        bundle.getByteArray(l6.b.j));
        }
    }
}
