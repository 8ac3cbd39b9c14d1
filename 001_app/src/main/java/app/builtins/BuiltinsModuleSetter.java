/*
 * Installs a module descriptor as the built-ins module of a KotlinBuiltIns instance. It is wrapped
 * in a Function0, so the assignment happens when invoke runs rather than when the object is built.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import kotlin.jvm.functions.Function0;

public final class BuiltinsModuleSetter implements Function0 {

    public final KotlinBuiltIns builtIns;
    public final ModuleDescriptorImpl module;

    public BuiltinsModuleSetter(KotlinBuiltIns builtIns, ModuleDescriptorImpl module) {
        this.builtIns = builtIns;
        this.module = module;
    }

    /**
     * Runs once per KotlinBuiltIns. A second call throws AssertionError naming both modules and keeps the
     * first one.
     */
    @Override
    public Object invoke() {
        final KotlinBuiltIns builtIns = this.builtIns;

        final ModuleDescriptorImpl existing = builtIns.builtInsModule;
        if (existing != null) {
            throw new AssertionError("Built-ins module is already set: " + builtIns.builtInsModule + " (attempting to reset to " + module + ")");
        }

        // Writes straight to the field of the shared KotlinBuiltIns, so every later reader of
        // builtInsModule sees this module.
        builtIns.builtInsModule = module;

        // The Function0 result carries no value here.
        return null;
    }
}
