/*
 * Maps artwork-result intents to coroutine calls. Download and Save run on the IO dispatcher, and
 * the other launched branches call launch with no dispatcher argument. Follow and SetLike skip
 * coroutines and copy their flag straight into ArtworkResultState. Reset and Like pass fixed
 * arguments (0L, and null for the name) rather than values from the intent. The DAO is created
 * lazily, so the database is not opened until something reads repository.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import kotlinx.coroutines.Dispatchers
import s4.ArtworkResultIntent
import s4.ArtworkResultState
import com.pelnoren.bkfire.club.app.database.AppDatabase

class ArtworkResultDetailsViewModel : BaseViewModel() {

    /**
     * The lazy delegate defers AppDatabase.getInstance() until the first read and then reuses that
     * same DAO for the life of this view model.
     */
    private val repository by lazy { AppDatabase.getInstance().artworkInfoDao() }

    override fun createInitialState(): IUiState {
        return ArtworkResultState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when (val action = intent as ArtworkResultIntent) {
            is ArtworkResultIntent.Download ->
                //下载作品
                launch(Dispatchers.IO) { downloadArtwork(action.id, action.url) }
            is ArtworkResultIntent.Reset -> launch { resetArtwork(0L, null) }
            ArtworkResultIntent.Refresh -> launch { refreshArtwork() }
            is ArtworkResultIntent.Select -> launch { selectArtwork(action.index) }
            ArtworkResultIntent.Share -> launch { shareArtwork() }
            is ArtworkResultIntent.Remove -> launch { removeArtwork(action.index) }
            is ArtworkResultIntent.Rename -> launch { renameArtwork(action.name) }
            is ArtworkResultIntent.Like -> {
                //收藏作品
                launch { likeArtwork(0L) }
            }
            ArtworkResultIntent.Comment -> {
                //评论作品
                launch { commentArtwork() }
            }
            is ArtworkResultIntent.Follow -> setUiState<ArtworkResultState> { copy(followed = action.followed) }
            is ArtworkResultIntent.SetLike -> setUiState<ArtworkResultState> { copy(liked = action.liked) }
            is ArtworkResultIntent.Save -> launch(Dispatchers.IO) { saveArtwork(action.id, action.name) }
        }
    }

    private fun downloadArtwork(id: Long, url: String) {

    }

    private fun resetArtwork(id: Long, name: String?) {

    }

    private fun refreshArtwork() {

    }

    private fun selectArtwork(index: Int) {

    }

    private fun shareArtwork() {

    }

    private fun removeArtwork(index: Int) {

    }

    private fun renameArtwork(name: String) {

    }

    private fun likeArtwork(id: Long) {

    }

    private fun commentArtwork() {

    }

    private fun saveArtwork(id: Long, name: String) {

    }
}
