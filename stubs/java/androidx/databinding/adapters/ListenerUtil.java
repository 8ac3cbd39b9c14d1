// Stands in for the androidx.databinding runtime library (not served): ListenerUtil, which
// remembers the listener an adapter last set on a view so the next call can remove it. It keeps
// them in weak maps (the library's path for views without listener tag ids).
package androidx.databinding.adapters;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ListenerUtil {
    private static final SparseArray<WeakHashMap<View, WeakReference<?>>> sListeners = new SparseArray<>();

    /** Stores listener for view under kind and returns the one stored before, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int kind) {
        synchronized (sListeners) {
            WeakHashMap<View, WeakReference<?>> listeners = sListeners.get(kind);
            if (listeners == null) {
                listeners = new WeakHashMap<>();
                sListeners.put(kind, listeners);
            }
            WeakReference<T> oldValue = listener == null
                    ? (WeakReference<T>) listeners.remove(view)
                    : (WeakReference<T>) listeners.put(view, new WeakReference<>(listener));
            return oldValue == null ? null : oldValue.get();
        }
    }
}
