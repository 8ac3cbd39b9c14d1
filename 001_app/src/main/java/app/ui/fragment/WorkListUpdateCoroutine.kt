/*
 * Replaces the whole work display list with a mutable copy of items on every update.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

class WorkListUpdateCoroutine(private val fragment: MagicStyleChangeFragment) {

    suspend fun update(items: List<String>) {
        val adapter = fragment.mWorkDisplayAdapter
        adapter.setNewInstance(items.toMutableList())
    }
}
