/*
 * Renders the inner content of one of several settings buttons, picked by kind, and swaps its
 * label for a small circular progress indicator while the matching busy flag in screen is true.
 * Any kind outside 0 to 11 renders the store list's empty-state message instead. invoke builds a
 * composable lambda and runs it at once with the given Composer. Everything shown is read from
 * screen at composition time, so the output follows whatever state the caller passes in.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.w_2
import app.theme.ThemeTokens as ColorTokens
import j3.v_2

/**
 * Button contents that show a spinner while the matching action runs,
 * plus the empty-state text of the store list.
 */
class StoreButtonContent(
    val screen: SettingsUiState,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * item and value are never read; only composer is used, and it is passed on to the body lambda
     * below.
     */
    override fun invoke(item: Any, composer: Composer, value: Int) {
        // Wrapping the when in a composable lambda gives the Material calls a composable scope,
        // even though invoke itself is not marked @Composable.
        val body: @Composable () -> Unit = {
        when (kind) {
            // Kinds 0, 10 and 11 use an 18.dp spinner tinted w_2.b; every other kind uses a 16.dp
            // spinner tinted w_2.f. Each spinner fully replaces the label, so the button shows
            // either the label or the spinner, never both.
            0 -> {
                if (screen.isRedeemingCode) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = w_2.b,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // The label keeps the theme's default colour and size here, unlike the Import
                    // and Export labels, which set w_2.f and 13.sp.
                    Text("Redeem", fontWeight = v_2.z)
                }
            }
            // Kinds 1 and 4 both read "Import" but follow different flags, isImportingLunar and
            // isImportingReanime, so each button spins only for its own action.
            1 -> {
                if (screen.isImportingLunar) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Import", fontWeight = v_2.z, color = w_2.f, fontSize = 13.sp)
                }
            }
            2 -> {
                if (screen.isExportingLunar) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Export", fontWeight = v_2.z, color = w_2.f, fontSize = 13.sp)
                }
            }
            3 -> {
                if (screen.isDisconnectingReanime) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // For kind 3 with isDisconnectingReanime false, this renders "Disconnect" at
                    // 12.sp on a single line. Unlike the Import and Export labels, it sets no
                    // fontWeight.
                    Text("Disconnect", maxLines = 1, color = w_2.f, fontSize = 12.sp)
                }
            }
            4 -> {
                if (screen.isImportingReanime) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Import", fontWeight = v_2.z, color = w_2.f, fontSize = 13.sp)
                }
            }
            5 -> {
                if (screen.isExportingReanime) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Export", fontWeight = v_2.z, color = w_2.f, fontSize = 13.sp)
                }
            }
            6 -> {
                if (screen.isDisconnectingDiscordAccount) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Disconnect", maxLines = 1, color = w_2.f, fontSize = 12.sp)
                }
            }
            7 -> {
                if (screen.isConnectingLunar) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Connect", color = w_2.f)
                }
            }
            // Kind 8 is the only one whose label uses v_2.y rather than v_2.z, and it sets no
            // colour.
            8 -> {
                if (screen.isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Save Changes", fontWeight = v_2.y)
                }
            }
            9 -> {
                if (screen.isConnectingReanime) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = w_2.f,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Connect", color = w_2.f)
                }
            }
            10 -> {
                if (screen.isSavingProfileDetails) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = w_2.b,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        "Save profile details",
                        color = w_2.b,
                    )
                }
            }
            // Kinds 12 and above, and all negative kinds, fall through to the else branch below.
            // There, a shopKind equal to "sticker" selects the sticker message, and every other
            // value selects the frames message.
            11 -> {
                if (screen.isChangingPassword) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = w_2.b,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        "Update password",
                        color = w_2.b,
                    )
                }
            }
            // empty state of the store list
            else -> Text(
                if (screen.shopKind == "sticker")
                    "No stickers in the store yet."
                else "No frames in the store yet.",
                color = ColorTokens.textMuted,
                modifier = Modifier.padding(
                    top = 8.dp, bottom = 8.dp,
                ),
            )
        }
        }
        // The cast calls the composable lambda in the form the Compose compiler gives it, taking a
        // Composer and an Int of changed flags. Passing 0 gives no stability hints, so the body is
        // not skipped as unchanged.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
