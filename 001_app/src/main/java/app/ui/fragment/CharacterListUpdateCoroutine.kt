package app.ui.fragment

import androidx.databinding.ViewDataBinding

private class CharacterListUpdateCoroutine(
    val resourcesList: List<ProductModel<in ViewDataBinding, in MutableList<String>>>,
    private val fragment: ArtRoomFragment
) {
    suspend operator fun invoke() {
        // Copies into a new mutable list so the adapter never holds the caller's list.
        fragment.mCharacterAdapter.setNewInstance(resourcesList.toMutableList())
    }
}
