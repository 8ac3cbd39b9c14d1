package app.network.repository

import app.api.ClubApi
import app.network.ServiceCreator

/** 创建 UserRepository 使用的 ClubApi 实例。 */
internal object UserApiProvider : Function0<ClubApi> {
    /**
     * 创建 ClubApi 实例。
     */
    override fun invoke(): ClubApi = ServiceCreator.create(ClubApi::class.java)
}
