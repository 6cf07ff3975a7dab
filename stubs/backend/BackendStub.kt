// Backend stand-in: a small in-memory HTTP server (the JDK's com.sun.net.httpserver) in place of the
// app's backend. It is seeded from seed.json beside this file and computes every answer from its store
// and the request: store data, translations, currencies, price testing, live video, storefront tokens,
// reels, reviews and votes, points and rewards, logins with OTPs, first-open registrations, analytics,
// posts, collections, products, keyword requests, reservations, and the storefront's customer recover.
// Errors are HTTP errors whose JSON carries "message". It listens on a free loopback port; "{base}" in
// the seed stands for its own url, and media/<name>.png answers a plain solid image.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

class BackendStub(seed: File = File("stubs/backend/seed.json")) {
    class Fail(val status: Int, message: String) : RuntimeException(message)

    class Request(val groups: List<String>, val query: Map<String, String>, val body: JsonObject, val headers: Headers) {
        fun query(name: String) = query[name] ?: throw Fail(400, "$name is required")
        fun int(name: String) = query(name).toIntOrNull() ?: throw Fail(400, "$name must be a number")
        fun body(name: String) = body.str(name) ?: throw Fail(400, "$name is required")
    }

    private class Route(val method: String, val path: Regex, val handler: (Request) -> Any?)

    private val gson = Gson()
    private val store = gson.fromJson(seed.readText(), JsonObject::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = ArrayList<Route>()
    private var sequence = 1000
    private var logins = 0

    /** The OTPs issued to phones and not yet used. */
    val otps = HashMap<String, String>()
    val firstOpens = ArrayList<Long>()
    val keywordRequests = ArrayList<String>()
    val recoverRequests = ArrayList<String>()

    val url: String get() = "http://localhost:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        storeRoutes()
        reviewRoutes()
        rewardRoutes()
        accountRoutes()
        catalogRoutes()
        reservationRoutes()
    }

    private fun on(method: String, path: String, handler: (Request) -> Any?) {
        routes += Route(method, Regex(path), handler)
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (path.startsWith("media/")) return send(exchange, 200, "image/png", image(path))
        var status = 200
        val result: JsonElement = try {
            val match = routes.firstNotNullOfOrNull { route ->
                route.path.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
            } ?: throw Fail(404, "No ${exchange.requestMethod} /$path")
            val text = exchange.requestBody.reader().readText()
            val body = if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            gson.toJsonTree(match.first.handler(Request(match.second.groupValues.drop(1), query, body, exchange.requestHeaders)))
        } catch (fail: Fail) {
            status = fail.status
            JsonObject().apply { addProperty("message", fail.message) }
        }
        send(exchange, status, "application/json", result.toString().replace("{base}", url).toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A plain 16x16 image in a colour of its own name. */
    private fun image(path: String): ByteArray {
        val picture = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply { color = Color(path.hashCode() and 0x7F7F7F); fillRect(0, 0, 16, 16) }
        return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }

    private fun list(name: String): List<JsonObject> = store.getAsJsonArray(name).map { it.asJsonObject }

    private fun find(name: String, key: String, value: String?, what: String) =
        list(name).firstOrNull { it.str(key) == value } ?: throw Fail(404, "$what not found")

    private fun checkApp(appId: String) {
        if (appId != store.str("appId")) throw Fail(404, "Unknown app $appId")
    }

    /** One page from start, and whether more follow. */
    private fun <T> page(items: List<T>, start: Int, size: Int): Pair<List<T>, Boolean> {
        if (start < 0) throw Fail(400, "page must be 1 or more")
        return items.drop(start).take(size) to (start + size < items.size)
    }

    /** The page after cursor (the last id sent), or the numbered page when there is no cursor. */
    private fun cursorPage(items: List<JsonObject>, request: Request, size: Int): Map<String, Any?> {
        val cursor = request.query["cursor"].orEmpty()
        val start = if (cursor.isEmpty()) (request.int("page") - 1) * size
        else items.indexOfFirst { it.str("id") == cursor }.takeIf { it >= 0 }?.plus(1) ?: throw Fail(400, "Unknown cursor $cursor")
        val (found, more) = page(items, start, size)
        return mapOf("items" to found, "hasNextPage" to more, "cursor" to found.lastOrNull()?.str("id"))
    }

    private fun translate(texts: JsonObject, lang: String) = texts.str(lang) ?: texts.str("en")

    private fun storeRoutes() {
        val details = store.getAsJsonObject("store")
        on("GET", "api/(v2/|splash/)?(dev/)?store/([^/]+)(/page)?") { request ->
            val (kind, dev, appId, paged) = request.groups
            checkApp(appId)
            val developer = dev.isNotEmpty()
            if (developer && request.query("dev") != "true") throw Fail(400, "dev must be true")
            if (!developer && store.getAsJsonArray("versions").none { it.asString == request.query("version") })
                throw Fail(400, "Unsupported version ${request.query["version"]}")
            val lang = request.query("lang")
            val sections = details.getAsJsonArray("sections").map { it.asJsonObject }
                .filter { developer || it.get("published").asBoolean }
                .map { mapOf("id" to it.str("id"), "type" to it.str("type"), "title" to translate(it.getAsJsonObject("title"), lang)) }
            val campaign = request.query["campaignId"]?.let { id ->
                details.getAsJsonArray("campaigns").map { it.asJsonObject }.firstOrNull { it.str("id") == id }
                    ?.let { mapOf("id" to id, "title" to translate(it.getAsJsonObject("title"), lang)) }
                    ?: throw Fail(404, "Campaign $id not found")
            }
            val markets = details.getAsJsonObject("markets")
            val market = request.query["market"]?.takeIf { markets.has(it) } ?: details.str("defaultMarket")
            val answer = mutableMapOf<String, Any?>(
                "appId" to appId, "name" to details.str("name"), "mode" to if (developer) "developer" else "live",
                "layout" to kind.trimEnd('/').ifEmpty { "v1" }, "lang" to lang, "launchType" to request.query["launchType"],
                "campaign" to campaign, "market" to market, "currency" to markets.str(market!!),
                "discount" to request.query["discount"], "sections" to sections
            )
            if (paged.isNotEmpty()) {
                val (found, more) = page(sections, (request.int("page") - 1) * 2, 2)
                answer += mapOf("page" to request.int("page"), "sections" to found, "hasNextPage" to more)
            }
            answer
        }
        on("GET", "api/translations/([^/]+)") { request ->
            checkApp(request.groups[0])
            val translations = store.getAsJsonObject("translations")
            val lang = request.query("lang").takeIf { translations.has(it) } ?: "en"
            mapOf("lang" to lang, "strings" to translations.get(lang))
        }
        on("GET", "api/currencies") {
            mapOf("currencies" to store.get("currencies"), "default" to details.getAsJsonObject("markets").str(details.str("defaultMarket")!!))
        }
        val priceTests = ArrayList<JsonObject>()
        on("POST", "api/price-testing/([^/]+)/register") { request ->
            checkApp(request.groups[0])
            val deviceId = request.body("deviceId")
            priceTests.firstOrNull { it.str("deviceId") == deviceId } ?: JsonObject().apply {
                val variants = store.getAsJsonArray("priceTestVariants")
                addProperty("id", "pt-${++sequence}")
                addProperty("token", UUID.randomUUID().toString())
                addProperty("deviceId", deviceId)
                addProperty("variant", variants[Math.floorMod(deviceId.hashCode(), variants.size())].asString)
                addProperty("status", "registered")
                priceTests += this
            }
        }
        on("POST", "api/price-testing/([^/]+)") { request ->
            val test = priceTests.firstOrNull { it.str("id") == request.groups[0] } ?: throw Fail(404, "Price test not found")
            if (request.headers.getFirst("Authorization") != test.str("token")) throw Fail(401, "Invalid price-testing token")
            test.apply { addProperty("status", request.body("event")) }
        }
        on("GET", "api/live-video/([^/]+)") { request ->
            checkApp(request.groups[0])
            val videos = list("liveVideos")
            videos.firstOrNull { it.str("market") == request.query["market"] } ?: videos.first { it.str("market") == null }
        }
        on("GET", "api/sf-token/([^/]+)") { request ->
            checkApp(request.groups[0])
            mapOf("token" to UUID.randomUUID().toString(), "expiresAt" to System.currentTimeMillis() + 3_600_000)
        }
        on("GET", "api/reels/([^/]+)") { request ->
            checkApp(request.groups[0])
            val found = cursorPage(list("reels"), request, 3)
            mapOf("reels" to found["items"], "hasNextPage" to found["hasNextPage"], "cursor" to found["cursor"])
        }
    }

    private fun reviewsOf(productId: String) = list("reviews").filter { it.str("productId") == productId }

    private fun reviewRoutes() {
        on("GET", "api/reviews/([^/]+)/([^/]+)") { request ->
            checkApp(request.groups[0])
            find("products", "id", request.groups[1], "Product")
            val found = cursorPage(reviewsOf(request.groups[1]), request, 5)
            mapOf("status" to "success", "reviews" to found["items"], "hasNextPage" to found["hasNextPage"], "cursor" to found["cursor"])
        }
        on("GET", "api/reviews/([^/]+)/([^/]+)/([^/]+)") { request ->
            checkApp(request.groups[0])
            val review = reviewsOf(request.groups[1]).firstOrNull { it.str("id") == request.groups[2] } ?: throw Fail(404, "Review not found")
            val shown = review.deepCopy()
            if (request.query("media") != "true") listOf("images", "videos").forEach { shown.remove(it) }
            mapOf("status" to "success", "review" to shown)
        }
        on("POST", "api/reviews") { request ->
            val product = find("products", "id", request.body("productId"), "Product")
            val rating = request.body("rating").toIntOrNull()?.takeIf { it in 1..5 } ?: throw Fail(400, "rating must be between 1 and 5")
            val email = request.body.str("email")
            val review = JsonObject().apply {
                addProperty("id", "r${++sequence}")
                addProperty("productId", product.str("id"))
                addProperty("rating", rating)
                addProperty("date", LocalDate.now().toString())
                addProperty("customerName", request.body("customerName"))
                addProperty("title", request.body.str("title"))
                addProperty("content", request.body.str("content"))
                addProperty("isVerifiedBuyer", list("customers").any { it.str("email") == email })
                addProperty("votesUp", 0)
                addProperty("votesDown", 0)
            }
            store.getAsJsonArray("reviews").add(review)
            mapOf("status" to "success", "reviews" to listOf(review))
        }
        val votes = mapOf(
            "upvote" to (1 to 0), "upvote-cancel" to (-1 to 0), "downvote" to (0 to 1), "downvote-cancel" to (0 to -1),
            "swap-to-upvote" to (1 to -1), "swap-to-downvote" to (-1 to 1)
        )
        on("POST", "api/reviews/([^/]+)/([^/]+)/vote") { request ->
            checkApp(request.groups[0])
            val review = find("reviews", "id", request.groups[1], "Review")
            val (up, down) = votes[request.body("type")] ?: throw Fail(400, "Unknown vote type ${request.body("type")}")
            review.addProperty("votesUp", (review.get("votesUp").asInt + up).coerceAtLeast(0))
            review.addProperty("votesDown", (review.get("votesDown").asInt + down).coerceAtLeast(0))
            mapOf("status" to "success", "reviews" to listOf(review))
        }
    }

    private fun customer(key: String, value: String?) = find("customers", key, value, "Customer")

    /** Spends the rule's points from the customer's balance for a discount code. */
    private fun redeem(customer: JsonObject, rule: JsonObject): Map<String, Any?> {
        val balance = customer.get("points").asInt
        val cost = rule.get("points").asInt
        if (balance < cost) throw Fail(400, "Not enough points: $balance of $cost")
        val code = "RW${++sequence}"
        customer.addProperty("points", balance - cost)
        customer.getAsJsonArray("redeemed").add(JsonObject().apply { add("ruleId", rule.get("ruleId")); addProperty("discountCode", code) })
        return mapOf("status" to "success", "message" to "Redeemed ${rule.str("title")}", "points" to balance - cost, "discountCode" to code)
    }

    private fun rewardsOf(customer: JsonObject): Map<String, Any?> {
        val redeemed = customer.getAsJsonArray("redeemed").map { it.asJsonObject }
        val rewards = list("rewardRules").map { rule ->
            rule.deepCopy().apply { addProperty("discountCode", redeemed.lastOrNull { it.get("ruleId") == rule.get("ruleId") }?.str("discountCode")) }
        }
        return mapOf("points" to customer.get("points").asInt, "rewards" to rewards)
    }

    private fun pointsOf(customer: JsonObject) =
        mapOf("email" to customer.str("email"), "points" to customer.get("points").asInt, "birthdate" to customer.str("birthdate"))

    private fun rewardRoutes() {
        on("POST", "api/points/redeem") { request ->
            request.query["appId"]?.let { checkApp(it) }
            val type = request.query("ruleType")
            redeem(customer("email", request.query("email")), list("rewardRules").firstOrNull { it.str("type") == type } ?: throw Fail(404, "No reward of type $type"))
        }
        on("POST", "api/rewards/rules/(\\d+)/apply") { request ->
            redeem(customer("email", request.query("email")), find("rewardRules", "ruleId", request.groups[0], "Reward rule"))
        }
        on("GET", "api/rewards") { request -> rewardsOf(customer("email", request.query("email"))) }
        on("GET", "api/rewards/points") { request -> pointsOf(customer("email", request.query("email"))) }
        on("POST", "api/rewards/birthdate") { request ->
            val customer = customer("email", request.query("email"))
            val birthdate = runCatching { LocalDate.parse(request.query("birthdate")) }.getOrNull() ?: throw Fail(400, "birthdate must be yyyy-MM-dd")
            if (customer.str("birthdate") == null) customer.addProperty("points", customer.get("points").asInt + store.get("birthdayPoints").asInt)
            customer.addProperty("birthdate", birthdate.toString())
            pointsOf(customer)
        }
        on("GET", "api/rewards/([^/]+)/customers/([^/]+)") { request ->
            checkApp(request.groups[0])
            rewardsOf(customer("customerId", request.groups[1]))
        }
        on("POST", "api/rewards/([^/]+)/customers/([^/]+)/store-credits") { request ->
            checkApp(request.groups[0])
            val currency = request.body("currency")
            val credits = customer("customerId", request.groups[1]).getAsJsonObject("storeCredits")
            mapOf("customerId" to request.groups[1], "currency" to currency, "amount" to (credits.get(currency)?.asDouble ?: 0.0))
        }
    }

    private fun accountRoutes() {
        on("POST", "api/login/email") { request ->
            val customer = list("customers").firstOrNull { it.str("email") == request.body("email") && it.str("password") == request.body("password") }
                ?: throw Fail(401, "Invalid email or password")
            logins++
            mapOf("status" to "success", "token" to UUID.randomUUID().toString(), "email" to customer.str("email"), "name" to customer.str("name"))
        }
        on("POST", "api/login/phone") { request ->
            val customer = list("customers").firstOrNull { it.str("phone") == request.body("phone") } ?: throw Fail(404, "No account for this phone")
            otps[request.body("phone")] = "%06d".format(Random.nextInt(1_000_000))
            mapOf("status" to "otp_sent", "name" to customer.str("name"))
        }
        on("POST", "api/login/otp") { request ->
            if (otps[request.body("phone")] != request.body("otp")) throw Fail(401, "Invalid or expired OTP")
            otps.remove(request.body("phone"))
            logins++
            mapOf("status" to "success", "token" to UUID.randomUUID().toString())
        }
        on("POST", "api/storefront/customer-recover") { request ->
            val email = request.body("email")
            val known = list("customers").any { it.str("email") == email }
            // Shopify's Storefront customerRecover mutation emails the customer a password-reset
            // link; this stub sends no email and only appends a known email to recoverRequests.
            if (known) recoverRequests += email
            mapOf("customerUserErrors" to if (known) emptyList() else listOf(mapOf("message" to "Could not find customer")))
        }
        on("POST", "api/notifications/first-open") { request ->
            checkApp(request.query("appId"))
            firstOpens += request.query("firstOpenTime").toLongOrNull() ?: throw Fail(400, "firstOpenTime must be epoch milliseconds")
            mapOf("status" to "success", "notifications" to list("notifications").map { it.deepCopy().apply { remove("sent"); remove("opened") } })
        }
        on("GET", "api/analytics/([^/]+)") { request ->
            checkApp(request.groups[0])
            mapOf("appId" to request.groups[0], "firstOpens" to firstOpens.size, "logins" to logins,
                "reviews" to store.getAsJsonArray("reviews").size(), "reservations" to store.getAsJsonArray("reservations").size())
        }
        on("GET", "api/analytics/([^/]+)/push") { request ->
            checkApp(request.groups[0])
            val number = request.int("page")
            val (found, more) = page(list("notifications"), (number - 1) * 2, 2)
            mapOf("page" to number, "notifications" to found, "opened" to found.sumOf { it.get("opened").asInt }, "hasNextPage" to more)
        }
    }

    private fun catalogRoutes() {
        on("POST", "api/posts") { request ->
            val query = request.body.str("query")
            val categoryId = request.body.str("categoryId")
            val categories = store.getAsJsonObject("categories")
            if (categoryId != null && !categories.has(categoryId)) throw Fail(404, "Category $categoryId not found")
            val posts = list("posts").filter {
                (categoryId == null || it.str("categoryId") == categoryId) && (query == null || it.str("title")!!.contains(query, true))
            }
            val (found, more) = page(posts, (request.int("page") - 1) * 10, 10)
            val title = categoryId?.let { categories.str(it) } ?: query?.let { "Results for \"$it\"" } ?: "All posts"
            mapOf("posts" to found, "hasNextPage" to more, "title" to title, "categoryId" to categoryId)
        }
        on("GET", "api/collections/([^/]+)") { request -> find("collections", "id", request.groups[0], "Collection") }
        on("GET", "api/products/([^/]+)") { request ->
            val product = find("products", "id", request.groups[0], "Product").deepCopy()
            val ratings = reviewsOf(request.groups[0]).map { it.get("rating").asDouble }
            product.addProperty("reviewCount", ratings.size)
            product.addProperty("averageRating", if (ratings.isEmpty()) 0.0 else Math.round(ratings.average() * 100) / 100.0)
            product
        }
        on("POST", "api/keywords") { request ->
            val email = request.query("email").takeIf { '@' in it } ?: throw Fail(400, "A valid email is required")
            keywordRequests += request.query("keyword")
            mapOf("message" to "We'll email $email when \"${request.query("keyword")}\" is available")
        }
    }

    private fun reservationRoutes() {
        fun shown(reservation: JsonObject, status: String, message: String) = reservation.deepCopy().apply {
            addProperty("status", status)
            addProperty("message", message)
        }
        on("POST", "api/reservations/checkout") { request ->
            val product = find("products", "id", request.body("productId"), "Product")
            val quantity = request.body("quantity").toIntOrNull()?.takeIf { it > 0 } ?: throw Fail(400, "quantity must be 1 or more")
            val stock = product.get("stock").asInt
            if (stock < quantity) throw Fail(409, "Only $stock left of ${product.str("name")}")
            product.addProperty("stock", stock - quantity)
            val id = "R-${++sequence}"
            store.getAsJsonArray("reservations").add(JsonObject().apply {
                addProperty("reservationId", id)
                addProperty("productId", product.str("id"))
                addProperty("email", request.body.str("email"))
                addProperty("claimed", false)
            })
            mapOf("status" to "success", "message" to "Reserved $quantity of ${product.str("name")}", "reservationId" to id)
        }
        on("POST", "api/reservations/claim") { request ->
            val reservation = find("reservations", "reservationId", request.body("reservationId"), "Reservation")
            if (reservation.str("email") != request.body.str("email")) throw Fail(403, "This reservation belongs to another customer")
            if (reservation.get("claimed").asBoolean) return@on shown(reservation, "already_claimed", "Reservation ${reservation.str("reservationId")} was already claimed")
            reservation.addProperty("claimed", true)
            shown(reservation, "success", "Reservation claimed")
        }
        on("GET", "api/reservations") { request ->
            checkApp(request.query("shopId"))
            val email = request.query("email")
            val found = list("reservations").filter { it.str("email") == email }.map { shown(it, "success", "") }
            mapOf("status" to if (found.isEmpty()) "empty" else "success",
                "message" to if (found.isEmpty()) "No reservations for $email" else "${found.size} reservations", "reservations" to found)
        }
        on("GET", "api/reservations/([^/]+)") { request ->
            shown(find("reservations", "reservationId", request.groups[0], "Reservation"), "success", "")
        }
    }
}

private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
