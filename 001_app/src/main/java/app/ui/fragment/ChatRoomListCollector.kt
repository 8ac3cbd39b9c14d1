/*
 * Replaces the chat room adapter's data with each emitted room list.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class ChatRoomListCollector(private val fragment: ChatRoomFragment) : FlowCollector<List<IMRoomItemModel>> {
    override suspend fun emit(value: List<IMRoomItemModel>) {
        val adapter = fragment.mSinkListAdapter
        // toMutableList makes a new list on every emission.
        adapter.setNewInstance(value.toMutableList())
    }
}
