package app.builtins;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

/**
 * Builds three lookup tables from every PrimitiveType constant in one pass.
 */
public final class BuiltinMapsInit implements Function0 {

    public final KotlinBuiltIns builtIns;

    public BuiltinMapsInit(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public Object invoke() {
        // The EnumMap is keyed by constant. The HashMaps are keyed by SimpleType values, so a repeated
        // value overwrites the earlier entry.
        final Map originalToReadOnly = new EnumMap(PrimitiveType.class);
        final Map readOnlyToJavaMutable = new HashMap();
        final Map javaMutableToReadOnly = new HashMap();

        for (PrimitiveType f : PrimitiveType.values()) {
            final String fromMutableName = f.getTypeName().asString();
            // reportNull gets code 46. If it returns, throw null raises a NullPointerException.
            if (fromMutableName == null) {
                KotlinBuiltIns.$$$reportNull$$$0(46);
                throw null;
            }

            final SimpleType fromReadOnlyClass = builtIns.getBuiltInClassByName(fromMutableName).getDefaultType();

            if (fromReadOnlyClass == null) {
                KotlinBuiltIns.$$$reportNull$$$0(47);
                throw null;
            }

            final String toMutableName = f.getArrayTypeName().asString();
            if (toMutableName == null) {
                KotlinBuiltIns.$$$reportNull$$$0(46);
                throw null;
            }

            final SimpleType toReadOnlyClass = builtIns.getBuiltInClassByName(toMutableName).getDefaultType();

            if (toReadOnlyClass == null) {
                KotlinBuiltIns.$$$reportNull$$$0(47);
                throw null;
            }

            originalToReadOnly.put(f, toReadOnlyClass);
            // These two maps are inverses of each other as long as no SimpleType value repeats.
            readOnlyToJavaMutable.put(fromReadOnlyClass, toReadOnlyClass);
            javaMutableToReadOnly.put(toReadOnlyClass, fromReadOnlyClass);
        }

        return new KotlinBuiltIns.Primitives(originalToReadOnly, readOnlyToJavaMutable, javaMutableToReadOnly);
    }

}
