/*
 * Shows the theme-wrapped notification dialog and the app lock overlay, and routes the app after a
 * deep link. NotificationDialogHost reads the theme and palette settings and wraps
 * NotificationDialog in the matching theme. AppLockScreen covers the UI and asks for unlock both
 * when shown and on tap. navigateTo turns each resolved DeepLink into a navigation route or a
 * callback. handleExtensionShare stores a ChatExtensionShare in pendingExtensionShare and then
 * opens the extensions settings tab.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.appearance.applyColorPalette
import app.appearance.fromKey
import app.chat2.ChatViewModel
import app.common.DeepLink
import app.deeplink.AiChatFilter
import app.deeplink.AnnouncementsFilter
import app.deeplink.ChatDeepLink
import app.deeplink.ContinueWatchingFilter
import app.deeplink.DialogDeepLink
import app.deeplink.ExtensionInstallDeepLink
import app.deeplink.GamesFilter
import app.deeplink.HomeLayoutFilter
import app.deeplink.HomeTabDeepLink
import app.deeplink.InfoDeepLink
import app.deeplink.LatestFilter
import app.deeplink.NewOnAppFilter
import app.deeplink.NoneFilter
import app.deeplink.NotificationLaunch
import app.deeplink.W2gListFilter
import app.deeplink.W2gRoomDeepLink
import app.deeplink.WatchDeepLink
import app.parsing.parseQueryParams
import app.theme.AnisurgeTheme
import app.theme.ThemeTokens as AppColors
import app.graphics.ColorPalette
import app.theme.ThemeStyle
import app.util2.urlEncode
import com.gallavex.belvirel.data.models.ChatExtensionShare

@Composable
fun NotificationDialogHost(
    visible: Boolean,
    launch: NotificationLaunch,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
) {
    // The initial keys are used until the settings flows emit, so the first frame uses the default
    // style and palette.
    val themeStyle by appSettings().themeStyle.collectAsState(initial = "default")
    val colorPalette by appSettings().colorPalette.collectAsState(initial = "anisurge")
    // The palette is applied before AnisurgeTheme is built so the theme sees the chosen colours.
    applyColorPalette(ColorPalette.fromKey(colorPalette))
    AnisurgeTheme(ThemeStyle.fromKey(themeStyle)) {
        NotificationDialog(visible, launch, onDismiss, onAction)
    }
}

@Composable
fun AppLockScreen(onUnlock: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Shared with requestUnlock; while it is true, the button is disabled and its label reads
    // Unlocking…
    val authenticating = remember { mutableStateOf(false) }
    // Ask for biometrics as soon as the lock screen is shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the screen enters composition and not again on
        // recomposition.
        requestUnlock(scope, authenticating, onUnlock)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background.copy(alpha = 0.97f))
            .zIndex(100f),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "App locked",
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Unlock with fingerprint or face to continue.",
                color = AppColors.textSecondary,
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(24.dp))
            Button(
                onClick = { requestUnlock(scope, authenticating, onUnlock) },
                enabled = !authenticating.value,
                shape = RoundedCornerShape(10),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = AppColors.onAccent,
                ),
            ) {
                Text(if (authenticating.value) "Unlocking…" else "Unlock")
            }
        }
    }
}

internal fun logDeepLink(message: String) {
    // Goes to standard output with a fixed tag prefix so routing lines can be filtered.
    println("[AnisurgeDeepLink] $message")
}

/**
 * Returns null when the bundle is null, the key is absent, or the stored value is null or not a
 * String. In those last cases getString yields null, the !! throws, and the catch turns that into
 * null.
 */
internal fun getBundleString(key: String, bundle: Bundle?): String? {
    return try {
        if (bundle?.containsKey(key) == true) {
            bundle.getString(key)!!
        } else null
    } catch (_: Exception) { null }
}

internal fun navigateTo(
    deepLink: DeepLink,
    navController: NavController,
    chatViewModel: ChatViewModel,
    onShowNotification: (NotificationLaunch) -> Unit,
    onInstallExtension: (String) -> Unit,
) {
    // Object variants are matched by equality with their INSTANCE, and data-carrying variants by
    // type.
    when (deepLink) {
        is WatchDeepLink -> {
            val animeId = deepLink.animeId
            val ep = deepLink.episodeNumber
            // Example: animeId "a1", episode 3, server "s2", lang null gives
            // "watch/a1/3?server=s2". These values are inserted unencoded, unlike the home tab
            // arguments.
            val args = buildString {
                append("watch/$animeId/$ep")
                val params = mutableListOf<String>()
                deepLink.server?.let    { params += "server=$it" }
                deepLink.lang?.let      { params += "lang=$it" }
                if (params.isNotEmpty()) {
                    append("?"); append(params.joinToString("&"))
                }
            }
            logDeepLink("navigate watch $args")
            // launchSingleTop stops a second copy of the same destination being stacked when it is
            // already on top.
            navController.navigate(args) { launchSingleTop = true }
        }
        is InfoDeepLink -> {
            val args = "info/${deepLink.animeId}"
            logDeepLink("navigate info $args")
            navController.navigate(args) { launchSingleTop = true }
        }
        is ChatDeepLink -> {
            logDeepLink("navigate chat messageId=${deepLink.messageId}")
            // A null or blank messageId leaves the chat draft untouched.
            deepLink.messageId?.takeIf { it.isNotBlank() }?.let { chatViewModel.setDraft(it) }
            navController.navigate("live-chat") { launchSingleTop = true }
        }
        is HomeTabDeepLink -> {
            val tab = deepLink.tab
            val settingsTab = deepLink.settingsTab
            // The downloads section is expanded on request or when the Downloads tab itself is targeted
            val expandDownloads = deepLink.downloads ||
                tab.equals("Downloads", ignoreCase = true)
            // The route always ends in "home?", even with no parameters. Example: tab "Downloads"
            // and no settings tab give "home?tab=<encoded>&downloads=true".
            val args = buildString {
                append("home?")
                val params = mutableListOf<String>()
                tab?.let            { params += "tab=${urlEncode(it, false)}" }
                if (expandDownloads) params += "downloads=true"
                settingsTab?.let    { params += "settingsTab=${urlEncode(it, false)}" }
                append(params.joinToString("&"))
            }
            logDeepLink("navigate home tab=$tab settings=$settingsTab → $args")
            navController.navigate(args) { launchSingleTop = true }
        }
        AnnouncementsFilter.INSTANCE -> {
            logDeepLink("navigate announcements")
            navController.navigate("announcements") { launchSingleTop = true }
        }
        GamesFilter.INSTANCE -> {
            logDeepLink("navigate games")
            navController.navigate("games") { launchSingleTop = true }
        }
        AiChatFilter.INSTANCE -> {
            logDeepLink("navigate ai-chat")
            navController.navigate("ai-chat") { launchSingleTop = true }
        }
        W2gListFilter.INSTANCE -> {
            logDeepLink("navigate w2g list")
            navController.navigate("w2g") { launchSingleTop = true }
        }
        is W2gRoomDeepLink -> {
            logDeepLink("navigate w2g room ${deepLink.inviteCode}")
            navController.navigate("w2g-room/${deepLink.inviteCode}") { launchSingleTop = true }
        }
        LatestFilter.INSTANCE -> {
            logDeepLink("navigate latest")
            navController.navigate("latest") { launchSingleTop = true }
        }
        NewOnAppFilter.INSTANCE -> {
            logDeepLink("navigate new-on-app")
            navController.navigate("new-on-app") { launchSingleTop = true }
        }
        ContinueWatchingFilter.INSTANCE -> {
            logDeepLink("navigate continue-watching")
            navController.navigate("continue-watching") { launchSingleTop = true }
        }
        HomeLayoutFilter.INSTANCE -> {
            logDeepLink("navigate home-layout")
            navController.navigate("settings/home-layout") { launchSingleTop = true }
        }
        is ExtensionInstallDeepLink -> {
            logDeepLink("extension install ${deepLink.rawUrl}")
            // No navigation happens here; the install is left entirely to the callback.
            onInstallExtension(deepLink.rawUrl)
        }
        is DialogDeepLink -> {
            logDeepLink("show notification dialog type=${deepLink.launch.type}")
            // The dialog is shown through the caller's callback rather than as a route.
            onShowNotification(deepLink.launch)
        }
        // Only logs, leaving the current destination as it is.
        NoneFilter.INSTANCE -> logDeepLink("resolved none — stay put")
    }
}

/**
 * Missing query params fall back to type "source", an empty url and name "Extension", an empty
 * engine; iconUrl, version and repoUrl stay null.
 */
internal fun handleExtensionShare(navController: NavController, deepLinkUrl: String) {
    val params = parseQueryParams(deepLinkUrl)
    val type = params["type"] ?: "source"
    val shareUrl = params["url"] ?: ""
    val name = params["name"] ?: "Extension"
    val engine = params["engine"]
    val iconUrl = params["iconUrl"]
    val version = params["version"]
    val repoUrl = params["repoUrl"]

    val share = ChatExtensionShare(
        type = type,
        url = shareUrl,
        name = name,
        engine = engine ?: "",
        iconUrl = iconUrl,
        version = version,
        repoUrl = repoUrl,
    )
    // Set before navigating, so the share is already stored when the home destination opens.
    pendingExtensionShare.value = share

    val args = buildString {
        append("home")
        append("?tab=${urlEncode("Settings", false)}")
        append("&settingsTab=${urlEncode("extensions", false)}")
    }
    // popUpTo("home") with inclusive false removes every entry above the existing home entry but
    // keeps it. A new home entry with the Settings tab and extensions tab is then pushed.
    navController.navigate(args) {
        popUpTo("home") { inclusive = false }
    }
}
