/*
 * Draws one row for an extension source: its icon, its name, a sideways-scrolling badge row and a
 * group of action buttons. Installed extensions get share, test, repair and uninstall buttons,
 * plus update when one is available. Other extensions get share and an install button that shows a
 * spinner while loading. The row only forwards its callbacks. The test button is the exception: it
 * runs runExtensionTest in a coroutine and shows the returned text in a dialog.
 */
package app.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.ExtensionSource
import app.theme.AccentColor
import app.theme.ActionContainerColor
import app.theme.ActionContentColor
import app.theme.LanguageBadgeColor
import kotlinx.coroutines.launch

/**
 * extensionId is a Color, used to tint the icon and the first badge. name is the text of that
 * first badge, separate from extension.name shown as the title.
 */
@Composable
fun ExtensionCard(
    extension: ExtensionSource,
    extensionId: Color,
    // scroll state of the badge row
    modifier: ScrollState,
    name: String,
    onShare: () -> Unit,
    disabled: Boolean,
    onUpdate: () -> Unit,
    onRepair: () -> Unit,
    onUninstall: () -> Unit,
    loading: Boolean,
    onTest: () -> Unit,
    testStatus: MutableState<String?>
) {
    // Every action button receives enabled, except the install button, which sets enabled = true
    // and so is not gated by disabled.
    val enabled = !disabled
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ExtensionIcon(extension, extensionId, Modifier.size(48.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives this column the width left over after the icon and the buttons, so a
        // long title is cut with an ellipsis instead of pushing the buttons out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = extension.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
            Spacer(Modifier.height(4.dp))
            // Scrolling uses the caller's ScrollState, so the caller owns the badge row's scroll
            // position.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(modifier),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Badge order is fixed: name, language, version, Update, 18+. Only the first two
                // always appear.
                ExtensionBadge(name, extensionId)
                ExtensionBadge(extension.language.uppercase(), LanguageBadgeColor)
                if (extension.version.isNotBlank()) {
                    // A "v" is added only when it is missing, so "1.2" and "v1.2" both show as
                    // "v1.2". A blank version shows no badge at all.
                    val version = if (extension.version.startsWith("v")) extension.version else "v${extension.version}"
                    ExtensionBadge(version, AccentColor)
                }
                if (extension.hasUpdate) {
                    ExtensionBadge("Update", AccentColor)
                }
                if (extension.isNsfw) {
                    ExtensionBadge("18+", Color(0xFFE53935))
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Share shows whether or not the extension is installed.
            ExtensionActionButton(z0.s_2.b(), ActionContainerColor, ActionContentColor, "Share to chat", onShare, enabled, 0f)
            if (extension.installed) {
                // The scope and the result state exist only inside the installed branch. If the
                // extension stops being installed, Compose forgets them, and any pending result or
                // open dialog is dropped.
                val scope = rememberCoroutineScope()
                val testResult = remember { mutableStateOf<String?>(null) }
                // The dialog stays up while a result is held. Dismissing it or pressing OK sets it
                // back to null, which hides it.
                if (testResult.value != null) {
                    AlertDialog(
                        onDismissRequest = { testResult.value = null },
                        confirmButton = {
                            TextButton(onClick = { testResult.value = null }) {
                                Text(text = "OK")
                            }
                        },
                        title = { Text(text = extension.name) },
                        text = { Text(text = testResult.value.orEmpty()) }
                    )
                }
                // The test runs in the remembered scope and stores its text in testResult, which
                // opens the dialog. Compose cancels this scope when the row leaves composition.
                ExtensionActionButton(
                    Icons.Filled.BugReport,
                    Color(0xFF8BC34A).copy(alpha = 0.15f),
                    Color(0xFF8BC34A),
                    "Test extension",
                    { scope.launch { testResult.value = runExtensionTest(extension) } },
                    enabled,
                    0f
                )
            }
            if (extension.installed) {
                // Update appears before repair and uninstall, and only when the extension reports
                // an update.
                if (extension.hasUpdate) {
                    ExtensionActionButton(zj.e0_2.b(), AccentColor.copy(alpha = 0.2f), AccentColor, "Update", onUpdate, enabled, 0f)
                }
                ExtensionActionButton(z0.k.b(), ActionContainerColor, ActionContentColor, "Repair", onRepair, enabled, 0f)
                ExtensionActionButton(
                    a.a_2.u(),
                    Color(0xFFE53935).copy(alpha = 0.2f),
                    Color(0xFFE53935),
                    "Uninstall",
                    onUninstall,
                    enabled,
                    0f
                )
            } else {
                // The not-installed branch puts a single install control in a rounded, tinted box.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AccentColor.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    // While loading, the spinner replaces the button, so the install action cannot
                    // be tapped again until loading ends.
                    if (loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AccentColor,
                            strokeWidth = 2.5.dp
                        )
                    } else {
                        // testStatus is cleared before onTest runs, so a status left from an
                        // earlier attempt is not shown for the new one.
                        IconButton(
                            onClick = {
                                testStatus.value = null
                                onTest()
                            },
                            modifier = Modifier.size(36.dp),
                            enabled = true
                        ) {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = "Install ${extension.name}")
                        }
                    }
                }
            }
        }
    }
}
