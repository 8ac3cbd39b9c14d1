/*
 * Callback interface whose single method, onDone, takes no arguments and returns nothing.
 */
package app.flow2

interface ActionCallback {
    fun onDone()
}
