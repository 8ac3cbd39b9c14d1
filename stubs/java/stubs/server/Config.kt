// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: the server's settings (styles, ratios,
// batch counts, prices, products, tasks, tips ...) and the config endpoints api/config,
// api/ai/image/config and api/ai/mirror/config.
package stubs.server

internal class LoraDef(val name: String, val trigger: String)
internal class StyleDef(val id: Long, val name: String, val loras: List<LoraDef>, val sampler: String, val steps: Int, val cfg: Float, val negative: String)
internal class BatchDef(val id: Long, val count: Int, val coin: Int)
internal class MagicStyleDef(val id: Long, val name: String)
internal class ProductDef(val id: Long, val productId: String, val name: String, val coin: Int, val favour: Int, val vipFavour: Int, val price: Double)
internal class SubDef(val id: Long, val productId: String, val price: Double, val days: Int, val level: Int, val desc: String)
internal class TaskDef(val id: Long, val group: String, val name: String, val event: String, val total: Int, val reward: Int, val redirect: String)

/** The server's settings. Tests may change the var fields (e.g. latestVersion). */
internal class ServerConfig {
    val styles = listOf(
        StyleDef(1, "Anime", listOf(LoraDef("Knight", "knight, armor"), LoraDef("Witch", "witch, hat")), "Euler a", 25, 7f, "lowres, blurry"),
        StyleDef(2, "Realistic", listOf(LoraDef("Explorer", "explorer, backpack")), "DPM++ 2M Karras", 30, 6.5f, "cartoon, lowres"),
        StyleDef(3, "Oil Painting", emptyList(), "Euler", 20, 8f, "photo, lowres"),
        StyleDef(4, "Pixel Art", emptyList(), "Euler a", 20, 7f, "blurry"),
    )
    val samplers = listOf("Euler a", "Euler", "DPM++ 2M Karras", "DDIM")
    val batches = listOf(BatchDef(1, 1, 4), BatchDef(2, 2, 8), BatchDef(3, 4, 14))
    val ratios = listOf("1:1", "3:4", "4:3")
    val vipRatios = listOf("9:16", "16:9")
    /** Extra coins a VIP-only ratio costs. */
    val vipRatioExtra = 2
    val artDailyLimit = 100

    val magicStyles = listOf(MagicStyleDef(1, "Cartoon"), MagicStyleDef(2, "Watercolor"), MagicStyleDef(3, "Cyberpunk"))
    val magicCoin = 6
    val magicVipRatioCoin = 8
    val magicDailyLimit = 100
    val defaultRedrawStrength = 50

    val chatCoin = 1
    val chatDailyLimit = 200
    val downloadCoin = 2

    val signCoins = listOf(5, 5, 10, 10, 15, 15, 30)
    val adCoin = 5
    val adMax = 5
    val vipDailyCoin = 30
    val comebackAfterDays = 7
    val comebackCoin = 50
    val inviteeCoin = 20
    val inviterCoin = 20
    /** Invite rewards: once the invitee has paid [money] in total, the inviter gets [coin] more. */
    val inviteTiers = listOf(4.99 to 100, 19.99 to 300)

    val products = listOf(
        ProductDef(1, "coins_100", "100 Coins", 100, 0, 10, 0.99),
        ProductDef(2, "coins_550", "550 Coins", 500, 50, 50, 4.99),
        ProductDef(3, "coins_1200", "1200 Coins", 1000, 200, 100, 9.99),
        ProductDef(4, "coins_2600", "2600 Coins", 2000, 600, 200, 19.99),
    )
    /** The recommended product: the welcome offer, and after a coin purchase the offer for purchasers. */
    val recommendedProductId = "coins_550"
    val subscriptions = listOf(
        SubDef(11, "vip_week", 4.99, 7, 1, "Weekly VIP: free chat, free downloads, VIP ratios and daily coins"),
        SubDef(12, "vip_month", 14.99, 30, 2, "Monthly VIP: free chat, free downloads, VIP ratios and daily coins"),
    )

    val tasks = listOf(
        TaskDef(1, "daily", "Check in", "sign", 1, 5, "aifun://main/account"),
        TaskDef(2, "daily", "Create artworks", "art", 3, 10, "aifun://main/artroom"),
        TaskDef(3, "daily", "Chat with the AI", "chat", 3, 5, "aifun://main/chatroom"),
        TaskDef(4, "daily", "Like works", "like", 5, 5, "aifun://main/discover"),
        TaskDef(5, "daily", "Watch a video", "ad", 1, 5, "aifun://main/shop"),
        TaskDef(11, "weekly", "Create magic images", "magic", 5, 30, "aifun://main/magicroom"),
        TaskDef(12, "weekly", "Publish a work", "upload", 1, 30, "aifun://main/artroom?features=upload"),
        TaskDef(13, "weekly", "Comment on works", "comment", 3, 20, "aifun://main/discover"),
        TaskDef(21, "once", "Bind your e-mail", "bind_email", 1, 50, "aifun://main/account?features=bindEmail"),
        TaskDef(22, "once", "Set a nickname", "nickname", 1, 10, "aifun://main/account?features=editNickname"),
        TaskDef(23, "once", "Upload an avatar", "header", 1, 10, "aifun://main/account?features=editHeader"),
    )

    val feedbackCates = listOf(1L to "I like the app", 2L to "Bug report", 3L to "Suggestion", 4L to "Payment problem", 5L to "Other")
    val reportReasons = listOf("Pornographic or vulgar", "Violence", "Copyright", "Spam", "Other")
    /** Words the moderation stand-in refuses (406 on generation, rejection on publishing). */
    val blockedWords = listOf("nsfw", "nude", "naked", "gore", "porn")

    @Volatile var latestVersion = "1.0.0"
    @Volatile var versionStatus = 1
    @Volatile var versionDesc = ""

    fun style(id: Long) = styles.firstOrNull { it.id == id }
    fun batch(id: Long) = batches.firstOrNull { it.id == id }
    fun artPrice(ratio: String, batch: BatchDef) = batch.coin + if (ratio in vipRatios) vipRatioExtra else 0
    fun magicPrice(ratio: String) = if (ratio in vipRatios) magicVipRatioCoin else magicCoin
}

internal fun money(d: Double): String = String.format(java.util.Locale.US, "%.2f", d)

/** Width and height for a ratio like "3:4", long side 512. */
internal fun ratioSize(ratio: String): Pair<Int, Int> {
    val p = ratio.split(':').mapNotNull { it.trim().toIntOrNull() }
    if (p.size != 2 || p[0] <= 0 || p[1] <= 0) refuse(Codes.BAD, "Invalid ratio: $ratio")
    return if (p[0] >= p[1]) 512 to 512 * p[1] / p[0] else 512 * p[0] / p[1] to 512
}

internal fun Backend.styleImg(name: String) = url(files.staticPath("style-$name", 256, 256))

internal fun Backend.imageStyleJson(id: Long, name: String) =
    linkedMapOf<String, Any?>("id" to id, "name" to name, "img" to if (name.isEmpty()) "" else styleImg(name))

internal fun Backend.loraJson(l: LoraDef) =
    linkedMapOf<String, Any?>("img" to styleImg("lora-" + l.name), "name" to l.name, "trigger" to l.trigger)

internal fun Backend.registerConfig(r: Router) {
    r.get("api/config", auth = false) { c -> ok(appConfigJson(c.userOrNull)) }

    r.get("api/ai/image/config", auth = false) { c ->
        val cfg = config
        val price = LinkedHashMap<String, Int>()
        for (ratio in cfg.ratios + cfg.vipRatios) for (b in cfg.batches) price["${ratio}_${b.id}"] = cfg.artPrice(ratio, b)
        ok(linkedMapOf(
            "style" to cfg.styles.map { s ->
                val (w, h) = ratioSize(cfg.ratios[0])
                linkedMapOf(
                    "id" to s.id, "name" to s.name, "img" to styleImg(s.name),
                    "config" to linkedMapOf("sampler_name" to s.sampler, "steps" to s.steps, "cfg_scale" to s.cfg,
                        "negative_prompt" to s.negative, "width" to w, "height" to h),
                    "lora" to s.loras.map { loraJson(it) },
                )
            },
            "sampler_list" to cfg.samplers,
            "batch_production" to cfg.batches.map { linkedMapOf("id" to it.id, "count" to it.count, "coin" to it.coin) },
            "scale" to cfg.ratios,
            "vip_scale" to cfg.vipRatios,
            "price" to price,
            "guide" to guideArtwork(c.userOrNull),
            "text2img_tag" to url("files/text2img_tag.json"),
        ))
    }

    r.get("api/ai/mirror/config", auth = false) { _ ->
        val cfg = config
        val price = LinkedHashMap<String, Int>()
        for (ratio in cfg.ratios + cfg.vipRatios) price["${ratio}_1"] = cfg.magicPrice(ratio)
        ok(linkedMapOf(
            "scale" to cfg.ratios,
            "vip_scale" to cfg.vipRatios,
            "ai_mirror_price" to price,
            "style" to cfg.magicStyles.map {
                linkedMapOf("id" to it.id, "name" to it.name, "img" to styleImg("magic-" + it.name),
                    "effect_img" to url(files.staticPath("effect-" + it.name, 256, 256)),
                    "effect_pag" to url("files/pag/effect-${it.id}.pag"))
            },
            "images" to cfg.ratios.map { r -> val (w, h) = ratioSize(r); url(files.staticPath("ratio-$r", w / 4, h / 4)) },
            "coin" to cfg.magicCoin,
            "system_images" to listOf("portrait", "landscape", "pet").map { url(files.staticPath("sample-$it", 384, 512)) },
        ))
    }
}

/** The newbie-guide example (an ArtworkInfo): the art room shows it before a first generation. */
private fun Backend.guideArtwork(u: User?): Map<String, Any?> {
    val s = config.styles[0]
    val (w, h) = ratioSize(config.ratios[0])
    val prompt = "a lighthouse on a cliff at sunset"
    val img = files.guideImage(prompt, w, h)
    return linkedMapOf(
        "id" to 0L, "status" to 2, "result" to listOf(imgJson(img)), "user_id" to (u?.id ?: 0L), "prompt" to prompt,
        "reason" to null, "scale" to scaleJson(config.ratios[0]), "n" to 1, "coin" to 0, "model_id" to s.id.toInt(),
        "style" to imageStyleJson(s.id, s.name), "create_time" to now(), "lora" to null,
    )
}

internal fun Backend.appConfigJson(u: User?): Map<String, Any?> {
    val cfg = config
    return linkedMapOf(
        "version" to linkedMapOf("status" to cfg.versionStatus, "latest_version" to cfg.latestVersion,
            "desc" to cfg.versionDesc, "url" to "https://play.google.com/store/apps/details?id=com.pelnoren.bkfire.club",
            "title" to if (cfg.versionStatus == 1) "" else "New version ${cfg.latestVersion}"),
        "input_tips" to "Ask me anything, e.g. how to write a good art prompt",
        "prompt_suggest" to url("files/prompt_suggest.json"),
        "chatbot_tips" to if (u != null && isVip(u)) "Chat freely as a VIP" else "Each message costs ${cfg.chatCoin} coin",
        "img_tips" to listOf("Longer prompts give more detailed pictures", "Try another style for a new look", "VIP ratios give wide and tall pictures"),
        "mirror_tips" to listOf("Pick a clear photo for the best result", "Paint over the area you want to change"),
        "report_tips" to cfg.reportReasons,
        "discover_images" to listOf(
            linkedMapOf("name" to "All", "cate" to "", "page" to true, "filter" to listOf(
                linkedMapOf("name" to "Recent", "value" to "recently"),
                linkedMapOf("name" to "Popular", "value" to "star"))),
            linkedMapOf("name" to "Weekly Top", "cate" to "weekly_top", "page" to true, "filter" to emptyList<Any>()),
        ),
        "discover_banners" to listOf(
            linkedMapOf("name" to "Weekly Top", "img" to url(files.staticPath("banner-weekly", 690, 240)),
                "ios_url" to "aifun://main/discover?tab=weeklyTop", "android_url" to "aifun://main/discover?tab=weeklyTop"),
            linkedMapOf("name" to "Recent works", "img" to url(files.staticPath("banner-recent", 690, 240)),
                "ios_url" to "aifun://main/discover?tab=recent", "android_url" to "aifun://main/discover?tab=recent"),
        ),
        "invite_reward" to cfg.inviteTiers.map { linkedMapOf("money" to money(it.first), "coin" to it.second.toString()) },
        "art_work_tips" to linkedMapOf("top" to "Share your best works with everyone", "bottom" to "Works are reviewed before they are shown"),
        "vip_coin" to cfg.vipDailyCoin,
        "christmas_activity" to christmasActivityJson(),
    )
}

/** The prompt tags the art room downloads from text2img_tag (a List<PromptTag>). */
internal fun promptTagsJson(): String = Json.write(listOf(
    "Style" to listOf("anime", "watercolor", "oil painting", "pixel art", "cinematic"),
    "Lighting" to listOf("sunset", "neon lights", "soft light", "moonlight"),
    "Subject" to listOf("cat", "castle", "forest", "city street", "portrait"),
).map { (name, tags) -> linkedMapOf("name" to name, "list" to listOf(linkedMapOf("name" to name, "list" to tags.map { linkedMapOf("name" to it, "list" to emptyList<Any>()) }))) })

/** The chat room's suggestion groups, downloaded from prompt_suggest (a List<ChatSuggestion>). */
internal fun chatSuggestJson(): String = Json.write(listOf(
    "Learn" to listOf("How do rainbows form after rain?", "Explain black holes in simple words", "Why is the sky blue?"),
    "Write" to listOf("Write a short poem about the sea", "Write a birthday message for a friend"),
    "Art ideas" to listOf("Add a style, a subject, the lighting and the colours to my prompt: a cat", "Suggest a prompt for a castle at sunset"),
).map { (name, list) -> linkedMapOf("name" to name, "list" to list) })
