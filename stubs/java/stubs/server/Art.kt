// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: art (text to image) and magic (image to
// image) - generate, regenerate, result polling (pending on the first poll, done on the next),
// grade, delete and history pages. The picture itself is the AI's part: a plain stand-in made
// from the prompt (Images.kt).
package stubs.server

/** How many result polls answer "pending" before a job is done. */
private const val PENDING_POLLS = 1

private fun Backend.regeneratePrice(job: ArtJob, inlet: String?) = if (job.freeRegenerate && inlet == "new") 0 else job.cost

/** A job's `scale` as the app reads it: the ratio's two numbers (3:4 -> width 3, height 4), not pixels. */
internal fun scaleJson(ratio: String) = ratio.split(':').let { linkedMapOf<String, Any?>("width" to it[0].trim().toInt(), "height" to it[1].trim().toInt()) }

private fun Backend.advanceJson(job: ArtJob): Map<String, Any?>? = job.advance?.let { a ->
    linkedMapOf(
        "sampler_name" to (a["sampler_name"]?.toString() ?: job.style.sampler),
        "steps" to ((a["steps"] as? Number)?.toInt() ?: job.style.steps),
        "cfg_scale" to ((a["cfg_scale"] as? Number)?.toDouble() ?: job.style.cfg.toDouble()),
        "negative_prompt" to (a["negative_prompt"]?.toString() ?: job.style.negative),
    )
}

/** Finishes a pending job once it has been polled enough: the stand-in pictures are made. */
private fun Backend.poll(job: ArtJob) {
    if (job.status != 1) return
    job.polls++
    if (job.polls <= PENDING_POLLS) return
    val seed = listOf(job.prompt, job.style.name, job.lora?.name ?: "").joinToString("|")
    for (i in 0 until job.n) job.results.add(files.generated(job.userId, "$seed|$i", job.width, job.height))
    job.status = 2
}

private fun Backend.poll(job: MagicJob) {
    if (job.status != 1) return
    job.polls++
    if (job.polls <= PENDING_POLLS) return
    val seed = listOf(job.prompt, job.style?.name ?: "retouch", job.source.id).joinToString("|")
    job.results.add(files.generated(job.userId, seed, job.width, job.height))
    job.status = 2
}

internal fun Backend.artJson(job: ArtJob, inlet: String?): Map<String, Any?> = linkedMapOf(
    "id" to job.id, "status" to job.status, "result" to job.results.map { imgJson(it) }, "user_id" to job.userId,
    "prompt" to job.prompt, "reason" to job.reason, "scale" to scaleJson(job.ratio), "n" to job.n,
    "coin" to regeneratePrice(job, inlet), "model_id" to job.style.id.toInt(), "style" to imageStyleJson(job.style.id, job.style.name),
    "create_time" to job.createTime, "regenerate_type" to if (job.freeRegenerate) 2 else 1,
    "lora" to job.lora?.let { loraJson(it) }, "advance" to advanceJson(job),
)

private fun Backend.artHistoryJson(job: ArtJob): Map<String, Any?> = linkedMapOf(
    "id" to job.id, "status" to job.status, "prompt" to job.prompt, "create_time" to job.createTime,
    "result" to job.results.map { imgJson(it) }, "coin" to regeneratePrice(job, "history"), "n" to job.n, "user_id" to job.userId,
    "model_id" to job.style.id.toInt(), "scale" to scaleJson(job.ratio), "style" to imageStyleJson(job.style.id, job.style.name),
    "lora" to job.lora?.let { loraJson(it) },
)

private fun Backend.magicStyleJson(job: MagicJob) = imageStyleJson(job.style?.id ?: 0L, job.style?.name ?: "")

internal fun Backend.magicJson(job: MagicJob): Map<String, Any?> = linkedMapOf(
    "id" to job.id, "status" to job.status, "result" to job.results.map { imgJson(it) }, "prompt" to job.prompt,
    "redraw_strength" to job.redrawStrength, "img" to imgJson(job.source), "mask" to job.mask?.let { imgJson(it) },
    "img_type" to job.imgType, "reason" to job.reason, "regenerate" to !job.deleted, "model_id" to (job.style?.id ?: 0L),
    "n" to 1, "style" to magicStyleJson(job), "coin" to job.cost, "scale" to scaleJson(job.ratio),
    "create_time" to job.createTime,
)

private fun Backend.magicHistoryJson(job: MagicJob): Map<String, Any?> = linkedMapOf(
    "id" to job.id, "status" to job.status, "result" to job.results.map { imgJson(it) }, "prompt" to job.prompt,
    "img" to imgJson(job.source), "mask" to job.mask?.let { imgJson(it) }, "img_type" to job.imgType,
    "model_id" to (job.style?.id ?: 0L), "n" to 1, "style" to magicStyleJson(job), "coin" to job.cost,
    "scale" to scaleJson(job.ratio), "create_time" to job.createTime, "user_id" to job.userId,
    "redraw_strength" to job.redrawStrength,
)

private fun Backend.checkDailyLimit(u: User, event: String, limit: Int) {
    if ((u.counters["$event@${dayStart()}"] ?: 0) >= limit) refuse(Codes.LIMIT, "You have reached today's limit, please come back tomorrow")
}

private fun Backend.checkRatio(u: User, ratio: String, allowed: List<String>, vip: List<String>): Pair<Int, Int> {
    if (ratio !in allowed && ratio !in vip) refuse(Codes.BAD, "Unsupported ratio: $ratio")
    if (ratio in vip && !isVip(u)) refuse(Codes.FORBIDDEN, "This ratio is for VIP members")
    return ratioSize(ratio)
}

private fun Backend.ownArt(c: Call, id: Long): ArtJob =
    artJobs[id]?.takeIf { it.userId == c.user.id && !it.deleted } ?: refuse(Codes.NOT_FOUND, "Artwork not found")

private fun Backend.ownMagic(c: Call, id: Long): MagicJob =
    magicJobs[id]?.takeIf { it.userId == c.user.id && !it.deleted } ?: refuse(Codes.NOT_FOUND, "Work not found")

internal fun Backend.registerArt(r: Router) {
    r.post("api/ai/image/generate") { c ->
        val u = c.user
        val prompt = c.str("prompt").trim()
        if (prompt.isEmpty()) refuse(Codes.BAD, "Please enter a prompt")
        val style = config.style(c.long("style_id")) ?: refuse(Codes.BAD, "Unknown style")
        val batch = config.batch(c.long("batch_id")) ?: refuse(Codes.BAD, "Unknown batch count")
        val ratio = c.str("scale")
        val (w, h) = checkRatio(u, ratio, config.ratios, config.vipRatios)
        val loraName = c.opt("lora")?.trim() ?: ""
        val lora = if (loraName.isEmpty() || style.loras.none { it.name == loraName }) null else style.loras.first { it.name == loraName }
        val advance = c.opt("advance")?.let {
            (try { Json.parse(it) } catch (e: Exception) { null }) as? Map<*, *> ?: refuse(Codes.BAD, "Invalid advanced settings")
        }?.entries?.associate { it.key.toString() to it.value }
        if (rejected(prompt, advance?.get("negative_prompt")?.toString())) refuse(Codes.REJECTED, "Your prompt contains content that is not allowed")
        checkDailyLimit(u, "art", config.artDailyLimit)
        val cost = config.artPrice(ratio, batch)
        val coin = charge(u, cost, "Art generation")
        val job = ArtJob(nextId(), u.id, prompt, style, lora, advance, ratio, w, h, batch.count, cost, batch.id, now(), false)
        artJobs[job.id] = job
        count(u, "art")
        ok(artJson(job, "new"), coin)
    }

    r.post("api/ai/image/re_generate") { c ->
        val u = c.user
        val old = ownArt(c, c.long("id"))
        val inlet = c.opt("inlet")
        val price = regeneratePrice(old, inlet)
        if (c.int("coin") != price) refuse(Codes.PRICE_CHANGED, "The price has changed, please try again")
        val prompt = c.opt("prompt")?.trim()?.takeIf { it.isNotEmpty() } ?: old.prompt
        if (rejected(prompt)) refuse(Codes.REJECTED, "Your prompt contains content that is not allowed")
        checkDailyLimit(u, "art", config.artDailyLimit)
        val coin = charge(u, price, "Art generation")
        if (price == 0) old.freeRegenerate = false
        val job = ArtJob(nextId(), u.id, prompt, old.style, old.lora, old.advance, old.ratio, old.width, old.height, old.n, old.cost, old.batchId, now(), true)
        artJobs[job.id] = job
        count(u, "art")
        ok(artJson(job, inlet), coin)
    }

    r.get("api/ai/image/result") { c ->
        val job = ownArt(c, c.long("id"))
        poll(job)
        ok(artJson(job, c.opt("inlet")))
    }

    r.post("api/ai/image/grade") { c ->
        val u = c.user
        val img = images[c.str("id")]?.takeIf { it.ownerId == u.id } ?: refuse(Codes.NOT_FOUND, "Picture not found")
        val grade = c.int("grade")
        if (grade !in 0..5) refuse(Codes.BAD, "A grade is 0 to 5")
        img.grade = grade
        ok(imgJson(img))
    }

    r.post("api/ai/image/delete") { c ->
        ownArt(c, c.long("id")).deleted = true
        ok("")
    }

    r.get("api/ai/image/history") { c ->
        val u = c.user
        val list = artJobs.values.filter { it.userId == u.id && !it.deleted }.reversed()
        ok(paged(list, c.page()) { artHistoryJson(it) })
    }

    r.post("api/ai/mirror/generate") { c ->
        val u = c.user
        val imgType = c.int("img_type")
        val prompt = c.opt("prompt")?.trim() ?: ""
        val ratio = c.str("scale")
        val (w, h) = checkRatio(u, ratio, config.ratios, config.vipRatios)
        val source = c.input.files["img"] ?: c.input.files.values.firstOrNull { it.name != "mask" } ?: refuse(Codes.BAD, "Please choose a photo")
        if (source.bytes.isEmpty()) refuse(Codes.BAD, "Please choose a photo")
        val style: MagicStyleDef?
        val maskUp: Upload?
        when (imgType) {
            1 -> {
                style = config.magicStyles.firstOrNull { it.id == c.optLong("style_id") } ?: refuse(Codes.BAD, "Please choose a style")
                maskUp = null
            }
            2 -> {
                style = null
                maskUp = c.input.files["mask"]?.takeIf { it.bytes.isNotEmpty() } ?: refuse(Codes.BAD, "Please paint the area to change")
                if (prompt.isEmpty()) refuse(Codes.BAD, "Please enter a prompt")
            }
            else -> refuse(Codes.BAD, "Unknown image type")
        }
        if (rejected(prompt)) refuse(Codes.REJECTED, "Your prompt contains content that is not allowed")
        val strength = if (isVip(u)) (c.optInt("redraw_strength") ?: config.defaultRedrawStrength).coerceIn(0, 100) else config.defaultRedrawStrength
        checkDailyLimit(u, "magic", config.magicDailyLimit)
        val cost = config.magicPrice(ratio)
        val coin = charge(u, cost, "Magic generation")
        val src = files.upload(u.id, source)
        val mask = maskUp?.let { files.upload(u.id, it) }
        val job = MagicJob(nextId(), u.id, imgType, prompt, ratio, w, h, style, strength, c.opt("model"), src, mask, cost, now(), false)
        magicJobs[job.id] = job
        count(u, "magic")
        ok(magicJson(job), coin)
    }

    r.post("api/ai/mirror/re_generate") { c ->
        val u = c.user
        val old = ownMagic(c, c.long("id"))
        if (c.int("coin") != old.cost) refuse(Codes.PRICE_CHANGED, "The price has changed, please try again")
        val prompt = c.opt("prompt")?.trim()?.takeIf { it.isNotEmpty() } ?: old.prompt
        if (rejected(prompt)) refuse(Codes.REJECTED, "Your prompt contains content that is not allowed")
        checkDailyLimit(u, "magic", config.magicDailyLimit)
        val coin = charge(u, old.cost, "Magic generation")
        val job = MagicJob(nextId(), u.id, old.imgType, prompt, old.ratio, old.width, old.height, old.style, old.redrawStrength,
            old.model, old.source, old.mask, old.cost, now(), true)
        magicJobs[job.id] = job
        count(u, "magic")
        ok(magicJson(job), coin)
    }

    r.get("api/ai/mirror/result") { c ->
        val job = ownMagic(c, c.long("id"))
        poll(job)
        ok(magicJson(job))
    }

    r.post("api/ai/mirror/delete") { c ->
        ownMagic(c, c.long("id")).deleted = true
        ok("")
    }

    r.get("api/ai/mirror/history") { c ->
        val u = c.user
        val list = magicJobs.values.filter { it.userId == u.id && !it.deleted }.reversed()
        ok(paged(list, c.page()) { magicHistoryJson(it) })
    }
}
