package links

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.deeplink.NotificationLaunch
import app.deeplink.ParsedDeepLinkUrl
import java.util.Locale

/**
 * Reads what an intent launched the app with: a tapped notification (its data as string extras, the
 * way push messages deliver them) or a link into the app (the app's own schemes, or an http(s) link
 * to one of its destinations).
 */
object LaunchParser {
    /** The app's own link schemes (`anisurge://…`, `belvirel://…`). */
    val schemes: Set<String> = setOf("anisurge", "belvirel")

    /** The app's website (the settings' Website link, ExternalLinkAction): the host of its http(s) links. */
    private const val webHost = "streamsite.example"

    /** First path parts an http(s) link must start with to open inside the app. */
    private val webDestinations = setOf(
        "info", "anime", "watch", "latest", "new-on-app", "continue-watching", "announcements", "games",
        "ai-chat", "w2g", "w2g-room", "chat", "home", "settings", "extension", "extensions",
    )

    /**
     * The launch the intent carries, or null when it carries none. Extras win over the intent's data;
     * extra keys match ignoring case, like the activity's splash check.
     */
    fun parse(intent: Intent?): NotificationLaunch? {
        if (intent == null) return null
        val extras = intent.extras
        if (extras != null && !extras.isEmpty) {
            val launch = fromExtras(extras)
            if (launch != null) return launch
        }
        val data = intent.data ?: return null
        val scheme = data.scheme?.lowercase(Locale.ROOT) ?: return null
        if (scheme !in schemes && parseWebLink(data) == null) return null
        return NotificationLaunch(
            id = System.currentTimeMillis(),
            type = "deeplink",
            title = "",
            body = "",
            actionUrl = data.toString(),
        )
    }

    /**
     * Splits an http(s) link to the app's website whose first path part names a destination of the app; null for
     * any other link (other schemes or sites, no path, an unknown destination).
     */
    fun parseWebLink(uri: Uri): ParsedDeepLinkUrl? {
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https") return null
        if (uri.host?.lowercase(Locale.ROOT)?.removePrefix("www.") != webHost) return null
        val segments = uri.pathSegments.filter { it.isNotBlank() }
        val first = segments.firstOrNull()?.lowercase(Locale.ROOT) ?: return null
        if (first !in webDestinations) return null
        val query = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { query[name] = it }
        }
        return ParsedDeepLinkUrl(true, uri.host.orEmpty(), ArrayList(segments), query)
    }

    /** A launch from notification extras; null when none of type, actionUrl, animeId or a message id is there. */
    private fun fromExtras(extras: Bundle): NotificationLaunch? {
        val byKey = HashMap<String, String>()
        for (key in extras.keySet()) {
            val value = extras.get(key) ?: continue
            byKey[key.lowercase(Locale.ROOT)] = value.toString()
        }
        fun get(vararg keys: String): String? =
            keys.firstNotNullOfOrNull { byKey[it.lowercase(Locale.ROOT)]?.takeIf { v -> v.isNotBlank() } }

        val type = get("type")
        val actionUrl = get("actionUrl", "action_url")
        val animeId = get("animeId", "anime_id")
        val messageId = get("messageId", "message_id", "chatMessageId")
        if (type == null && actionUrl == null && animeId == null && messageId == null) return null
        return NotificationLaunch(
            id = get("notificationId", "notification_id", "id")?.toLongOrNull() ?: System.currentTimeMillis(),
            type = type ?: if (messageId != null) "chat" else "general",
            title = get("title").orEmpty(),
            body = get("body", "message").orEmpty(),
            animeId = animeId,
            episodeNumber = get("episodeNumber", "episode_number", "episode")?.toIntOrNull(),
            server = get("server"),
            lang = get("lang"),
            actionUrl = actionUrl,
            actionLabel = get("actionLabel", "action_label"),
            mediaType = get("mediaType", "media_type"),
            mediaUrl = get("mediaUrl", "media_url"),
            imageUrl = get("imageUrl", "image_url", "image"),
            referenceId = get("referenceId", "reference_id"),
            campaign = get("campaign"),
            messageId = messageId,
            homeTab = get("homeTab", "home_tab", "tab"),
            settingsTab = get("settingsTab", "settings_tab"),
            inviteCode = get("inviteCode", "invite_code"),
        )
    }
}
