package app.builtins;

import ce.g0_2;

import kotlin.jvm.functions.Function0;

import app.builtins.l_2;

public final class BuiltinsModuleSetter implements Function0 {

    public final l_2 builtIns;
    public final g0_2 module;

    public BuiltinsModuleSetter(yd.h_2 builtIns, g0_2 module) {
        this.builtIns = builtIns;
        this.module = module;
    }

    /**
     * Runs once per l_2. A second call throws AssertionError naming both modules and keeps the
     * first one.
     */
    @Override
    public Object invoke() {
        final l_2 builtIns = this.builtIns;

        final g0_2 existing = builtIns.a;
        if (existing != null) {
            throw new AssertionError("Built-ins module is already set: " + builtIns.a + " (attempting to reset to " + module + ")");
        }

        builtIns.a = module;

        return null;
    }
}
