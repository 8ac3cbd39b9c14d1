/*
 * Replaces the character adapter's items with a mutable copy of resourcesList.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.Lora

class CharacterListUpdateCoroutine(
    val resourcesList: List<Lora>,
    private val fragment: ArtRoomFragment
) {
    suspend operator fun invoke() {
        fragment.mCharacterAdapter.setNewInstance(resourcesList.toMutableList())
    }
}
