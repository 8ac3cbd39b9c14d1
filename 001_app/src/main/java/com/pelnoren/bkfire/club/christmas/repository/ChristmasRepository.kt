/*
 * Exposes the contest endpoints of ChristmasApi as suspend functions on a singleton repository.
 * Each function returns the service's ChatBotResponse as it comes, with no caching or mapping.
 * Three small classes at the end hold their arguments and make the call when invoked, so a request
 * can be handed around as a zero-argument suspend function.
 */
package com.pelnoren.bkfire.club.christmas.repository

import app.christmas.api.ChristmasApi
import app.network.BaseRepository
import app.network.ServiceCreator
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.pelnoren.bkfire.club.christmas.entity.ActivityRankingData
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivityInfo
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks

/**
 * The Christmas contest's requests (ChristmasApi); run them through [requestApi].
 */
object ChristmasRepository : BaseRepository() {

    /**
     * The Retrofit service is built on the first use of api, not when the object loads.
     */
    val api: ChristmasApi by lazy { ServiceCreator.create(ChristmasApi::class.java) }

    /**
     * Returns the object itself, so instance and ChristmasRepository are the same singleton.
     */
    val instance: ChristmasRepository
        get() = this

    suspend fun fetchActivityInfo(activityId: Long): ChatBotResponse<ChristmasActivityInfo> =
        api.getActivityInfo(activityId)

    /**
     * The page number is passed straight to getImageList; no range check is done here.
     */
    suspend fun fetchWorksList(activityId: Long, page: Int): ChatBotResponse<ServerPageResponse<ChristmasWorks>> =
        api.getImageList(activityId, page)

    suspend fun fetchRanking(activityId: Long): ChatBotResponse<ActivityRankingData> =
        api.getRanking(activityId)

    /** One work of the contest; data id 0 is the user's own entry. */
    suspend fun fetchWorks(activityId: Long, activityDataId: Long): ChatBotResponse<ChristmasWorks> =
        api.getImageInfo(activityId, activityDataId)

    suspend fun submitVote(activityId: Long, activityDataId: Long, vote: Int): ChatBotResponse<ChristmasWorks> =
        api.vote(activityId, activityDataId, vote)

    /**
     * The same request as submitVote, forwarded with unchanged arguments.
     */
    suspend fun voteArtwork(activityId: Long, activityDataId: Long, vote: Int): ChatBotResponse<ChristmasWorks> =
        submitVote(activityId, activityDataId, vote)

    /**
     * The order is swapped: uploadImage takes imgId first and activityId second.
     */
    suspend fun uploadWork(activityId: Long, imgId: String): ChatBotResponse<ChristmasWorks> =
        api.uploadImage(imgId, activityId)
}

/** The contest's info (api/activity/info), as a request for [ChristmasRepository.requestApi]. */
class ChristmasActivityInfoRequest(private val activityId: Long) : suspend () -> ChatBotResponse<ChristmasActivityInfo> {
    /**
     * The ids are fixed at construction, and each invoke makes a new request, so the same object
     * can be invoked again to retry.
     */
    override suspend fun invoke(): ChatBotResponse<ChristmasActivityInfo> = ChristmasRepository.fetchActivityInfo(activityId)
}

/** One work of the contest (api/activity/image/info), as a request for [ChristmasRepository.requestApi]. */
class ChristmasWorksRequest(private val activityId: Long, private val activityDataId: Long) : suspend () -> ChatBotResponse<ChristmasWorks> {
    override suspend fun invoke(): ChatBotResponse<ChristmasWorks> = ChristmasRepository.fetchWorks(activityId, activityDataId)
}

/** Enters a generated image into the contest (api/activity/upload), as a request for [ChristmasRepository.requestApi]. */
class UploadWorkRequest(private val activityId: Long, private val imgId: String) : suspend () -> ChatBotResponse<ChristmasWorks> {
    override suspend fun invoke(): ChatBotResponse<ChristmasWorks> = ChristmasRepository.uploadWork(activityId, imgId)
}
