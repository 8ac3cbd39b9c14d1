/*
 * Forwards user-account operations to the API object returned by getApi(), one endpoint per
 * suspend method, and returns its ResUser result unchanged, null included. Each login flow takes
 * two calls: the caller first fetches the app instance id, then passes it into the matching
 * request. The repository keeps no state of its own.
 */
package app.network.repository

import app.analytics.AppInstanceIdProvider
import okhttp3.MultipartBody

class UserRepository {
    /**
     * Both login lambdas read the id from the same provider, and the result may be null.
     */
    suspend fun loginByUuidAppInstantIdLambda(): String? {
        return AppInstanceIdProvider.fetchAppInstanceId()
    }

    suspend fun loginByUuidUserInfoRequest(
        uuid: String,
        syncPassword: String,
        instanceId: String?
    ): ResUser?{
        // instanceId is forwarded as is, so the login is still sent when no id was fetched.
        return getApi().login(uuid,syncPassword,instanceId)
    }

    suspend fun loginByEmailAppInstantIdLambda(): String? {
        return AppInstanceIdProvider.fetchAppInstanceId()
    }

    suspend fun loginByEmailUserInfoRequest(
        email: String,
        pwdEncryptString: String,
        emailCaptchaCode: String,
        syncPassword: String,
        deviceId: String
    ): ResUser?{
        // All five arguments are strings passed by position, so reordering them here would swap
        // values without a compile error.
        return getApi().loginByMail(email,pwdEncryptString,emailCaptchaCode,syncPassword, deviceId)
    }

    /**
     * The caller builds the multipart part, including its field name and media type.
     */
    suspend fun userHeaderRequest(body: MultipartBody.Part): ResUser?{
        return getApi().uploadHeader(body)
    }

    suspend fun userEditRequest(nickname: String): ResUser?{
        return getApi().editNickname(nickname)
    }

    suspend fun bindEmailRequest(email: String,pwdEncryptString: String): ResUser?{
        return getApi().bindMail(email, pwdEncryptString)
    }

    suspend fun updateUserCoverRequest(body: MultipartBody.Part): ResUser? {
        return getApi().uploadCover(body)
    }

    suspend fun getVipRewardCoinRequest(): ResUser? {
        return getApi().getUserVipCoins()
    }

    suspend fun getSignRewardRequest(): ResUser? {
        return getApi().claimSignReward()
    }

    suspend fun getComebackGiftRequest():ResUser?{
        return getApi().getComeback()
    }

    suspend fun addVipAdCoinRequest(): ResUser? {
        return getApi().getVipCoin()
    }

    suspend fun addCoinRequest(impressionData: String): ResUser? {
        // A fresh single-entry map is built on each call, so no request shares or keeps a previous
        // impression.
        return getApi().rewardAdCoin(HashMap<String, String>().apply {
            put("impression_data",impressionData)
        })
    }

    suspend fun setInviteCodeRequest(inviteCode: String): ResUser? {
        return getApi().setInviteCode(inviteCode)
    }
}
