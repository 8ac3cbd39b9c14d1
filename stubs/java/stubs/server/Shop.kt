// Stand-in for the app's backend (ClubApi / ChristmasApi), which can't be had: a small working
// replacement that runs on this machine. This file: products, the product activity (daily
// offer), subscription info and purchase verification. A purchase is granted only when its
// token was declared genuine through ClubServer.registerPurchase (only tests call it, for
// tokens the Play Billing stand-in made); any other token is refused.
package stubs.server

private fun Backend.productJson(p: ProductDef, u: User?): Map<String, Any?> {
    val first = u == null || u.coinPurchases == 0
    val favour = if (first) p.favour * 2 else p.favour
    return linkedMapOf(
        "id" to p.id, "name" to p.name,
        "desc" to "${p.coin} coins" + (if (favour > 0) " + $favour bonus" else "") + (if (first && p.favour > 0) " (first purchase: double bonus)" else ""),
        "coin" to p.coin, "coins" to null, "favour" to favour, "first" to first, "vip_favour" to p.vipFavour,
        "product_id" to p.productId, "price" to "$" + money(p.price),
    )
}

/** The recommended product under the offer's own id (the app tells offer and pack apart by id), its coins listed as [coins, bonus]: type 1 (welcome offer) before the user's first coin purchase, type 2 (offer for purchasers) after it. */
private fun Backend.offerJson(u: User?): Map<String, Any?> {
    val p = config.products.first { it.productId == config.recommendedProductId }
    val info = productJson(p, u).let { it + ("coins" to listOf(p.coin, it["favour"])) + ("id" to 100 + p.id) }
    return linkedMapOf("type" to if ((u?.coinPurchases ?: 0) > 0) 2 else 1, "present" to "+${info["favour"]} coins", "proudct_info" to info)
}

/** The offer at login, until the user marks it "not interested" (mark "recommend_product"). */
internal fun Backend.recommendProductJson(u: User): Map<String, Any?>? =
    if ("recommend_product" in u.marks) null else offerJson(u)

private fun Backend.checkGenuine(token: String, productId: String) {
    if (genuinePurchases[token] != productId) refuse(Codes.BAD, "The purchase could not be verified")
}

internal fun Backend.registerShop(r: Router) {
    r.get("api/iap/product", auth = false) { c -> ok(config.products.map { productJson(it, c.userOrNull) }) }

    r.get("api/iap/product/activity", auth = false) { c ->
        val end = dayStart() + Backend.DAY
        // countdown 0: the offer is open now (a positive countdown means not open yet); it ends at `time`
        ok(linkedMapOf(
            "countdown" to 0, "time" to end.toInt(),
            "recommend_product" to offerJson(c.userOrNull),
        ))
    }

    r.get("api/iap/subscribe", auth = false) { _ ->
        val subs = config.subscriptions.associateBy { if (it.days <= 7) "week" else "month" }
        ok(subs.mapValues { (period, s) ->
            val price = "$" + money(s.price)
            linkedMapOf("id" to s.id, "product_id" to s.productId, "price" to price, "desc" to "$price per $period. " + s.desc)
        })
    }

    r.post("api/iap/product/verify") { c ->
        val u = c.user
        val token = c.str("purchase_token")
        val productId = c.str("product_id")
        val p = config.products.firstOrNull { it.productId == productId } ?: refuse(Codes.BAD, "Unknown product")
        usedPurchases[token]?.let { owner ->
            if (owner != u.id) refuse(Codes.BAD, "This purchase was already used")
            return@post ok(userInfoJson(u), coinInfo(u, 0))
        }
        checkGenuine(token, productId)
        val first = u.coinPurchases == 0
        val amount = p.coin + p.favour + (if (first) p.favour else 0) + (if (isVip(u)) p.vipFavour else 0)
        val coin = credit(u, amount, "Purchase: " + p.name)
        u.coinPurchases++
        u.totalPay += p.price
        usedPurchases[token] = u.id
        invitePaid(u, p.price)
        notify(u.id, false, "Purchase complete", "${p.name}: $amount coins were added to your balance")
        ok(userInfoJson(u), coin)
    }

    r.post("api/iap/subscribe/android/verify") { c ->
        val u = c.user
        val session = sessions[c.token] ?: refuse(Codes.RELOGIN, "Please log in again")
        val token = c.str("purchase_token")
        val productId = c.str("product_id")
        val s = config.subscriptions.firstOrNull { it.productId == productId } ?: refuse(Codes.BAD, "Unknown subscription")
        usedPurchases[token]?.let { owner ->
            if (owner != u.id) refuse(Codes.BAD, "This subscription belongs to another account")
            return@post ok(loginJson(u, session))
        }
        checkGenuine(token, productId)
        u.vipExpire = maxOf(now(), u.vipExpire) + s.days * Backend.DAY
        u.vipLevel = s.level
        u.subscribedProduct = productId
        u.totalPay += s.price
        u.totalSubscriptionPay += s.price
        usedPurchases[token] = u.id
        invitePaid(u, s.price)
        notify(u.id, false, "VIP active", "Your VIP membership is active until the date shown in your account")
        ok(loginJson(u, session))
    }
}
