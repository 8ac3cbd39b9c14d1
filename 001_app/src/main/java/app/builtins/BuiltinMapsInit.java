package app.builtins;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import pf.s0_2;
import app.builtins.l_2;
import app.builtins.m_2;

/**
 * Builds three lookup tables from every m_2 constant in one pass.
 */
public final class BuiltinMapsInit implements Function0 {

    public final l_2 builtIns;

    public BuiltinMapsInit(l_2 builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public Object invoke() {
        // The EnumMap is keyed by constant. The HashMaps are keyed by s0_2 values, so a repeated
        // value overwrites the earlier entry.
        final Map originalToReadOnly = new EnumMap(m_2.class);
        final Map readOnlyToJavaMutable = new HashMap();
        final Map javaMutableToReadOnly = new HashMap();

        for (m_2 f : m_2.values()) {
            final String fromMutableName = f.b.e();
            // l_2.a gets code 46. If it returns, throw null raises a NullPointerException.
            if (fromMutableName == null) {
                l_2.a(46);
                throw null;
            }

            final s0_2 fromReadOnlyClass = builtIns.j(fromMutableName).m();

            if (fromReadOnlyClass == null) {
                l_2.a(47);
                throw null;
            }

            final String toMutableName = f.c.e();
            if (toMutableName == null) {
                l_2.a(46);
                throw null;
            }

            final s0_2 toReadOnlyClass = builtIns.j(toMutableName).m();

            if (toReadOnlyClass == null) {
                l_2.a(47);
                throw null;
            }

            originalToReadOnly.put(f, toReadOnlyClass);
            // These two maps are inverses of each other as long as no s0_2 value repeats.
            readOnlyToJavaMutable.put(fromReadOnlyClass, toReadOnlyClass);
            javaMutableToReadOnly.put(toReadOnlyClass, fromReadOnlyClass);
        }

        return new l_2.a_2(originalToReadOnly, readOnlyToJavaMutable, javaMutableToReadOnly);
    }

}
