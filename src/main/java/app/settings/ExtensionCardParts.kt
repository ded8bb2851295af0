package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.extensions.ExtensionSource
import core.AppServices

// The names ExtensionCard calls for the extension list's own pieces (ExtensionsScreens.kt).

/** A tinted badge under the extension's name: [InfoText]. */
@Composable
fun ExtensionBadge(text: String, color: Color) = InfoText(text, color)

/**
 * An action button of the card: [ActionCard]. The trailing 0f of the card's calls is the
 * decompiler's placeholder for ActionCard's defaulted size, which keeps its default.
 */
@Composable
fun ExtensionActionButton(icon: ImageVector, background: Color, tint: Color, label: String, onClick: () -> Unit, enabled: Boolean, @Suppress("UNUSED_PARAMETER") size: Float) =
    ActionCard(icon, background, tint, label, onClick, enabled)

/** The card's "Test extension": the manager's test report for [extension] (as the list's Test runs it). */
suspend fun runExtensionTest(extension: ExtensionSource): String = AppServices.extensionManager().test(extension)
