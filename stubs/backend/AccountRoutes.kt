// Backend stand-in: accounts (register, login with 2FA, sessions, password change and reset), the
// profile, settings, integrations, XP and leaderboard, notifications and devices, premium (always unpaid).
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import java.time.Instant
import java.util.Base64

private val USERNAME = Regex("^[A-Za-z0-9_]{3,20}$")
private val INTEGRATION_KEYS = listOf("malAccessToken", "malRefreshToken", "malExpiresAt", "malUsername", "malId",
    "anilistAccessToken", "anilistExpiresAt", "anilistUsername", "anilistId", "lunarAccessToken", "lunarRefreshToken",
    "lunarExpiresAt", "lunarUsername", "lunarUserId", "trackerAutoSync", "discordToken")

private fun checkPasswordRule(password: String?) {
    if (password == null || password.length < 8) bad("Password must be at least 8 characters")
}

/** Shortcut for handlers that need the signed-in user: runs [block] under the state lock. */
internal suspend fun RoutingContext.authed(state: State, block: suspend (User, Session) -> Any?) {
    call.guard {
        val (user, session) = synchronized(state) { state.requireUser(call) }
        val result = block(user, session)
        if (result != Unit) call.ok(result)
    }
}

internal fun Route.accountRoutes(state: State) {
    post("/auth/register") {
        call.guard {
            val b = call.body()
            val username = b.str("username")?.trim() ?: bad("username is required")
            val email = b.str("email")?.trim() ?: bad("email is required")
            val password = b.str("password")
            if (!USERNAME.matches(username)) bad("Username must be 3-20 letters, digits or _")
            if (!email.matches(Regex("^[^@\\s]+@[^@\\s]+$"))) bad("Invalid email address")
            checkPasswordRule(password)
            val origin = call.origin()
            val result = synchronized(state) {
                if (state.findUser(username) != null) throw ApiError(HttpStatusCode.Conflict, "Username is taken")
                if (state.findUser(email) != null) throw ApiError(HttpStatusCode.Conflict, "Email is already registered")
                val user = state.createUser(username, email, password!!)
                state.notify(user, "Welcome, $username!", "Your account is ready. Build your watchlist to get episode reminders.")
                state.sessionResponse(state.openSession(user, call, b), user, origin)
            }
            call.ok(result, HttpStatusCode.Created)
        }
    }

    post("/auth/login") {
        call.guard {
            val b = call.body()
            val identifier = b.str("identifier", "username", "email", "login")?.trim() ?: bad("identifier is required")
            val password = b.str("password") ?: bad("password is required")
            val origin = call.origin()
            val result = synchronized(state) {
                val user = state.findUser(identifier)?.takeIf { state.checkPassword(it, password) }
                    ?: throw ApiError(HttpStatusCode.Unauthorized, "Invalid username or password")
                if (user.twoFactorSecret != null) {
                    val pending = state.randomToken()
                    state.pendingLogins[pending] = user.id to Instant.now().plusSeconds(300)
                    obj("success" to false, "requires2fa" to true, "twoFactorRequired" to true, "pendingToken" to pending,
                        "message" to "Enter the code from your authenticator app")
                } else state.sessionResponse(state.openSession(user, call, b), user, origin)
            }
            call.ok(result)
        }
    }

    post("/auth/login/2fa") {
        call.guard {
            val b = call.body()
            val pending = b.str("pendingToken") ?: bad("pendingToken is required")
            val code = b.str("code") ?: bad("code is required")
            val origin = call.origin()
            val result = synchronized(state) {
                val (userId, expires) = state.pendingLogins[pending]
                    ?: throw ApiError(HttpStatusCode.Unauthorized, "Sign-in expired, start again")
                if (expires.isBefore(Instant.now())) {
                    state.pendingLogins.remove(pending)
                    throw ApiError(HttpStatusCode.Unauthorized, "Sign-in expired, start again")
                }
                val user = state.users.getValue(userId)
                if (!state.checkSecondFactor(user, code)) throw ApiError(HttpStatusCode.Unauthorized, "Invalid code")
                state.pendingLogins.remove(pending)
                state.sessionResponse(state.openSession(user, call, b), user, origin)
            }
            call.ok(result)
        }
    }

    post("/auth/password/forgot") {
        call.guard {
            val identifier = call.body().str("identifier", "email", "username")?.trim() ?: bad("identifier is required")
            synchronized(state) {
                state.findUser(identifier)?.let { user ->
                    val code = state.randomCode(6)
                    state.resetCodes[user.id] = code to Instant.now().plusSeconds(900)
                    // no mail here: the code goes to the log and to State.resetCodeFor
                    println("[backend stand-in] password reset code for ${user.username}: $code")
                }
            }
            call.ok(obj("success" to true, "message" to "If the account exists, a reset code has been sent."))
        }
    }

    post("/auth/password/reset") {
        call.guard {
            val b = call.body()
            val identifier = b.str("identifier", "email", "username")?.trim() ?: bad("identifier is required")
            val code = b.str("code")?.trim() ?: bad("code is required")
            val password = b.str("newPassword", "password")
            checkPasswordRule(password)
            synchronized(state) {
                val user = state.findUser(identifier) ?: bad("Invalid or expired code")
                val (expected, expires) = state.resetCodes[user.id] ?: bad("Invalid or expired code")
                if (expected != code || expires.isBefore(Instant.now())) bad("Invalid or expired code")
                state.resetCodes.remove(user.id)
                state.setPassword(user, password!!)
                state.sessions.values.removeIf { it.userId == user.id }
            }
            call.ok(obj("success" to true, "message" to "Password updated. Sign in with the new password."))
        }
    }

    post("/auth/logout") {
        authed(state) { _, session -> synchronized(state) { state.sessions.remove(session.id) }; obj("ok" to true) }
    }

    get("/auth/sessions") { authed(state) { user, current -> sessionsOf(state, user, current) } }
    get("/me/sessions") { authed(state) { user, current -> sessionsOf(state, user, current) } }
    post("/auth/sessions/revoke-others") { authed(state) { user, current -> revoke(state, user, current, null) } }
    post("/me/sessions/revoke-others") { authed(state) { user, current -> revoke(state, user, current, null) } }
    delete("/auth/sessions/{id}") { authed(state) { user, current -> revoke(state, user, current, call.parameters["id"]) } }
    delete("/me/sessions/{id}") { authed(state) { user, current -> revoke(state, user, current, call.parameters["id"]) } }

    post("/tv/pair") {
        authed(state) { _, session ->
            val b = call.body()
            val nonce = b.str("nonce")?.takeIf { it.length >= 6 } ?: bad("nonce is required")
            val sent = b["session"] as? JsonObject ?: bad("session is required")
            if (state.sessionOf(sent.str("anisurgeToken") ?: sent.str("token"))?.id != session.id) forbidden("The session does not belong to you")
            synchronized(state) { state.tvPairings[nonce] = sent }
            obj("success" to true, "message" to "TV paired")
        }
    }
    get("/tv/pair/{nonce}") {
        call.guard {
            val s = synchronized(state) { state.tvPairings.remove(call.parameters["nonce"]!!) } ?: notFound("Not paired yet")
            call.ok(obj("success" to true, "session" to s))
        }
    }

    // ---- profile -------------------------------------------------------------------------------------

    get("/me") { authed(state) { user, _ -> obj("success" to true, "user" to state.profile(user, call.origin())) } }
    get("/auth/me") { authed(state) { user, _ -> obj("success" to true, "user" to state.profile(user, call.origin())) } }

    patch("/me") {
        authed(state) { user, _ ->
            val username = call.body().str("username")?.trim() ?: bad("username is required")
            if (!USERNAME.matches(username)) bad("Username must be 3-20 letters, digits or _")
            synchronized(state) {
                state.findUser(username)?.let { if (it !== user) throw ApiError(HttpStatusCode.Conflict, "Username is taken") }
                user.username = username
            }
            obj("success" to true, "user" to state.profile(user, call.origin()))
        }
    }

    patch("/me/profile") {
        authed(state) { user, _ ->
            val b = call.body()
            val bio = b.str("bio")
            val website = b.str("website")?.trim()?.ifEmpty { null }
            if (bio != null && bio.length > 300) bad("Bio is limited to 300 characters")
            if (website != null && !website.matches(Regex("^https?://\\S+$"))) bad("Website must start with http:// or https://")
            synchronized(state) {
                if (b.containsKey("bio")) user.bio = bio
                if (b.containsKey("website")) user.website = website
            }
            obj("success" to true, "user" to state.profile(user, call.origin()))
        }
    }

    patch("/me/name-color") {
        authed(state) { user, _ ->
            val color = call.body().str("nameColor")
            if (color != null && !color.matches(Regex("^#[0-9A-Fa-f]{6}$"))) bad("nameColor must look like #RRGGBB")
            synchronized(state) {
                if (color != null && !state.hasPerk(user, "name_color")) forbidden("Name colours unlock at level 3 or with premium")
                user.nameColor = color
            }
            obj("success" to true, "user" to state.profile(user, call.origin()))
        }
    }

    patch("/me/equipped") {
        authed(state) { user, _ ->
            val item = call.body().str("equipped", "itemId")
            synchronized(state) {
                if (item != null && item !in user.ownedItems) forbidden("You do not own $item")
                user.equippedFrameItemId = item
            }
            obj("success" to true, "user" to state.profile(user, call.origin()))
        }
    }

    patch("/me/profile-extra") {
        authed(state) { user, _ ->
            val extra = call.body()["profileExtra"] as? JsonObject ?: bad("profileExtra must be an object")
            synchronized(state) { user.profileExtra = JsonObject(user.profileExtra + extra) }
            obj("success" to true, "user" to state.profile(user, call.origin()))
        }
    }

    post("/me/avatar") {
        authed(state) { user, _ ->
            val b = call.body()
            val (id, mime) = storeUpload(state, b, 2_000_000)
            if (mime == "image/gif" && !state.hasPerk(user, "animated_avatar")) forbidden("Animated avatars unlock at level 20 or with premium")
            val url = "${call.origin()}/uploads/$id"
            synchronized(state) { user.avatarUrl = url }
            obj("url" to url, "user" to state.publicUser(user, call.origin()))
        }
    }

    suspend fun RoutingContext.changePassword() = authed(state) { user, current ->
        val b = call.body()
        val old = b.str("currentPassword") ?: bad("currentPassword is required")
        val new = b.str("newPassword")
        checkPasswordRule(new)
        synchronized(state) {
            if (!state.checkPassword(user, old)) throw ApiError(HttpStatusCode.Unauthorized, "Current password is wrong")
            state.setPassword(user, new!!)
            state.sessions.values.removeIf { it.userId == user.id && it.id != current.id }
        }
        obj("success" to true, "message" to "Password changed")
    }
    post("/me/password") { changePassword() }
    patch("/me/password") { changePassword() }

    get("/me/settings") { authed(state) { user, _ -> obj("success" to true, "settings" to user.settings) } }
    suspend fun RoutingContext.saveSettings() = authed(state) { user, _ ->
        val b = call.body()
        val s = b["settings"] as? JsonObject ?: b
        val newPassword = s.str("newPassword")
        synchronized(state) {
            if (newPassword != null) {
                // the settings form can carry a password change
                if (!state.checkPassword(user, s.str("currentPassword") ?: "")) throw ApiError(HttpStatusCode.Unauthorized, "Current password is wrong")
                if (s.str("confirmPassword")?.let { it != newPassword } == true) bad("Passwords do not match")
                checkPasswordRule(newPassword)
                state.setPassword(user, newPassword)
            }
            user.settings = JsonObject(user.settings + s.filterKeys { it !in setOf("currentPassword", "newPassword", "confirmPassword") })
        }
        obj("success" to true, "message" to "Settings saved", "settings" to user.settings)
    }
    put("/me/settings") { saveSettings() }
    patch("/me/settings") { saveSettings() }

    // ---- two-factor ----------------------------------------------------------------------------------

    get("/me/2fa") {
        authed(state) { user, _ ->
            obj("enabled" to (user.twoFactorSecret != null), "twoFactorEnabled" to (user.twoFactorSecret != null),
                "pending" to (user.pendingTwoFactorSecret != null), "backupCodesRemaining" to user.backupCodes.size)
        }
    }
    post("/me/2fa/setup") {
        authed(state) { user, _ ->
            val password = call.body().str("password") ?: bad("password is required")
            synchronized(state) {
                if (!state.checkPassword(user, password)) throw ApiError(HttpStatusCode.Unauthorized, "Wrong password")
                if (user.twoFactorSecret != null) throw ApiError(HttpStatusCode.Conflict, "Two-factor is already on")
                val secret = state.newTotpSecret()
                user.pendingTwoFactorSecret = secret
                obj("secret" to secret, "otpauthUrl" to "otpauth://totp/Anisurge:${user.username}?secret=$secret&issuer=Anisurge&digits=6&period=30")
            }
        }
    }
    post("/me/2fa/confirm") {
        authed(state) { user, _ ->
            val code = call.body().str("code") ?: bad("code is required")
            synchronized(state) {
                val secret = user.pendingTwoFactorSecret ?: bad("Start two-factor setup first")
                if (!state.totpMatches(secret, code)) bad("Invalid code")
                user.twoFactorSecret = secret
                user.pendingTwoFactorSecret = null
                obj("backupCodes" to state.newBackupCodes(user))
            }
        }
    }
    post("/me/2fa/backup-codes/regenerate") {
        authed(state) { user, _ ->
            val code = call.body().str("code") ?: bad("code is required")
            synchronized(state) {
                if (user.twoFactorSecret == null) bad("Two-factor is off")
                if (!state.checkSecondFactor(user, code)) bad("Invalid code")
                obj("backupCodes" to state.newBackupCodes(user))
            }
        }
    }
    post("/me/2fa/disable") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                if (user.twoFactorSecret == null) bad("Two-factor is off")
                if (!state.checkPassword(user, b.str("password") ?: "")) throw ApiError(HttpStatusCode.Unauthorized, "Wrong password")
                if (!state.checkSecondFactor(user, b.str("code") ?: "")) bad("Invalid code")
                user.twoFactorSecret = null
                user.backupCodes.clear()
            }
            obj("ok" to true, "twoFactorEnabled" to false)
        }
    }

    // ---- integrations --------------------------------------------------------------------------------

    get("/me/integrations") {
        authed(state) { user, _ ->
            val i = user.integrations
            obj("integrations" to INTEGRATION_KEYS.associateWith { i[it] },
                "discord" to obj("connected" to (i["discordToken"] != null), "username" to null, "globalName" to null))
        }
    }
    patch("/me/integrations") {
        authed(state) { user, _ ->
            val b = call.body()
            synchronized(state) {
                val next = user.integrations.toMutableMap()
                for ((k, v) in b) {
                    if (k !in INTEGRATION_KEYS) continue
                    if (v is JsonNull) next.remove(k) else next[k] = v
                }
                user.integrations = next
            }
            obj("ok" to true, "integrations" to INTEGRATION_KEYS.associateWith { user.integrations[it] })
        }
    }
    post("/me/discord/start") {
        authed(state) { _, session -> obj("url" to "${call.origin()}/auth/discord/authorize?state=${session.id}") }
    }

    // ---- XP ------------------------------------------------------------------------------------------

    post("/me/xp/watch") {
        authed(state) { user, _ ->
            val b = call.body()
            val episodeId = b.str("episodeId")?.takeIf { it.isNotBlank() } ?: bad("episodeId is required")
            val animeId = b.str("animeId")?.takeIf { it.isNotBlank() } ?: bad("animeId is required")
            val seconds = b.long("duration", "durationWatchedSeconds") ?: bad("duration is required")
            if (seconds < 60) bad("Watch at least a minute to earn XP")
            synchronized(state) {
                // the level screen's Watch Episode: +75 XP once per episode
                val gained = if (user.xpEpisodes.add("$animeId/$episodeId")) 75L else 0L
                state.xpSummary(user, gained, state.addXp(user, gained)) + ("success" to kotlinx.serialization.json.JsonPrimitive(true))
            }
        }
    }
    get("/leaderboard/xp") {
        authed(state) { _, _ ->
            val limit = (call.qInt("limit") ?: 50).coerceIn(1, 100)
            val origin = call.origin()
            synchronized(state) {
                obj("leaderboard" to state.users.values.sortedWith(compareByDescending<User> { it.xp }.thenBy { it.createdAt })
                    .take(limit).mapIndexed { i, u ->
                        val level = state.levelOf(u.xp)
                        obj("rank" to i + 1, "userId" to u.id, "level" to level, "xp" to u.xp, "username" to u.username,
                            "avatarUrl" to (u.avatarUrl ?: "$origin/img/avatar/${u.id}.png"), "rankTitle" to state.rankTitle(level),
                            "rankTier" to state.rankTier(level))
                    })
            }
        }
    }

    // ---- notifications and devices -----------------------------------------------------------------

    get("/notifications/devices/status") {
        authed(state) { user, _ ->
            val enabled = if (user.pushEnabled) user.devices.size else 0
            obj("success" to true, "hasDevice" to user.devices.isNotEmpty(), "enabledCount" to enabled, "totalCount" to user.devices.size)
        }
    }
    post("/notifications/devices") {
        authed(state) { user, _ ->
            val b = call.body()
            val token = b.str("token")?.takeIf { it.isNotBlank() } ?: bad("token is required")
            val platform = b.str("platform") ?: "android"
            if (platform !in setOf("android", "ios", "web")) bad("Unknown platform: $platform")
            synchronized(state) {
                // a device token belongs to one account: registering it moves it
                state.users.values.forEach { it.devices.remove(token) }
                user.devices[token] = Device(token, platform, b.str("timezone"), b.str("appVersion"), Instant.now())
            }
            obj("success" to true, "totalCount" to user.devices.size)
        }
    }
    patch("/notifications/preferences") {
        authed(state) { user, _ ->
            val b = call.body()
            val minutes = b.int("reminderMinutesBefore")
            if (minutes != null && minutes !in 0..60) bad("reminderMinutesBefore must be 0-60")
            synchronized(state) {
                minutes?.let { user.reminderMinutesBefore = it }
                b.bool("expoPushEnabled", "pushEnabled")?.let { user.pushEnabled = it }
                b.bool("watchlistEnabled")?.let { user.watchlistRemindersEnabled = it }
            }
            obj("success" to true, "reminderMinutesBefore" to user.reminderMinutesBefore, "expoPushEnabled" to user.pushEnabled,
                "watchlistEnabled" to user.watchlistRemindersEnabled)
        }
    }
    delete("/notifications/devices/{token}") {
        authed(state) { user, _ ->
            val removed = synchronized(state) { user.devices.remove(call.parameters["token"]!!) }
            if (removed == null) notFound("Device not registered")
            obj("success" to true, "totalCount" to user.devices.size)
        }
    }
    get("/notifications") {
        authed(state) { user, _ ->
            val limit = (call.qInt("limit") ?: 50).coerceIn(1, 100)
            synchronized(state) {
                newEpisodeNotices(state, user, call.origin())
                obj("notifications" to user.notifications.take(limit).map {
                    obj("id" to it.id, "title" to it.title, "message" to it.message, "type" to it.type, "actionUrl" to it.actionUrl,
                        "actionLabel" to it.actionLabel, "mediaUrl" to it.mediaUrl, "createdAt" to it.createdAt.toString(), "read" to it.read)
                }, "unreadCount" to user.notifications.count { !it.read })
            }
        }
    }
    post("/notifications/read-all") {
        authed(state) { user, _ -> synchronized(state) { user.notifications.forEach { it.read = true } }; obj("ok" to true, "unreadCount" to 0) }
    }
    post("/notifications/{id}/read") {
        authed(state) { user, _ ->
            val n = user.notifications.firstOrNull { it.id == call.parameters["id"] } ?: notFound("No such notification")
            n.read = true
            obj("ok" to true, "unreadCount" to user.notifications.count { !it.read })
        }
    }

    // ---- premium: nothing can be paid here; only test code sets premium (State.setPremium) ------------

    get("/premium/status") {
        authed(state) { user, _ -> obj("isPremium" to user.isPremium, "isVip" to false, "expiresAt" to null) }
    }
    get("/me/vip") {
        authed(state) { user, _ -> obj("isPremium" to user.isPremium, "isVip" to false, "expiresAt" to null) }
    }
    post("/premium/checkout") {
        authed(state) { _, _ ->
            val id = state.nextId("cs_")
            obj("id" to id, "checkoutUrl" to "${call.origin()}/checkout/$id", "expiresAt" to Instant.now().plusSeconds(1800).toString())
        }
    }
    get("/checkout/{id}") {
        call.respondHtml("Checkout ${call.parameters["id"]}: payments are not available on the stand-in; nothing was charged.")
    }
}

private suspend fun io.ktor.server.application.ApplicationCall.respondHtml(text: String) =
    respondText("<!DOCTYPE html><html><body><p>$text</p></body></html>", io.ktor.http.ContentType.Text.Html,
        HttpStatusCode.PaymentRequired)

private fun sessionsOf(state: State, user: User, current: Session) = synchronized(state) {
    obj("sessions" to state.sessions.values.filter { it.userId == user.id }.sortedByDescending { it.lastSeenAt }.map {
        obj("id" to it.id, "token" to it.id, "deviceName" to it.deviceName, "os" to it.os, "appVersion" to it.appVersion, "ipAddress" to it.ipAddress,
            "locationLabel" to if (it.ipAddress?.startsWith("127.") == true) "This machine" else null,
            "createdAt" to it.createdAt.toString(), "lastSeenAt" to it.lastSeenAt.toString(), "current" to (it.id == current.id))
    })
}

/** Revokes one session ([id]) or every other session of the user. */
private fun revoke(state: State, user: User, current: Session, id: String?) = synchronized(state) {
    val gone = state.sessions.values.filter { it.userId == user.id && if (id == null) it.id != current.id else it.id == id }
    if (id != null && gone.isEmpty()) notFound("No such session")
    gone.forEach { state.sessions.remove(it.id) }
    obj("ok" to true, "revokedCurrent" to gone.any { it.id == current.id }, "revoked" to gone.size)
}

/** Stores an upload `{imageBase64, mimeType, fileName}`; returns (id, mime type). */
internal fun storeUpload(state: State, b: JsonObject, maxBytes: Int): Pair<String, String> {
    val mime = b.str("mimeType") ?: bad("mimeType is required")
    if (mime !in setOf("image/png", "image/jpeg", "image/webp", "image/gif")) bad("Unsupported image type: $mime")
    val bytes = runCatching { Base64.getDecoder().decode(b.str("imageBase64")?.substringAfter("base64,") ?: bad("imageBase64 is required")) }
        .getOrElse { if (it is ApiError) throw it else bad("imageBase64 is not Base64") }
    if (bytes.isEmpty()) bad("Empty image")
    if (bytes.size > maxBytes) throw ApiError(HttpStatusCode.PayloadTooLarge, "Image is larger than ${maxBytes / 1_000_000} MB")
    val id = state.nextId("up") + "." + mime.substringAfter('/')
    synchronized(state) { state.uploads[id] = mime to bytes }
    return id to mime
}

/** Adds one notice per watchlisted show's episode that aired since it was added (once each); its link is the episode on the app's website (the in-app notification opens http(s) links only). */
private fun newEpisodeNotices(state: State, user: User, origin: String) {
    if (!user.watchlistRemindersEnabled) return
    for (entry in user.watchlist.values) {
        val a = state.catalog.find(entry.animeId) ?: continue
        for (ep in 1..a.airedCount()) {
            val at = a.airDate(ep)
            if (at.isBefore(entry.addedAt)) continue
            val title = "${a.english}: episode $ep is out"
            if (user.notifications.any { it.title == title }) continue
            user.notifications.add(0, Notice(state.nextId("n"), title, "Episode $ep aired ${at.toString().take(16).replace('T', ' ')} UTC.",
                "image", "https://streamsite.example/watch/${a.id}/$ep", "Watch", "$origin/img/thumb/${a.id}-$ep.png", at))
        }
    }
}
