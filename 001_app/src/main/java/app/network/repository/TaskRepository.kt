package app.network.repository

import app.api.ClubApi
import app.network.BaseRepository
import app.network.ServiceCreator
import com.pelnoren.bkfire.club.app.entity.TaskResponse
import com.pelnoren.bkfire.club.app.entity.TaskRewardResponse
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * The task center's requests: the task list and claiming a task's reward.
 */
object TaskRepository {

    private val base = object : BaseRepository() {}

    val api: ClubApi by lazy { ServiceCreator.create(ClubApi::class.java) }

    /** [BaseRepository.requestApi] with the timeout named as the task center names it. */
    suspend fun <T> requestApi(
        connectTimeout: Long = BaseRepository.DEFAULT_TIMEOUT,
        request: suspend () -> ChatBotResponse<T>
    ): ChatBotResponse<T>? = base.requestApi(connectTimeout, request)

    /** Claims the reward of task [id] of the group that started at [startTime]; the user info is refreshed after a claim. */
    suspend fun claimReward(id: Long, startTime: Long): ChatBotResponse<TaskRewardResponse>? {
        val response = requestApi { api.claimTaskReward(id, startTime) }
        if (response?.isSuccess() == true) UserRepository.refreshUserInfo()
        return response
    }
}

/** The task list (api/task/list), as a request for [TaskRepository.requestApi]. */
class TaskRequest : suspend () -> ChatBotResponse<TaskResponse> {
    override suspend fun invoke(): ChatBotResponse<TaskResponse> = TaskRepository.api.getTasks()
}
