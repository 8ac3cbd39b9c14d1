package app.storage

import com.pelnoren.bkfire.club.app.entity.ComebackGift
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import storage.MmkvHolder
import storage.mmkv.MmkvBooleanDelegate
import storage.mmkv.intProperty
import storage.mmkv.stringProperty

/**
 * The signed-in user's session, kept in MMKV: the tokens of the last login, how and as whom the
 * user logged in, the last UserInfo the server sent and the login's recommended product and
 * comeback gift (the objects as JSON). The VIP and subscription predicates read UserInfo's fields.
 */
object UserSession : MmkvHolder("user_session") {

    private val moshi: Moshi = Moshi.Builder().build()
    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java)
    private val recommendProductAdapter: JsonAdapter<RecommendProduct> = moshi.adapter(RecommendProduct::class.java)
    private val comebackGiftAdapter: JsonAdapter<ComebackGift> = moshi.adapter(ComebackGift::class.java)

    /** Access token of the last login, sent with every request. */
    var token: String? by stringProperty("token", null)

    var refreshToken: String? by stringProperty("refresh_token", null)

    /** 0 = not logged in, 1 = guest (device id), 2 = e-mail. */
    var loginType: Int by intProperty("login_type", 0)

    var loginAccount: String? by stringProperty("login_account", null)

    var nickname: String? by stringProperty("nickname", null)

    var avatar: String? by stringProperty("avatar", null)

    var email: String? by stringProperty("email", null)

    private var storedSyncState: Int by intProperty("sync_state", 0)

    private val pushEnabledDelegate = MmkvBooleanDelegate(mmkv, "push_enabled", true)
    private var pushEnabled: Boolean by pushEnabledDelegate

    /** Server time (epoch seconds) of the last response that carried one. */
    var serverTime: Long
        get() = mmkv.decodeLong("server_time", 0L)
        set(value) {
            mmkv.encode("server_time", value)
        }

    var userInfo: UserInfo?
        get() = read("user_info", userInfoAdapter)
        set(value) = write("user_info", userInfoAdapter, value)

    var recommendProduct: RecommendProduct?
        get() = read("recommend_product", recommendProductAdapter)
        set(value) = write("recommend_product", recommendProductAdapter, value)

    var comebackGift: ComebackGift?
        get() = read("comeback_gift", comebackGiftAdapter)
        set(value) = write("comeback_gift", comebackGiftAdapter, value)

    private fun <T> read(key: String, adapter: JsonAdapter<T>): T? {
        val json = mmkv.decodeString(key, null) ?: return null
        return try {
            adapter.fromJson(json)
        } catch (e: Exception) {
            null
        }
    }

    private fun <T> write(key: String, adapter: JsonAdapter<T>, value: T?) {
        if (value == null) mmkv.removeValueForKey(key) else mmkv.encode(key, adapter.toJson(value))
    }

    // ---- the names callers reach the session by

    val instance: UserSession
        get() = this

    val UserSessionInstance: UserSession
        get() = this

    // ---- user info

    @JvmName("currentUserInfoOrNull")
    fun getUserInfo(): UserInfo? = userInfo

    fun userInfo(): UserInfo? = userInfo

    fun currentUser(): UserInfo? = userInfo

    fun currentUserInfo(): UserInfo? = userInfo

    fun getUser(): UserInfo? = userInfo

    /** The user's id, 0 when no user is stored. */
    val userId: Long
        get() = userInfo?.userId ?: 0L

    @JvmName("currentUserIdValue")
    fun getUserId(): Long = userId

    fun userId(): Long = userId

    fun currentUserId(): Long = userId

    fun currentId(): Long = userId

    val uid: Long
        get() = userId

    // ---- login

    @JvmName("currentToken")
    fun getToken(): String? = token

    fun accessToken(): String? = token

    fun getLoginState(): Int = loginType

    @JvmName("changeLoginType")
    fun setLoginType(type: Int) {
        loginType = type
    }

    fun setSyncState(state: Int) {
        storedSyncState = state
    }

    /** A login's token is stored. */
    val isLoggedIn: Boolean
        get() = !token.isNullOrBlank()

    @JvmName("loggedIn")
    fun isLoggedIn(): Boolean = isLoggedIn

    val isLogin: Boolean
        get() = isLoggedIn

    // ---- VIP and subscription, read from UserInfo

    val isVip: Boolean
        get() = userInfo?.vip == true

    @JvmName("vip")
    fun isVip(): Boolean = isVip

    val isUnVip: Boolean
        get() = !isVip

    fun isEnabled(): Boolean = isVip

    fun isMembershipActive(): Boolean = isVip

    /** subscribe_status 1: the subscription is running. */
    fun isSubscribed(): Boolean = userInfo?.subscribeStatus == 1

    fun isPurchased(): Boolean = userInfo?.purchased == true

    /** A/B group "b" of ab_test_purchase gets the two-column shop. */
    fun isGridMode(): Boolean = userInfo?.abTestPurchase == "b"

    /** VIPs get the daily ad reward. */
    fun isAdRewardEnabled(): Boolean = isVip

    fun isPushEnabled(): Boolean = pushEnabled
}
