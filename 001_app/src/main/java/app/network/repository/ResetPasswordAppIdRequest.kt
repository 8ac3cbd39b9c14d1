/*
 * Returns the app instance id as given by AppInstanceIdProvider, which may be null.
 */
package app.network.repository

import app.analytics.AppInstanceIdProvider

/**
 * 获取重置密码请求里需要的 app_instance_id。
 */
suspend fun resetPasswordAppIdRequest(): String? {
    return AppInstanceIdProvider.fetchAppInstanceId()
}
