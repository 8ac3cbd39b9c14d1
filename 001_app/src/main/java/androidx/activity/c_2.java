/*
 * Adapts two kinds of objects to the saved-state provider interface, so one class can be
 * registered with a SavedStateRegistry for either of them.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class c_2 implements SavedStateRegistry.SavedStateProvider {
    // selects which kind of target saveState delegates to
    public final int a;
    /**
     * The object whose state is saved; its runtime type must match kind a, or the cast in
     * saveState fails.
     */
    public final Object b;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.a;
        Object target = this.b;
        // Kind 0 treats the target as a ComponentActivity; any other value treats it as a
        // SavedStateHandle.
        switch (kind) {
            case 0:
                return ComponentActivity.h((ComponentActivity) target);
            default:
                return SavedStateHandle.a((SavedStateHandle) target);
        }
    }
}
