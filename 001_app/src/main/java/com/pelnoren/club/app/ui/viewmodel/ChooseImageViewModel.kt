/*
 * Backs an image picker whose state starts with two fixed entries, camera first; a Select intent
 * hands the chosen path to selectImages on the IO dispatcher.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import com.pelnoren.bkfire.club.app.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import media.ImageItem
import state.ChooseImageIntent
import state.ChooseImageUiState

class ChooseImageViewModel : BaseViewModel() {
    /**
     * These two entries use ids -1 and -2 with empty paths, and they are the only items in the
     * initial list.
     */
    val cameraItem = ImageItem(-1, "")
    val albumItem = ImageItem(-2, "")

    private val imageRepository by lazy {
        AppDatabase.getInstance().imageRepository()
    }

    override fun createInitialState(): IUiState {
        return ChooseImageUiState(listOf(cameraItem, albumItem))
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is ChooseImageIntent.Select -> launch(Dispatchers.IO) { selectImages(intent.path) }
        }

    }
}
