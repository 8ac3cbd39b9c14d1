package ui.fragment.callbacks

import java.util.concurrent.CopyOnWriteArrayList

/** Makes the listener lists of the callback fragments; a listener may remove itself while being called. */
object Flow2 {
    fun <T> newCallbackList(): MutableList<T> = CopyOnWriteArrayList()
}
