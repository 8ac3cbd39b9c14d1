/*
 * Packs many unrelated single-method callbacks into one class, with the final int b_4 set at
 * construction choosing the branch wherever a method serves more than one caller. Methods that
 * switch on b_4 send every unmatched kind to their default branch, so an instance must be built
 * with the kind its receiver expects. Other methods ignore b_4 and always behave the same way. The
 * bundle-reading methods rebuild value objects from key constants defined on their target classes
 * and supply defaults when a key is absent.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import f3.i_2;

import h8.q_2;
import h8.v_2;
import h8.w_2;

import i8.l_2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import k6.p;
import k6.x_2;

import n3.s_2;

import t4.a1_2;
import t4.h1_2;
import t4.n0_2;
import t4.n1_2;
import t4.p1_2;

import y2.o_2;

public final class b implements Interpolator, g_2.a_2, com.applovin.exoplayer2.g.e.g.a_2, s_2.a_2, t4.h_2.a_2, k6.h_2,
        b9.f_2.a_2, h8.e_2, p.a_2 {
    // selects which of the combined behaviours this instance performs
    public final int b_4;

    public b(int kind) {
        this.b_4 = kind;
    }

    /**
     * Ignores b_4: every instance calls c on the given value.
     */
    @Override
    public void accept(Object value) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) value).c();
    }

    @Override
    public Object b(w_2 component) {
        // Kind 0 returns l_2.INSTANCE; every other kind builds a b9.b from the b9.d_2 set the
        // component supplies and the shared b9.c_2 instance.
        switch (b_4) {
            case 0:
                q_2<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
                return l_2.INSTANCE;
            default:
                Set set = component.f(v_2.a(b9.d_2.class));
                b9.c_2 instance = b9.c_2.b;
                // The field is read again inside the class lock, so a thread that waited reuses
                // the instance another thread already stored instead of creating a second one.
                if (instance == null) {
                    synchronized (b9.c_2.class) {
                        instance = b9.c_2.b;
                        if (instance == null) {
                            instance = new b9.c_2();
                            b9.c_2.b = instance;
                        }
                    }
                }
                return new b9.b(set, instance);
        }
    }

    @Override
    public String c(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Without application info this returns an empty string; otherwise it returns the minimum
        // SDK as decimal text, so 21 becomes "21".
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public void e(boolean enabled) {
        // Kind 4 sets o_2.n only when enabled is true. Any other kind, when enabled, sets i_2.b_4
        // and calls i_2.a, but only if s3.a_2.b returns false for i_2, and any throwable goes to
        // s3.a_2.a instead of propagating.
        switch (b_4) {
            case 4:
                if (enabled) {
                    o_2.n = true;
                } else {
                    o_2 sdkCore = o_2.a;
                }
                return;
            default:
                if (enabled) {
                    i_2 instance = i_2.a;
                    if (!s3.a_2.b(i_2.class)) {
                        try {
                            i_2.b_4.set(true);
                            i_2.a();
                        } catch (Throwable e1) {
                            s3.a_2.a(i_2.class, e1);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public boolean evaluate(int v1, int v2, int v3, int v4, int v5) {
        return com.applovin.exoplayer2.g.e.g.d(v1, v2, v3, v4, v5);
    }

    @Override
    public g_2 fromBundle_2(Bundle bundle) {
        // Kind 1 has its own factory; 0 and every other value use the second one.
        switch (b_4) {
            case 1:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
            default:
                return com.applovin.exoplayer2.m.b.a(bundle);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return Transition.c(input);
    }

    /**
     * Both branches only call getClass on the cast value, so a value of another type fails with a
     * ClassCastException.
     */
    @Override
    public void invoke(Object value) {
        switch (b_4) {
            case 0:
                ((u4.b) value).getClass();
                return;
            default:
                ((u4.b) value).getClass();
                return;
        }
    }

    public b(u4.b.a_2 event, int kind) {
        this.b_4 = kind;
    }

    @Override
    public t4.h_2 fromBundle(Bundle bundle) {
        int kind = this.b_4;
        int zero = 0;
        int one = 1;
        switch (kind) {
            case 7:
                String field = n0_2.f;
                // x_2.a receives whether the stored rating type is 0: the ternary gives true only
                // when getInt returns 0, and a missing key reads as -1, which gives false.
                x_2.a(bundle.getInt(h1_2.b, -1) != 0 ? false : one != 0);
                // When the first boolean key is absent, the no-argument form is built; otherwise
                // the second flag, defaulting to false, is passed in.
                return bundle.getBoolean(n0_2.f, false) ? new n0_2(bundle.getBoolean(n0_2.g, false)) : new n0_2();
            case 8:
                // Dispatches on the stored type tag: 0, 1, 2 and 3 each go to a different creator,
                // and any other value, including -1 for a missing key, throws
                // IllegalArgumentException.
                int type = bundle.getInt(h1_2.b, -1);
                h1_2 rating;
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                throw new IllegalArgumentException(a0.b.g("Unknown RatingType: ", type));
                            }
                            rating = (h1_2) p1_2.h.fromBundle(bundle);
                        } else {
                            rating = (h1_2) n1_2.h.fromBundle(bundle);
                        }
                    } else {
                        rating = (h1_2) a1_2.f.fromBundle(bundle);
                    }
                } else {
                    rating = (h1_2) n0_2.h.fromBundle(bundle);
                }
                return rating;
            default:
                String firstKey = v4.d_2.i;
                // Absent keys take defaults of 0 for the first, second and fifth values and 1 for
                // the third and fourth, so an empty bundle yields (0, 0, 1, 1, 0).
                int firstValue = bundle.containsKey(firstKey) ? bundle.getInt(firstKey) : 0;
                String secondKey = v4.d_2.j;
                int secondValue = bundle.containsKey(secondKey) ? bundle.getInt(secondKey) : 0;
                String thirdKey = v4.d_2.k;
                int thirdValue = bundle.containsKey(thirdKey) ? bundle.getInt(thirdKey) : 1;
                String fourthKey = v4.d_2.l;
                int fourthValue = bundle.containsKey(fourthKey) ? bundle.getInt(fourthKey) : one;
                String fifthKey = v4.d_2.m;
                int fifthValue = bundle.containsKey(fifthKey) ? bundle.getInt(fifthKey) : zero;
                return new v4.d_2(firstValue, secondValue, thirdValue, fourthValue, fifthValue);
        }
    }
}
