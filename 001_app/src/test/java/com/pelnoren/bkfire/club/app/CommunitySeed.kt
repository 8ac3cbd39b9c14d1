package com.pelnoren.bkfire.club.app

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import stubs.server.ClubServer

/**
 * Fills the replacement server's community the way users do, over its HTTP API: a new device
 * logs in, checks in for coins, draws one picture and publishes it (the moderation stand-in
 * approves it at once). Returns the published work's id.
 */
object CommunitySeed {
    private val http = OkHttpClient()

    fun publishWork(server: ClubServer, name: String, prompt: String = name, device: String = "seed-" + System.nanoTime()): Long {
        val token = login(server, device)
        call(server, token, "api/user/sign/reward")
        val job = call(server, token, "api/ai/image/generate",
            mapOf("prompt" to prompt, "style_id" to "1", "batch_id" to "1", "scale" to "1:1")).getJSONObject("data")
        var result = job
        repeat(5) {
            if (result.getInt("status") == 2) return@repeat
            result = call(server, token, "api/ai/image/result?id=${job.getLong("id")}").getJSONObject("data")
        }
        val img = result.getJSONArray("result").getJSONObject(0).get("id").toString()
        return call(server, token, "api/ai/image/upload", mapOf("id" to img, "name" to name, "show_prompt" to "1"))
            .getString("data").toLong()
    }

    fun login(server: ClubServer, device: String): String =
        call(server, null, "api/user/login", mapOf("uuid" to device)).getJSONObject("data").getString("token")

    fun call(server: ClubServer, token: String?, path: String, form: Map<String, String>? = null): JSONObject {
        val builder = Request.Builder().url(server.baseUrl + path)
        if (token != null) builder.header("Authorization", "Bearer $token")
        if (form != null) builder.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        http.newCall(builder.build()).execute().use { response ->
            val json = JSONObject(response.body!!.string())
            check(json.getInt("code") == 200) { "$path: $json" }
            return json
        }
    }
}
