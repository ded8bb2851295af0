// Backend stand-in: the data one running server holds in memory (accounts, sessions, libraries, chat, games ...).
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.header
import io.ktor.websocket.DefaultWebSocketSession
import kotlinx.serialization.json.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class User(
    val id: String,
    var username: String,
    val email: String,
    var passwordHash: String,
    val salt: String,
    val createdAt: Instant,
) {
    var isStaff = false
    /** Only test code sets this (State.setPremium); a checkout never completes here. */
    var isPremium = false
    var coins = 100
    var xp = 0L
    var bio: String? = null
    var website: String? = null
    var nameColor: String? = null
    var avatarUrl: String? = null
    var equippedFrameItemId: String? = null
    var profileExtra: JsonObject = JsonObject(emptyMap())
    var settings: JsonObject = JsonObject(emptyMap())
    var integrations: Map<String, Any?> = emptyMap()
    var chatHidden = false
    var twoFactorSecret: String? = null
    var pendingTwoFactorSecret: String? = null
    var backupCodes: MutableSet<String> = mutableSetOf()
    val ownedItems = linkedSetOf<String>()
    val ownedStickers = linkedSetOf<String>()
    val redeemedCodes = mutableSetOf<String>()
    val xpEpisodes = mutableSetOf<String>()
    val xpWatchlist = mutableSetOf<String>()
    var loginStreak = 0
    var lastDailyClaim: java.time.LocalDate? = null
    var lastFreeSpin: java.time.LocalDate? = null
    val watchlist = LinkedHashMap<String, WatchlistEntry>()
    val progress = LinkedHashMap<String, Progress>()
    val devices = LinkedHashMap<String, Device>()
    var reminderMinutesBefore = 15
    var pushEnabled = true
    var watchlistRemindersEnabled = true
    val notifications = CopyOnWriteArrayList<Notice>()
    /** The directions of the library syncs asked for, oldest first. */
    val librarySyncs = CopyOnWriteArrayList<String>()
}

class Session(val id: String, val userId: String, val token: String, val anisurgeToken: String,
              val deviceName: String, val os: String, val appVersion: String?, val ipAddress: String?, val createdAt: Instant) {
    var lastSeenAt: Instant = createdAt
}

class WatchlistEntry(val animeId: String, var folder: String, var notes: String?, val addedAt: Instant, var updatedAt: Instant)
class Progress(val animeId: String, val episodeId: String, var episodeNumber: Int, var position: Double, var duration: Double,
               var server: String?, var language: String?, var updatedAt: Instant)
class Device(val token: String, val platform: String, val timezone: String?, val appVersion: String?, val createdAt: Instant)
class Notice(val id: String, val title: String, val message: String, val type: String, val actionUrl: String?,
             val actionLabel: String?, val mediaUrl: String?, val createdAt: Instant) {
    var read = false
}

/** All data of one running stand-in. Handlers lock on it while they read or change it. */
class State(val catalog: Catalog) {
    private val random = SecureRandom()
    private val ids = AtomicLong(1)
    private val jwtKey = ByteArray(32).also { random.nextBytes(it) }

    val users = LinkedHashMap<String, User>()
    val sessions = LinkedHashMap<String, Session>()
    /** login 2FA step: pending token -> user id, expiry */
    val pendingLogins = HashMap<String, Pair<String, Instant>>()
    /** password reset: user id -> code, expiry */
    val resetCodes = HashMap<String, Pair<String, Instant>>()
    val installs = linkedSetOf<String>()
    val tvPairings = HashMap<String, JsonObject>()
    val uploads = HashMap<String, Pair<String, ByteArray>>()
    val social = Social()
    val games = HashMap<String, Game>()
    /** Frames the Discord gateway stand-in received (Identify, presence updates), oldest first. */
    val discordFrames = CopyOnWriteArrayList<JsonObject>()
    /** The server and language of each episode stream asked for ("hd-2/dub"), oldest first. */
    val streamRequests = CopyOnWriteArrayList<String>()
    /** The stream reports received ("<episodeId>/<serverId>" as sent), oldest first. */
    val reports = CopyOnWriteArrayList<String>()
    /** AniSkip relation rules by MAL id ({from: {start, end}, to: {malId}}), set by test code. */
    val skipRules = HashMap<Int, List<JsonObject>>()
    /** When set, a /media video stops after this many bytes of its announced length (a stream failing mid-download); set by test code. */
    @Volatile
    var mediaCutAfter: Int? = null
    /** The length of the /media episode clips in seconds (2 unless test code sets it). */
    @Volatile
    var clipSeconds = 2
    /** The AniList and MyAnimeList accounts (TrackerRoutes.kt). */
    val trackers = Trackers()

    fun nextId(prefix: String) = prefix + ids.getAndIncrement()
    fun randomCode(digits: Int) = (1..digits).map { random.nextInt(10) }.joinToString("")
    fun randomToken(bytes: Int = 24): String = ByteArray(bytes).also { random.nextBytes(it) }.let {
        Base64.getUrlEncoder().withoutPadding().encodeToString(it)
    }
    fun randomInt(bound: Int) = random.nextInt(bound)
    fun randomDouble() = random.nextDouble()

    init {
        // the system account that signs the announcement the stand-in starts with; its password is random
        val staff = createUser("staff", "staff@localhost", randomToken())
        staff.isStaff = true
        social.seedAnnouncement(this, staff)
    }

    // ---- accounts ---------------------------------------------------------------------------------

    fun hash(password: String, salt: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).toByteArray()).joinToString("") { "%02x".format(it) }

    fun createUser(username: String, email: String, password: String): User {
        val salt = randomToken(12)
        val user = User(nextId("u"), username, email, hash(password, salt), salt, Instant.now())
        users[user.id] = user
        return user
    }

    fun findUser(identifier: String): User? = users.values.firstOrNull {
        it.username.equals(identifier, ignoreCase = true) || it.email.equals(identifier, ignoreCase = true)
    }

    fun checkPassword(user: User, password: String) = hash(password, user.salt) == user.passwordHash

    fun setPassword(user: User, password: String) {
        user.passwordHash = hash(password, user.salt)
    }

    /** A signed token shaped like a JWT (sub, sid, iat, exp), so clients that read its expiry can. */
    private fun jwt(user: User, sessionId: String, now: Instant): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val exp = now.plusSeconds(30L * 24 * 3600).epochSecond
        val payload = enc.encodeToString(obj("sub" to user.id, "sid" to sessionId, "username" to user.username,
            "iat" to now.epochSecond, "exp" to exp).toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(jwtKey, "HmacSHA256")) }
        return "$header.$payload." + enc.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
    }

    fun openSession(user: User, call: ApplicationCall, body: JsonObject): Session {
        val now = Instant.now()
        val id = nextId("s")
        val agent = call.request.header("User-Agent").orEmpty()
        val session = Session(
            id, user.id, randomToken(), jwt(user, id, now),
            deviceName = body.str("deviceName", "device") ?: agent.substringBefore('/').ifBlank { "Unknown device" },
            os = body.str("os", "platform") ?: if (agent.contains("Android", true)) "Android" else "Unknown",
            appVersion = body.str("appVersion"),
            ipAddress = call.request.local.remoteAddress,
            createdAt = now,
        )
        sessions[session.id] = session
        return session
    }

    fun sessionOf(token: String?): Session? =
        token?.let { t -> sessions.values.firstOrNull { it.anisurgeToken == t || it.token == t } }

    fun sessionResponse(session: Session, user: User, origin: String) = obj(
        "success" to true,
        "token" to session.token,
        "anisurgeToken" to session.anisurgeToken,
        "session" to obj("token" to session.token, "anisurgeToken" to session.anisurgeToken),
        "user" to profile(user, origin),
    )

    // ---- levels -----------------------------------------------------------------------------------

    /** Level n needs 50*n*(n-1) XP in total: 0, 100, 300, 600 ... */
    fun levelOf(xp: Long): Int {
        var level = 1
        while (50L * (level + 1) * level <= xp) level++
        return level
    }

    /** The app's ranks by level (RankBadgeKt.RANK_TITLES) and its badge tiers (TierResolver.tierForCount). */
    fun rankTitle(level: Int) = when {
        level >= 50 -> "Pirate King"; level >= 45 -> "Legend of the Era"; level >= 40 -> "Emperor of the Sea"; level >= 35 -> "Yonko Commander"
        level >= 30 -> "Warlord of the Sea"; level >= 20 -> "Supernova"; level >= 10 -> "Grand Line Voyager"; level >= 5 -> "East Blue Rookie"
        level >= 3 -> "Cabin Boy"; else -> "Sea Adventurer"
    }

    fun rankTier(level: Int) = when {
        level >= 50 -> "max"; level >= 40 -> "diamond"; level >= 20 -> "gold"; level >= 5 -> "silver"; else -> "bronze"
    }

    // the level screen's rewards: Custom Name Color at 3, Chat Image Upload at 10
    val perks = listOf(Triple(3, "Custom name colour", "name_color"), Triple(10, "Images in chat", "chat_images"),
        Triple(20, "Animated avatar", "animated_avatar"))

    fun hasPerk(user: User, type: String) = user.isPremium || user.isStaff ||
        perks.any { it.third == type && levelOf(user.xp) >= it.first }

    /** Adds XP and returns (old level, new level); reaching level 5 or 35 pays the level screen's Berries reward (50, 200). */
    fun addXp(user: User, amount: Long): Pair<Int, Int> {
        val before = levelOf(user.xp)
        user.xp += amount
        val after = levelOf(user.xp)
        user.coins += listOf(5 to 50, 35 to 200).filter { it.first in before + 1..after }.sumOf { it.second }
        return before to after
    }

    fun xpSummary(user: User, gained: Long, levels: Pair<Int, Int>) = obj(
        "xpGained" to gained, "xp" to user.xp, "level" to levels.second, "previousLevel" to levels.first,
        "didLevelUp" to (levels.second > levels.first), "rankTitle" to rankTitle(levels.second), "rankTier" to rankTier(levels.second),
    )

    fun frameUrl(itemId: String?, origin: String) = itemId?.let { "$origin/img/frame/$it.png" }

    fun profile(user: User, origin: String): JsonObject {
        val level = levelOf(user.xp)
        val avatar = user.avatarUrl ?: "$origin/img/avatar/${user.id}.png"
        return obj(
            "id" to user.id, "userId" to user.id, "effectiveId" to user.id,
            "username" to user.username, "displayName" to user.username, "email" to user.email,
            "avatarUrl" to avatar, "effectiveAvatar" to avatar,
            "equippedFrameItemId" to user.equippedFrameItemId,
            "equippedFrameUrl" to frameUrl(user.equippedFrameItemId, origin),
            "equippedOuterFrameUrl" to null,
            "isStaff" to user.isStaff, "isPremium" to user.isPremium,
            "canSendChatImages" to hasPerk(user, "chat_images"),
            "level" to level, "xp" to user.xp, "nextLevelXp" to 50L * (level + 1) * level,
            "rankTitle" to rankTitle(level), "rankTier" to rankTier(level),
            "nameColor" to user.nameColor, "bio" to user.bio, "website" to user.website,
            "profileExtra" to user.profileExtra, "coins" to user.coins,
            "perks" to perks.map { obj("level" to it.first, "name" to it.second, "type" to it.third) },
            "twoFactorEnabled" to (user.twoFactorSecret != null),
            "reanimeConnected" to (user.integrations["reanimeUsername"] != null),
            "createdAt" to user.createdAt.toString(),
        )
    }

    fun publicUser(user: User, origin: String) = obj(
        "id" to user.id, "userId" to user.id, "username" to user.username,
        "avatarUrl" to (user.avatarUrl ?: "$origin/img/avatar/${user.id}.png"),
        "avatarFrameUrl" to frameUrl(user.equippedFrameItemId, origin),
        "isPremium" to user.isPremium, "isStaff" to user.isStaff, "level" to levelOf(user.xp), "nameColor" to user.nameColor,
    )

    // ---- TOTP (RFC 6238, 30 s steps, 6 digits, one step either side accepted) ------------------------

    fun newTotpSecret(): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        return (1..32).map { alphabet[random.nextInt(32)] }.joinToString("")
    }

    fun totp(secret: String, step: Long = Instant.now().epochSecond / 30): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        var buffer = 0L
        var bits = 0
        val key = java.io.ByteArrayOutputStream()
        for (c in secret.uppercase()) {
            val v = alphabet.indexOf(c).takeIf { it >= 0 } ?: continue
            buffer = (buffer shl 5) or v.toLong(); bits += 5
            if (bits >= 8) { key.write(((buffer shr (bits - 8)) and 0xff).toInt()); bits -= 8 }
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        val h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array())
        val o = h[h.size - 1].toInt() and 0xf
        val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return "%06d".format(bin % 1_000_000)
    }

    fun totpMatches(secret: String, code: String): Boolean {
        val now = Instant.now().epochSecond / 30
        return (-1L..1L).any { totp(secret, now + it) == code.trim() }
    }

    /** A current TOTP code or an unused backup code (which is then used up). */
    fun checkSecondFactor(user: User, code: String): Boolean {
        val secret = user.twoFactorSecret ?: return false
        if (totpMatches(secret, code)) return true
        return user.backupCodes.remove(code.trim().lowercase())
    }

    fun newBackupCodes(user: User): List<String> {
        val codes = (1..8).map { randomToken(6).lowercase().replace(Regex("[^a-z0-9]"), "x").take(8) }
        user.backupCodes = codes.toMutableSet()
        return codes
    }

    // ---- for test code ----------------------------------------------------------------------------

    /** Test code only: makes an account premium (no checkout here ever does). */
    fun setPremium(username: String, premium: Boolean) = synchronized(this) { findUser(username)!!.isPremium = premium }

    fun setStaff(username: String, staff: Boolean) = synchronized(this) { findUser(username)!!.isStaff = staff }

    fun setCoins(username: String, coins: Int) = synchronized(this) { findUser(username)!!.coins = coins }

    /** The last password-reset code issued for an account (it would go out by mail), or null. */
    fun resetCodeFor(identifier: String): String? = synchronized(this) { findUser(identifier)?.let { resetCodes[it.id]?.first } }

    /** The current TOTP code for an account's confirmed or pending 2FA secret. */
    fun currentTotp(username: String): String? = synchronized(this) {
        findUser(username)?.let { u -> (u.twoFactorSecret ?: u.pendingTwoFactorSecret)?.let { totp(it) } }
    }

    fun notify(user: User, title: String, message: String, type: String = "link", actionUrl: String? = null,
               actionLabel: String? = null, mediaUrl: String? = null) {
        user.notifications.add(0, Notice(nextId("n"), title, message, type, actionUrl, actionLabel, mediaUrl, Instant.now()))
    }
}

/** The signed-in user of a request, or a 401 error body. */
internal fun State.requireUser(call: ApplicationCall): Pair<User, Session> {
    val session = sessionOf(call.bearer()) ?: throw ApiError(HttpStatusCode.Unauthorized, "Unauthorized: sign in again")
    session.lastSeenAt = Instant.now()
    val user = users[session.userId] ?: throw ApiError(HttpStatusCode.Unauthorized, "Unauthorized: account no longer exists")
    return user to session
}

internal fun State.optionalUser(call: ApplicationCall): User? = sessionOf(call.bearer())?.let { users[it.userId] }

/** A running mini game (crash, mines, higher/lower, trivia, anime guess). */
class Game(val id: String, val userId: String, val kind: String, val bet: Int, val startedAt: Long) {
    var state = "playing"
    val data = HashMap<String, Any?>()
}

/** WebSocket listeners of one chat room or watch-together room. */
class Listeners {
    val sockets = CopyOnWriteArrayList<Pair<String, DefaultWebSocketSession>>()
}
