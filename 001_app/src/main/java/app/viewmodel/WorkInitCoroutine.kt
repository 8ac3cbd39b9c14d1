/*
 * Prepares the artwork for the comment screen. A passed artwork is used directly; otherwise it is
 * fetched by id on the background dispatcher while loading shows. If no artwork is found, state is
 * cleared and the method stops. If one is found, ownership is set by comparing the session user id
 * with the artwork's userId, the hidden-prompt text is chosen, both are stored, and
 * ParentCommentDataCollector is launched.
 */
package app.viewmodel

import app.dispatcher.AppDispatchers
import app.async.Async
import app.lifecycle2.launchInViewModel
import app.network.repository.AIRepository
import app.network.repository.artworkDetailInfoRequest
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import kotlinx.coroutines.Dispatchers

/**
 * 初始化作品信息
 *
 * 异步协程任务，负责初始化作品信息。
 * 如果作品信息不存在，则通过API请求获取。
 * 获取作品信息后，启动父级数据收集。
 */
    suspend fun ArtworkCommentViewModel.initWorkInfo(artwork: Artwork?, artworkId: Long) {
        var artworkInfo: Artwork? = artwork
        if (artworkInfo == null) {
            showLoading()
            artworkInfo = Async.runOn(AppDispatchers.background) {
            AIRepository.requestApi(
                10000,
                { artworkDetailInfoRequest(artworkId) }
            )?.data as Artwork?
            }
            hideLoading()
        }

        if (artworkInfo == null) {
            updateState { copy(artwork = null, isMyOwnArtWork = false) }
            return
        }

        val isMyOwnArtWork = UserSession.currentUserId() == artworkInfo.userId

        // no_prompt is chosen only when the prompt is blank and showPrompt is 1. Every other case,
        // including any non-blank prompt, gets hidden_by_creator.
        val promptHiddenText = if (artworkInfo.prompt.isBlank() && artworkInfo.showPrompt == 1) {
            BaseViewModel.getString(R.string.no_prompt)
        } else {
            BaseViewModel.getString(R.string.hidden_by_creator)
        }

        updateState {
            copy(
                artwork = artworkInfo,
                isMyOwnArtWork = isMyOwnArtWork,
                promptHiddenReason = promptHiddenText
            )
        }
        // 父级数据收集

        launchInViewModel(Dispatchers.Default) { ParentCommentDataCollector(this@initWorkInfo, artworkInfo).collect() }
        hideLoading()
    }
