/*
 * Refreshes user info through UserRepository inside callApi with the default request config,
 * suspending until it returns.
 */
package app.viewmodel

import app.network.repository.UserRepository
import app.network.callApi
import app.network.RequestConfig

/**
 * 首页UI业务动作
 */
class UiActionJob(
    private val owner: MagicCreateViewModel,
) {
    suspend operator fun invoke() {
        // 等待用户信息更新完毕
        callApi(RequestConfig.DEFAULT) {
            UserRepository.refreshUserInfo()
        }
    }
}
