package app.builtins;

import ce.g0_2;

import kotlin.jvm.functions.Function1;

import app.builtins.l_2;
import app.builtins.p;

public final class BuiltinClassLookup implements Function1 {

    public final l_2 builtIns;

    public BuiltinClassLookup(l_2 builtIns) {
        this.builtIns = builtIns;
    }

    /**
     * Looks the name up in the scope of package p.k. Throws AssertionError when it is absent or
     * not a zd.e_2.
     */
    @Override
    public Object invoke(Object name) {
        final ye.f_2 className = (ye.f_2) name;

        final g0_2 module = builtIns.k();
        final ye.c_2 packageFqName = p.k;

        final if_.l_2 scope = module.h0(packageFqName).l();
        // A missing scope calls l_2.a with code 11, then throws NullPointerException.
        if (scope == null) {
            l_2.a(11);
            throw null;
        }

        zd.h_2 clazz = scope.e(className, he.c_2.FROM_BUILTINS);
        if (clazz == null) {
            throw new AssertionError("Built-in class " + packageFqName.c(className) + " is not found");
        }

        if (!(clazz instanceof zd.e_2)) {
            throw new AssertionError("Must be a class descriptor " + className + ", but was " + clazz);
        }

        return (zd.e_2) clazz;
    }
}
