// Backend stand-in: coin games (daily reward, wheel, coin flip, crash, mines, higher/lower, trivia, anime
// guess), the shop, stickers and coin redeem codes. Berry packs cost real money: buying one answers unpaid.
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln

private const val HIGHER_LOWER_COST = 10
private const val ANIME_GUESS_COST = 12
private const val ANIME_GUESS_HINT_COST = 4
private const val TRIVIA_COST = 8
private const val PAID_SPIN_COST = 8
private const val CRASH_GROWTH = 0.08   // multiplier = e^(growth * seconds)
private const val MINES_TILES = 25
private val WHEEL = listOf(0 to "Try again", 5 to "5 coins", 10 to "10 coins", 20 to "20 coins", 50 to "50 coins", 100 to "Jackpot")
private val WHEEL_WEIGHTS = listOf(30, 30, 20, 12, 6, 2)

private fun today(): LocalDate = LocalDate.now(ZoneOffset.UTC)

private fun State.charge(user: User, amount: Int) {
    if (amount <= 0) return
    if (user.coins < amount) throw ApiError(HttpStatusCode.PaymentRequired, "Not enough coins")
    user.coins -= amount
}

private fun betOf(b: JsonObject, user: User): Int {
    val bet = b.int("bet", "amount") ?: bad("bet is required")
    if (bet < 1 || bet > 1000) bad("Bets are 1-1000 coins")
    if (bet > user.coins) throw ApiError(HttpStatusCode.PaymentRequired, "Not enough coins")
    return bet
}

/** A won round: the level screen's Game Win row, +10 XP per win. */
private fun State.winXp(user: User, won: Boolean) { if (won) addXp(user, 10) }

private fun State.game(b: JsonObject, user: User, kind: String): Game {
    val g = games[b.str("gameId") ?: bad("gameId is required")] ?: notFound("Game not found")
    if (g.userId != user.id || g.kind != kind) notFound("Game not found")
    if (g.state != "playing") bad("This game is over")
    return g
}

/** Mines payout after [revealed] safe tiles with [mines] mines: the fair multiplier less 3%. */
private fun minesMultiplier(mines: Int, revealed: Int): Double {
    var m = 1.0
    for (k in 0 until revealed) m *= (MINES_TILES - k).toDouble() / (MINES_TILES - mines - k)
    return if (revealed == 0) 1.0 else floor(m * 0.97 * 100) / 100
}

private fun skillGames() = obj("higherLowerEntryCost" to HIGHER_LOWER_COST, "animeGuessEntryCost" to ANIME_GUESS_COST,
    "animeGuessHintCost" to ANIME_GUESS_HINT_COST, "triviaEntryCost" to TRIVIA_COST)

private fun State.status(user: User) = obj(
    "coins" to user.coins, "loginStreak" to user.loginStreak,
    "dailyClaimAvailable" to (user.lastDailyClaim != today()), "freeSpinAvailable" to (user.lastFreeSpin != today()),
    "isPremium" to user.isPremium,
    "wheel" to obj("paidSpinCost" to PAID_SPIN_COST, "segments" to WHEEL.map { obj("prize" to it.first, "label" to it.second) }),
    // the app reads the free-spin flag and the games setup (config.wheel, config.skillGames) under these names
    "canFreeWheel" to (user.lastFreeSpin != today()),
    "config" to obj("wheel" to obj("paidSpinCost" to PAID_SPIN_COST, "segments" to WHEEL.map { obj("prize" to it.first, "label" to it.second) }),
        "skillGames" to skillGames()),
    "skillGames" to skillGames(),
    "crash" to obj("growthPerSecond" to CRASH_GROWTH), "mines" to obj("gridSize" to MINES_TILES),
)

private fun Anime.card(origin: String, withScore: Boolean) = obj("animeId" to id, "title" to english,
    "imageUrl" to "$origin/img/poster/$id.png", "score" to if (withScore) score else null)

internal fun Route.gameRoutes(state: State) {
    get("/games/status") { authed(state) { user, _ -> synchronized(state) { obj("status" to state.status(user)) } } }

    post("/games/daily/claim") {
        authed(state) { user, _ ->
            synchronized(state) {
                if (user.lastDailyClaim == today()) {
                    obj("granted" to false, "amount" to 0, "coins" to user.coins, "loginStreak" to user.loginStreak,
                        "message" to "Come back tomorrow")
                } else {
                    user.loginStreak = if (user.lastDailyClaim == today().minusDays(1)) user.loginStreak + 1 else 1
                    user.lastDailyClaim = today()
                    val amount = 10 + 5 * minOf(user.loginStreak - 1, 6)
                    user.coins += amount
                    val levels = state.addXp(user, 15) // the level screen's Daily Login: +15 XP once per day
                    obj("granted" to true, "amount" to amount, "coins" to user.coins, "loginStreak" to user.loginStreak,
                        "message" to "+$amount coins (day ${user.loginStreak})", "xp" to state.xpSummary(user, 15, levels))
                }
            }
        }
    }

    post("/games/wheel/spin") {
        authed(state) { user, _ ->
            val free = call.body().bool("freeSpin") ?: true
            synchronized(state) {
                if (free) {
                    if (user.lastFreeSpin == today()) bad("Your free spin is used for today")
                    user.lastFreeSpin = today()
                } else state.charge(user, PAID_SPIN_COST)
                var roll = state.randomInt(WHEEL_WEIGHTS.sum())
                val index = WHEEL_WEIGHTS.indexOfFirst { roll -= it; roll < 0 }
                user.coins += WHEEL[index].first
                obj("prize" to WHEEL[index].first, "label" to WHEEL[index].second, "segmentIndex" to index, "coins" to user.coins,
                    "freeSpin" to free)
            }
        }
    }

    post("/games/coinflip") {
        authed(state) { user, _ ->
            val b = call.body()
            val side = b.str("side", "choice")?.lowercase() ?: bad("side is required")
            if (side !in setOf("heads", "tails")) bad("side must be heads or tails")
            synchronized(state) {
                val bet = betOf(b, user)
                val result = if (state.randomInt(2) == 0) "heads" else "tails"
                val won = result == side
                user.coins += if (won) bet else -bet
                state.winXp(user, won)
                obj("coins" to user.coins, "won" to won, "payout" to if (won) bet * 2 else 0, "result" to result, "bet" to bet)
            }
        }
    }

    post("/games/crash/start") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val bet = betOf(b, user)
                user.coins -= bet
                val g = Game(state.nextId("g"), user.id, "crash", bet, System.currentTimeMillis())
                // crash point: 1% instant crash, otherwise 0.99/(1-u), at most 100x
                val u = state.randomDouble()
                g.data["crashPoint"] = if (u < 0.01) 1.0 else minOf(100.0, floor(99.0 / (1 - u)) / 100).coerceAtLeast(1.0)
                state.games[g.id] = g
                obj("gameId" to g.id, "bet" to bet, "coins" to user.coins, "state" to g.state, "startedAt" to g.startedAt,
                    "growthPerSecond" to CRASH_GROWTH)
            }
        }
    }

    post("/games/crash/cashout") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val g = state.game(b, user, "crash")
                val crashPoint = g.data["crashPoint"] as Double
                val seconds = (System.currentTimeMillis() - g.startedAt) / 1000.0
                val multiplier = floor(exp(CRASH_GROWTH * seconds) * 100) / 100
                val crashed = multiplier >= crashPoint
                g.state = if (crashed) "crashed" else "cashed_out"
                val payout = if (crashed) 0 else floor(g.bet * multiplier).toInt()
                user.coins += payout
                state.winXp(user, !crashed)
                obj("gameId" to g.id, "multiplier" to if (crashed) crashPoint else multiplier, "state" to g.state, "crashed" to crashed,
                    "crashPoint" to crashPoint, "crashedAtSeconds" to ln(crashPoint) / CRASH_GROWTH, "payout" to payout, "coins" to user.coins)
            }
        }
    }

    post("/games/mines") {
        authed(state) { user, _ ->
            val b = call.body()
            val mines = b.int("mineCount", "mines") ?: 3
            if (mines !in 1..24) bad("mineCount must be 1-24")
            synchronized(state) {
                val bet = betOf(b, user)
                user.coins -= bet
                val g = Game(state.nextId("g"), user.id, "mines", bet, System.currentTimeMillis())
                g.data["mines"] = (0 until MINES_TILES).shuffled(java.util.Random(state.randomInt(Int.MAX_VALUE).toLong())).take(mines).toSet()
                g.data["revealed"] = mutableListOf<Int>()
                state.games[g.id] = g
                obj("gameId" to g.id, "bet" to bet, "gridSize" to MINES_TILES, "mineCount" to mines, "currentMultiplier" to 1.0,
                    "nextMultiplier" to minesMultiplier(mines, 1), "revealedTiles" to emptyList<Int>(), "coins" to user.coins, "state" to "playing")
            }
        }
    }

    post("/games/mines/reveal") {
        authed(state) { user, _ ->
            val b = call.body()
            val tile = b.int("tileIndex") ?: bad("tileIndex is required")
            if (tile !in 0 until MINES_TILES) bad("tileIndex must be 0-24")
            synchronized(state) {
                val g = state.game(b, user, "mines")
                @Suppress("UNCHECKED_CAST") val mines = g.data["mines"] as Set<Int>
                @Suppress("UNCHECKED_CAST") val revealed = g.data["revealed"] as MutableList<Int>
                if (tile in revealed) bad("Tile already revealed")
                val isMine = tile in mines
                var win = 0
                if (isMine) g.state = "lost" else {
                    revealed += tile
                    if (revealed.size == MINES_TILES - mines.size) {
                        g.state = "won"
                        win = floor(g.bet * minesMultiplier(mines.size, revealed.size)).toInt()
                        user.coins += win
                        state.winXp(user, true)
                    }
                }
                obj("gameId" to g.id, "isMine" to isMine, "state" to g.state, "currentMultiplier" to minesMultiplier(mines.size, revealed.size),
                    "nextMultiplier" to minesMultiplier(mines.size, revealed.size + 1), "revealedTiles" to revealed,
                    "mineTiles" to if (g.state != "playing") mines.sorted() else emptyList(), "winAmount" to win, "coins" to user.coins)
            }
        }
    }

    post("/games/mines/cashout") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val g = state.game(b, user, "mines")
                @Suppress("UNCHECKED_CAST") val mines = g.data["mines"] as Set<Int>
                @Suppress("UNCHECKED_CAST") val revealed = g.data["revealed"] as MutableList<Int>
                if (revealed.isEmpty()) bad("Reveal a tile first")
                val multiplier = minesMultiplier(mines.size, revealed.size)
                val win = floor(g.bet * multiplier).toInt()
                user.coins += win
                state.winXp(user, true)
                g.state = "cashed_out"
                obj("gameId" to g.id, "winAmount" to win, "multiplier" to multiplier, "state" to g.state, "revealedTiles" to revealed,
                    "mineTiles" to mines.sorted(), "coins" to user.coins)
            }
        }
    }

    // higher/lower: is the next show's score higher or lower than the current one's? Each right answer adds 4 coins to the pot.
    post("/games/higher-lower/start") {
        authed(state) { user, _ ->
            val origin = call.origin()
            synchronized(state) {
                state.charge(user, HIGHER_LOWER_COST)
                val pool = state.catalog.anime.filter { it.score > 0 }.shuffled(java.util.Random(state.randomInt(Int.MAX_VALUE).toLong()))
                val g = Game(state.nextId("g"), user.id, "higher_lower", HIGHER_LOWER_COST, System.currentTimeMillis())
                g.data["order"] = pool.map { it.id }; g.data["pos"] = 0; g.data["streak"] = 0
                state.games[g.id] = g
                obj("gameId" to g.id, "state" to "playing", "streak" to 0, "coins" to user.coins,
                    "current" to pool[0].card(origin, true), "next" to pool[1].card(origin, false))
            }
        }
    }
    post("/games/higher-lower/answer") {
        authed(state) { user, _ ->
            val b = call.body()
            val answer = b.str("answer")?.lowercase() ?: bad("answer is required")
            if (answer !in setOf("higher", "lower")) bad("answer must be higher or lower")
            val origin = call.origin()
            synchronized(state) {
                val g = state.game(b, user, "higher_lower")
                @Suppress("UNCHECKED_CAST") val order = (g.data["order"] as List<String>).map { state.catalog.get(it) }
                val pos = g.data["pos"] as Int
                val (cur, next) = order[pos] to order[pos + 1]
                val correct = if (answer == "higher") next.score >= cur.score else next.score <= cur.score
                var streak = g.data["streak"] as Int
                var reward = 0
                if (correct) {
                    streak++; g.data["streak"] = streak; g.data["pos"] = pos + 1
                    if (pos + 2 >= order.size) { g.state = "won"; reward = streak * 4 }
                } else { g.state = "lost"; reward = streak * 4 }
                user.coins += reward
                state.winXp(user, g.state == "won")
                obj("gameId" to g.id, "state" to g.state, "correct" to correct, "streak" to streak, "reward" to reward, "coins" to user.coins,
                    "revealedScore" to next.score, "current" to next.card(origin, true),
                    "next" to if (g.state == "playing") order[pos + 2].card(origin, false) else null)
            }
        }
    }
    post("/games/higher-lower/cashout") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val g = state.game(b, user, "higher_lower")
                val reward = (g.data["streak"] as Int) * 4
                g.state = "cashed_out"; user.coins += reward
                obj("gameId" to g.id, "state" to g.state, "reward" to reward, "coins" to user.coins)
            }
        }
    }

    post("/games/trivia/start") {
        authed(state) { user, _ ->
            synchronized(state) {
                state.charge(user, TRIVIA_COST)
                val questions = state.catalog.list("trivia")
                val qi = state.randomInt(questions.size)
                val g = Game(state.nextId("g"), user.id, "trivia", TRIVIA_COST, System.currentTimeMillis())
                g.data["q"] = qi
                state.games[g.id] = g
                obj("gameId" to g.id, "question" to questions[qi].str("question"), "choices" to questions[qi]["choices"],
                    "coins" to user.coins, "state" to "playing")
            }
        }
    }
    post("/games/trivia/answer") {
        authed(state) { user, _ ->
            val b = call.body()
            val choice = b.int("choiceIndex") ?: bad("choiceIndex is required")
            synchronized(state) {
                val g = state.game(b, user, "trivia")
                val q = state.catalog.list("trivia")[g.data["q"] as Int]
                val answer = q.int("answer")!!
                val correct = choice == answer
                val reward = if (correct) 20 else 0
                user.coins += reward
                state.winXp(user, correct)
                g.state = "finished"
                obj("gameId" to g.id, "state" to g.state, "correct" to correct, "correctIndex" to answer, "reward" to reward, "coins" to user.coins)
            }
        }
    }

    // anime guess: four titles, hints bought one by one; the reward shrinks with each hint
    post("/games/anime-guess/start") {
        authed(state) { user, _ ->
            val mode = call.body().str("mode") ?: "image"
            if (mode !in setOf("image", "description")) bad("mode must be image or description")
            val origin = call.origin()
            synchronized(state) {
                state.charge(user, ANIME_GUESS_COST)
                val rnd = java.util.Random(state.randomInt(Int.MAX_VALUE).toLong())
                val choices = state.catalog.anime.shuffled(rnd).take(4)
                val answer = choices[rnd.nextInt(4)]
                val g = Game(state.nextId("g"), user.id, "anime_guess", ANIME_GUESS_COST, System.currentTimeMillis())
                g.data["answer"] = answer.id; g.data["choices"] = choices.map { it.id }; g.data["hints"] = 1
                state.games[g.id] = g
                obj("gameId" to g.id, "mode" to mode, "choices" to choices.map { obj("id" to it.id, "title" to it.english) }, "hints" to hints(answer).take(1),
                    "imageUrl" to if (mode == "image") "$origin/img/poster/${answer.id}.png" else null,
                    "description" to if (mode == "description") answer.raw.str("description") else null, "coins" to user.coins, "state" to "playing")
            }
        }
    }
    post("/games/anime-guess/hint") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val g = state.game(b, user, "anime_guess")
                val all = hints(state.catalog.get(g.data["answer"] as String))
                val shown = g.data["hints"] as Int
                if (shown >= all.size) bad("No more hints")
                state.charge(user, ANIME_GUESS_HINT_COST)
                g.data["hints"] = shown + 1
                obj("gameId" to g.id, "hints" to all.take(shown + 1), "coins" to user.coins)
            }
        }
    }
    post("/games/anime-guess/answer") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val g = state.game(b, user, "anime_guess")
                val answer = state.catalog.get(g.data["answer"] as String)
                @Suppress("UNCHECKED_CAST") val choices = g.data["choices"] as List<String>
                val picked = b.int("choiceIndex")?.let { choices.getOrNull(it) ?: bad("choiceIndex must be 0-3") }
                    ?: b.str("answer", "title")?.let { t -> state.catalog.anime.firstOrNull { a -> a.id == t.trim() || a.titles.any { it.equals(t.trim(), true) } }?.id ?: "" }
                    ?: bad("choiceIndex or answer is required")
                val correct = picked == answer.id
                val reward = if (correct) maxOf(30 - 5 * ((g.data["hints"] as Int) - 1), 10) else 0
                user.coins += reward
                state.winXp(user, correct)
                g.state = "finished"
                obj("gameId" to g.id, "state" to g.state, "correct" to correct, "correctAnswer" to answer.english,
                    "correctIndex" to choices.indexOf(answer.id), "reward" to reward, "coins" to user.coins)
            }
        }
    }

    // ---- shop -----------------------------------------------------------------------------------------

    get("/shop/me") {
        authed(state) { user, _ ->
            val limit = (call.qInt("limit") ?: 15).coerceIn(1, 100)
            val offset = call.qInt("offset") ?: 0
            val kind = call.q("kind")
            val origin = call.origin()
            synchronized(state) {
                // the sticker tab's catalog: the stickers sold for Berries
                val all = if (kind == "sticker") state.catalog.list("stickers").filter { it.str("accessMode") == "sell" }.map { stickerItem(it, user, origin) }
                    else state.catalog.list("shop").filter { kind == null || it.str("kind") == kind }.map { shopItem(it, user, origin) }
                val page = all.drop(offset).take(limit)
                obj("catalog" to page, "catalogTotal" to all.size, "catalogHasMore" to (offset + page.size < all.size),
                    "owned" to state.catalog.list("shop").filter { it.str("id") in user.ownedItems }.map { shopItem(it, user, origin) },
                    "equipped" to user.equippedFrameItemId, "coins" to user.coins, "isPremium" to user.isPremium)
            }
        }
    }
    post("/shop/purchase") {
        authed(state) { user, _ ->
            val id = call.body().str("itemId", "id") ?: bad("itemId is required")
            val origin = call.origin()
            synchronized(state) {
                state.catalog.list("stickers").firstOrNull { it.str("id") == id && it.str("accessMode") == "sell" }?.let { s ->
                    if (!user.ownedStickers.add(id)) throw ApiError(HttpStatusCode.Conflict, "You already own this sticker")
                    runCatching { state.charge(user, s.int("priceCoins")!!) }.onFailure { user.ownedStickers.remove(id); throw it }
                    return@authed obj("item" to stickerItem(s, user, origin), "coins" to user.coins)
                }
                val item = state.catalog.list("shop").firstOrNull { it.str("id") == id } ?: notFound("No such item")
                if (id in user.ownedItems) throw ApiError(HttpStatusCode.Conflict, "You already own this")
                if (item.bool("premiumOnly") == true && !user.isPremium) forbidden("This item needs premium")
                state.charge(user, item.int("priceCoins")!!)
                user.ownedItems += id
                obj("item" to shopItem(item, user, origin), "coins" to user.coins, "owned" to user.ownedItems.toList())
            }
        }
    }
    post("/shop/redeem") {
        authed(state) { user, _ ->
            val code = call.body().str("code")?.trim()?.uppercase() ?: bad("code is required")
            synchronized(state) {
                val c = state.catalog.list("redeemCodes").firstOrNull { it.str("code") == code } ?: notFound("Unknown code")
                if (!user.redeemedCodes.add(code)) throw ApiError(HttpStatusCode.Conflict, "You already used this code")
                val amount = c.int("coins")!!
                user.coins += amount
                obj("ok" to true, "amount" to amount, "rewardCoins" to amount, "coins" to user.coins)
            }
        }
    }
    get("/shop/berry-packs") { authed(state) { _, _ -> obj("packs" to state.catalog.list("berryPacks")) } }
    post("/shop/berry-packs/{id}/purchase") {
        authed(state) { _, _ ->
            if (state.catalog.list("berryPacks").none { it.str("id") == call.parameters["id"] }) notFound("No such pack")
            throw ApiError(HttpStatusCode.PaymentRequired, "Payments are not available; nothing was charged")
        }
    }

    get("/stickers/me") {
        authed(state) { user, _ ->
            val origin = call.origin()
            synchronized(state) {
                obj("isPremium" to user.isPremium, "stickers" to state.catalog.list("stickers").map { s ->
                    val id = s.str("id")!!
                    obj("id" to id, "name" to s.str("name"), "description" to s.str("description"), "mediaType" to "image",
                        "assetUrl" to "$origin/img/sticker/$id.png", "thumbnailUrl" to "$origin/img/sticker/$id.png",
                        "accessMode" to s.str("accessMode"), "priceCoins" to s.int("priceCoins"),
                        "owned" to (s.str("accessMode") == "free" || id in user.ownedStickers || (s.str("accessMode") == "pro" && user.isPremium)))
                })
            }
        }
    }
    post("/stickers/{id}/buy") {
        authed(state) { user, _ ->
            val id = call.parameters["id"]!!
            synchronized(state) {
                val s = state.catalog.list("stickers").firstOrNull { it.str("id") == id } ?: notFound("No such sticker")
                when (s.str("accessMode")) {
                    "free" -> bad("This sticker is free")
                    "pro" -> forbidden("This sticker comes with premium")
                }
                if (!user.ownedStickers.add(id)) throw ApiError(HttpStatusCode.Conflict, "You already own this sticker")
                runCatching { state.charge(user, s.int("priceCoins")!!) }.onFailure { user.ownedStickers.remove(id); throw it }
                val origin = call.origin()
                obj("ok" to true, "stickerId" to id, "coins" to user.coins, "item" to obj("id" to id, "name" to s.str("name"),
                    "description" to s.str("description"), "kind" to "sticker", "mediaType" to "image", "assetUrl" to "$origin/img/sticker/$id.png",
                    "thumbnailUrl" to "$origin/img/sticker/$id.png", "priceCoins" to s.int("priceCoins"), "owned" to true))
            }
        }
    }
}

private fun hints(a: Anime) = listOf("Genres: ${a.genres.joinToString()}", "Year: ${a.year}", "Studio: ${a.raw["studios"]}".replace("\"", ""),
    "Format: ${a.format}, ${a.episodes} episode(s)")

private fun stickerItem(s: JsonObject, user: User, origin: String) = s.str("id")!!.let { id ->
    obj("id" to id, "kind" to "sticker", "name" to s.str("name"), "description" to s.str("description"), "mediaType" to "image",
        "assetUrl" to "$origin/img/sticker/$id.png", "thumbnailUrl" to "$origin/img/sticker/$id.png", "priceCoins" to s.int("priceCoins"),
        "owned" to (id in user.ownedStickers))
}

private fun shopItem(item: JsonObject, user: User, origin: String) = JsonObject(item + obj(
    "assetUrl" to "$origin/img/frame/${item.str("id")}.png", "owned" to (item.str("id") in user.ownedItems),
    "equipped" to (user.equippedFrameItemId == item.str("id"))))
