/*
 * Resolves a Kotlin built-in class from its short name and is exposed as a Function1, so it can be
 * passed wherever a one-argument function is expected. Each call takes a Name and fetches the
 * built-ins module from the stored KotlinBuiltIns. It then gets the member scope of package kotlin
 * and asks that scope for a classifier. The result is returned only when it is a ClassDescriptor.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.jvm.functions.Function1;

public final class BuiltinClassLookup implements Function1 {

    public final KotlinBuiltIns builtIns;

    public BuiltinClassLookup(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    /**
     * Looks the name up in the scope of package kotlin. Throws AssertionError when it is absent or
     * not a ClassDescriptor.
     */
    @Override
    public Object invoke(Object name) {
        // The cast throws ClassCastException if the argument is not a Name.
        final Name className = (Name) name;

        final ModuleDescriptorImpl module = builtIns.getBuiltInsModule();
        final FqName packageFqName = StandardNames.BUILT_INS_PACKAGE_FQ_NAME;

        final MemberScope scope = module.getPackage(packageFqName).getMemberScope();
        // A missing scope reports null with code 11, then throws NullPointerException.
        if (scope == null) {
            KotlinBuiltIns.$$$reportNull$$$0(11);
            throw null;
        }

        // A null result means the name is not declared in package kotlin. The message shows the
        // full name, so Foo is reported as kotlin.Foo.
        ClassifierDescriptor clazz = scope.getContributedClassifier(className, NoLookupLocation.FROM_BUILTINS);
        if (clazz == null) {
            throw new AssertionError("Built-in class " + packageFqName.child(className) + " is not found");
        }

        // Some classifiers are not classes, such as a type alias, and those are rejected here as
        // well.
        if (!(clazz instanceof ClassDescriptor)) {
            throw new AssertionError("Must be a class descriptor " + className + ", but was " + clazz);
        }

        return (ClassDescriptor) clazz;
    }
}
