/*
 * Supplies, as a Function0, the package fragments of the built-ins module for four standard Kotlin
 * packages, read from the stored KotlinBuiltIns.
 */
package app.builtins;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

/**
 * Returns the built-ins module's packages kotlin, kotlin.collections, kotlin.ranges and
 * kotlin.annotation in that fixed order, as a fixed-size list.
 */
public final class BuiltinNamesList implements Function0 {

    public final KotlinBuiltIns builtIns;

    public BuiltinNamesList(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public Object invoke() {
        // The module is fetched again for each of the four packages rather than once. The list is
        // backed by an array, so set works but add or remove throw UnsupportedOperationException.
        return Arrays.asList(
            builtIns.getBuiltInsModule().getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME),
            builtIns.getBuiltInsModule().getPackage(StandardNames.COLLECTIONS_PACKAGE_FQ_NAME),
            builtIns.getBuiltInsModule().getPackage(StandardNames.RANGES_PACKAGE_FQ_NAME),
            builtIns.getBuiltInsModule().getPackage(StandardNames.ANNOTATION_PACKAGE_FQ_NAME)
        );
    }
}
