package parsing

import android.net.Uri
import app.common.DeepLink
import app.deeplink.AiChatFilter
import app.deeplink.AnnouncementsFilter
import app.deeplink.ChatDeepLink
import app.deeplink.ContinueWatchingFilter
import app.deeplink.ExtensionInstallDeepLink
import app.deeplink.GamesFilter
import app.deeplink.HomeLayoutFilter
import app.deeplink.HomeTabDeepLink
import app.deeplink.InfoDeepLink
import app.deeplink.LatestFilter
import app.deeplink.NewOnAppFilter
import app.deeplink.NoneFilter
import app.deeplink.W2gListFilter
import app.deeplink.W2gRoomDeepLink
import app.deeplink.WatchDeepLink
import links.LaunchParser
import java.util.Locale

/** Reads a link into the app (`anisurge://…`, `belvirel://…`, or an http(s) link to one of its destinations). */
object Environment2 {
    /**
     * The destination [link] names: the app's schemes read the host as the first path part ("anisurge://info/42"),
     * an http(s) link its path ("https://…/watch/42/3"). Anything else, or a path the app does not know, is NoneFilter.
     */
    @JvmStatic
    fun parseLink(link: String): DeepLink {
        val uri = Uri.parse(link.trim())
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return NoneFilter.INSTANCE
        val segments: List<String> = when {
            scheme in LaunchParser.schemes -> listOfNotNull(uri.host) + uri.pathSegments
            else -> LaunchParser.parseWebLink(uri)?.segments ?: return NoneFilter.INSTANCE
        }.filter { it.isNotBlank() }
        val first = segments.firstOrNull()?.lowercase(Locale.ROOT) ?: return NoneFilter.INSTANCE
        val second = segments.getOrNull(1)
        fun query(name: String): String? = uri.getQueryParameter(name)?.takeIf { it.isNotBlank() }
        return when (first) {
            "info", "anime" -> second?.let { InfoDeepLink(it) } ?: NoneFilter.INSTANCE
            "watch" -> when {
                second == null -> NoneFilter.INSTANCE
                segments.getOrNull(2)?.toIntOrNull() != null ->
                    WatchDeepLink(second, segments[2].toInt(), query("server"), query("lang"))
                else -> InfoDeepLink(second)
            }
            "chat", "live-chat" -> ChatDeepLink(query("messageId") ?: second)
            // A settings page named without a tab (a notification's settingsTab alone) is on the Settings tab.
            "home" -> HomeTabDeepLink(query("tab") ?: second ?: query("settingsTab")?.let { "Settings" }, query("settingsTab"), query("downloads") == "true")
            "settings" ->
                if (second.equals("home-layout", ignoreCase = true)) HomeLayoutFilter.INSTANCE
                else HomeTabDeepLink("Settings", second ?: query("tab"), false)
            "announcements" -> AnnouncementsFilter.INSTANCE
            "games" -> GamesFilter.INSTANCE
            "ai-chat" -> AiChatFilter.INSTANCE
            "latest" -> LatestFilter.INSTANCE
            "new-on-app" -> NewOnAppFilter.INSTANCE
            "continue-watching" -> ContinueWatchingFilter.INSTANCE
            "w2g" -> second?.let { W2gRoomDeepLink(it) } ?: W2gListFilter.INSTANCE
            "w2g-room" -> second?.let { W2gRoomDeepLink(it) } ?: W2gListFilter.INSTANCE
            "extension", "extensions" -> ExtensionInstallDeepLink(link)
            else -> NoneFilter.INSTANCE
        }
    }
}
