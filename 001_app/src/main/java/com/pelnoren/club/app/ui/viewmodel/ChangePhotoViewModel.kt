/*
 * Supplies a default ChangePhotoState and hands the bitmap from an Upload intent to uploadPhoto in
 * a coroutine on the IO dispatcher.
 */
package com.pelnoren.club.app.ui.viewmodel

import android.graphics.Bitmap
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import kotlinx.coroutines.Dispatchers
import s4.ChangePhotoIntent
import s4.ChangePhotoState

class ChangePhotoViewModel : BaseViewModel() {


    override fun createInitialState(): IUiState {
        return ChangePhotoState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when (val action = intent as ChangePhotoIntent) {
            is ChangePhotoIntent.Upload -> launch(Dispatchers.IO) { uploadPhoto(action.bitmap) }
        }
    }

    private fun uploadPhoto(bitmap: Bitmap) {

    }
}
