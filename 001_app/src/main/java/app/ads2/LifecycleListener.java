/*
 * Callback pair that reports when a UI becomes ready and when it has closed.
 */
package app.ads2;

public interface LifecycleListener {
    void onUIReady();

    void onClosed();
}
