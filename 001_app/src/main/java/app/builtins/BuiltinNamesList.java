package app.builtins;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import app.builtins.l_2;
import app.builtins.p;

/**
 * Returns k().h0 of p.k, p.m, p.n and p.l in that fixed order, as a fixed-size list.
 */
public final class BuiltinNamesList implements Function0 {

    public final l_2 builtIns;

    public BuiltinNamesList(l_2 builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public Object invoke() {
        return Arrays.asList(
            builtIns.k().h0(p.k),
            builtIns.k().h0(p.m),
            builtIns.k().h0(p.n),
            builtIns.k().h0(p.l)
        );
    }
}
