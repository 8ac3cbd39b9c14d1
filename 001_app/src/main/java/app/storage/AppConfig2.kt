package app.storage

import com.pelnoren.bkfire.club.app.entity.AppConfig
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Locale
import storage.MmkvHolder
import storage.mmkv.MmkvBooleanDelegate
import storage.mmkv.booleanProperty
import storage.mmkv.intProperty
import storage.mmkv.stringProperty

/**
 * App settings kept in MMKV: first-launch, privacy and guide flags, the chat language and sink, the
 * search history, and the last server config (api/config) and Christmas activity (as JSON).
 */
object AppConfig2 : MmkvHolder("app_config") {

    private val moshi: Moshi = Moshi.Builder().build()
    private val appConfigAdapter: JsonAdapter<AppConfig> = moshi.adapter(AppConfig::class.java)
    private val christmasActivityAdapter: JsonAdapter<ChristmasActivity> = moshi.adapter(ChristmasActivity::class.java)

    // ---- the names callers reach the settings by

    val instance: AppConfig2
        get() = this

    val holder: AppConfig2
        get() = this

    val AppConfigHolder: AppConfig2
        get() = this

    // ---- first launch, privacy, guides

    /** True until the start-up guide (GuideActivity) has been gone through. */
    var firstLaunch: Boolean by booleanProperty("first_launch", true)

    /** The start-up guide is still to be shown (the same flag as [firstLaunch]). */
    var guideShown: Boolean by booleanProperty("first_launch", true)

    var isFirstOpen: Boolean by booleanProperty("first_launch", true)

    var privacyAgreed: Boolean by booleanProperty("privacy_agreed", false)

    var isAgreePrivacy: Boolean by booleanProperty("privacy_agreed", false)

    var showDiscoverEntry: Boolean by booleanProperty("show_discover_entry", false)

    /** True until the art room's newbie guide has made its first artwork. */
    var isFirstLoadArtRoom: Boolean by booleanProperty("first_load_art_room", true)

    fun isNewbieGuideDone(): Boolean = !isFirstLoadArtRoom

    fun isNewbieGuideShown(): Boolean = !isFirstLoadArtRoom

    /** The art room still needs its newbie guide. */
    fun isSimpleMode(): Boolean = isFirstLoadArtRoom

    fun isEnabled(): Boolean = isFirstLoadArtRoom

    var showAdultTip: Boolean by booleanProperty("show_adult_tip", true)

    @JvmField
    val badDialogShowDelegate: MmkvBooleanDelegate = booleanProperty("bad_dialog_show", true)

    var badDialogShow: Boolean by badDialogShowDelegate

    // ---- invite friends "new" tag

    var showInviteFriendsNewTag: Boolean by booleanProperty("show_invite_friends_new", true)

    var showInviteFriendNew: Boolean by booleanProperty("show_invite_friends_new", true)

    var showInvite: Boolean by booleanProperty("show_invite_friends_new", true)

    fun shouldShowInviteFriendsNewTag(): Boolean = showInviteFriendsNewTag

    fun isInviteTagEnabled(): Boolean = showInviteFriendsNewTag

    // ---- review prompt

    var isReviewEnabled: Boolean by booleanProperty("review_enable", true)

    var reviewEnable: Boolean by booleanProperty("review_enable", true)

    fun markReviewPrompted() {
        isReviewEnabled = false
    }

    // ---- chat

    var language: String? by stringProperty("language", Locale.getDefault().language)

    var currentSinkId: Int by intProperty("current_sink_id", 0)

    val selectedSinkId: Int
        get() = currentSinkId

    /** Path of the chat suggestions file named by the config (prompt_suggest). */
    var promptSuggest: String? by stringProperty("prompt_suggest", null)

    var suggestPrompt: String? by stringProperty("prompt_suggest", null)

    // ---- art search history (a JSON list of strings)

    var searchHistory: String? by stringProperty("search_history", null)

    // ---- server config and Christmas activity

    var appConfig: AppConfig?
        get() = read("app_config", appConfigAdapter)
        set(value) = write("app_config", appConfigAdapter, value)

    var christmasActivity: ChristmasActivity?
        get() = read("christmas_activity", christmasActivityAdapter)
        set(value) = write("christmas_activity", christmasActivityAdapter, value)

    val config: AppConfig?
        get() = appConfig

    fun config(): AppConfig? = appConfig

    @JvmName("configOrNull")
    fun getConfig(): AppConfig? = appConfig

    @JvmName("appConfigOrNull")
    fun getAppConfig(): AppConfig? = appConfig

    fun currentConfig(): AppConfig? = appConfig

    fun getNonNullConfig(): AppConfig? = appConfig

    fun christmasActivity(): ChristmasActivity? = christmasActivity

    @JvmName("christmasActivityOrNull")
    fun getChristmasActivity(): ChristmasActivity? = christmasActivity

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
}
