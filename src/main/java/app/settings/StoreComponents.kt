/*
 * Compose UI for the settings screen's Berries tab, notification options, profile frames, device
 * sessions and the store grid. Most composables only render values passed in, largely from
 * SettingsUiState, and report taps through callback lambdas, leaving saving, purchases and network
 * work to the caller. The only local state is a permission-request flag in
 * NotificationSettingsSection and the grid scroll state in StoreContent. Shared pieces tie the
 * screens together: FrameOption tiles feed ProfileFrameSelector, SessionItem cards feed
 * SessionList, and ShopItemCard tiles feed StoreContent. StoreContent also asks for further
 * catalog pages as the grid is scrolled to its end.
 */
@file:JvmName("StoreComponents")

package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.StickerMessage
import com.gallavex.belvirel.data.models.UserProfile
import app.theme.ThemeTokens as ColorTokens
import app.chat.AuthDeviceSession
import anime.ui.LocalAppStrings
import app.icons.DevicesIcon
import app.download.MediaHelper
import app.ui3.AvatarWithDecorations
import app.ui3.StickerTile

/**
 * Builds the Berries tab from one SettingsUiState snapshot: a heading, the rewards card, the buy
 * section, the watch-progress card and a promo-code form. The code draft lives in uiState and each
 * keystroke goes out through onCodeChange, so the field shows only what the caller writes back.
 * onRedeem carries no argument, so the caller must read the draft it stored itself.
 */
@Composable
internal fun BerryRedeemSection(
    uiState: SettingsUiState,
    onCodeChange: (String) -> Unit,
    onRedeem: () -> Unit,
    onClaimDaily: () -> Unit,
    onBuyPremium: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text("Berries", fontSize = 22.sp, color = ColorTokens.text, fontWeight = FontWeight.Bold)
        Text(
            "Anisurge currency for profile frames. Earn by watching and checking in, or redeem promo codes.",
            modifier = Modifier.padding(top = 4.dp, bottom = 20.dp),
            fontSize = 12.sp,
            lineHeight = 17.sp,
            color = ColorTokens.textMuted,
        )

        // The same rewardsWatchedMinutes and rewardsWatchGoalMinutes values also feed
        // WatchRewardsCard below, so both cards show one progress figure. isLoadingRewards is
        // shared by the two cards in the same way.
        BerryRewardsCard(
            balance = uiState.berryBalance,
            isLoading = uiState.isLoadingRewards,
            canClaimDaily = uiState.rewardsCanClaimDaily,
            dailyHalfAmount = uiState.rewardsDailyHalfAmount,
            watchedMinutes = uiState.rewardsWatchedMinutes,
            watchGoalMinutes = uiState.rewardsWatchGoalMinutes,
            isClaimingDaily = uiState.isClaimingDaily,
            onClaimDaily = onClaimDaily,
        )

        Spacer(Modifier.height(16.dp))
        BuyBerriesSection(onBuyPremium = onBuyPremium)

        Spacer(Modifier.height(16.dp))
        WatchRewardsCard(
            watchedMinutes = uiState.rewardsWatchedMinutes,
            watchGoalMinutes = uiState.rewardsWatchGoalMinutes,
            isLoading = uiState.isLoadingRewards,
        )

        Spacer(Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ColorTokens.card)
                .padding(16.dp),
        ) {
            Text("Redeem code", fontSize = 16.sp, color = ColorTokens.text, fontWeight = FontWeight.SemiBold)
            Text(
                "Enter a promo code to add Berries. Each code works once per account.",
                modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                color = ColorTokens.textMuted,
            )
            // Disabled while isRedeemingCode is set, so the draft cannot change while a redeem
            // request for it is running.
            TextField(
                value = uiState.redeemCodeDraft,
                onValueChange = onCodeChange,
                placeholder = { Text("e.g. BERRY500") },
                singleLine = true,
                enabled = !uiState.isRedeemingCode,
                modifier = Modifier.fillMaxWidth(),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ColorTokens.text,
                    unfocusedTextColor = ColorTokens.text,
                    cursorColor = BerryAccent,
                    focusedIndicatorColor = BerryGold,
                    unfocusedIndicatorColor = Color(0xFF333333),
                ),
            )
            Spacer(Modifier.height(12.dp))
            // Enabled only when the draft has a non-whitespace character and no redeem is running.
            // Both "" and "   " count as blank and keep it disabled, which stops empty or repeated
            // submissions from this button.
            Button(
                onClick = onRedeem,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.redeemCodeDraft.isNotBlank() && !uiState.isRedeemingCode,
                colors = ButtonDefaults.buttonColors(
                    containerColor = BerryGold,
                    contentColor = Color.Black,
                    disabledContainerColor = Color(0xFF2A2A2A),
                    disabledContentColor = ColorTokens.textMuted,
                ),
            ) {
                // The label follows the same isRedeemingCode flag that disables both the button
                // and the field, so all three change together.
                Text(if (uiState.isRedeemingCode) "Redeeming…" else "Redeem")
            }
        }
    }
}

/**
 * Shows a purchase card whose single button calls onBuyPremium. It holds no state and does no
 * purchase work itself.
 */
@Composable
internal fun BuyBerriesSection(onBuyPremium: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ColorTokens.card)
            .padding(16.dp),
    ) {
        Text("Buy Berries", fontSize = 16.sp, color = ColorTokens.text, fontWeight = FontWeight.SemiBold)
        Text(
            "Top up for stickers and profile cosmetics.",
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            color = ColorTokens.textMuted,
        )
        Button(
            onClick = onBuyPremium,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = BerryGold,
                contentColor = Color.Black,
                disabledContainerColor = Color(0xFF2A2A2A),
                disabledContentColor = ColorTokens.textMuted,
            ),
        ) {
            Text("Buy Berries")
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "Also available with any Premium purchase — 300 bonus Berries included!",
            fontSize = 11.sp,
            lineHeight = 15.sp,
            color = ColorTokens.textMuted,
        )
    }
}

/**
 * Draws one selectable frame tile: the caller's preview slot above the frame string as its label.
 * A selected tile gets a 2dp accent border instead of the 1dp plain one. Clicks are ignored while
 * isSaving is true, so a second frame cannot be picked while the first is being saved.
 */
@Composable
private fun FrameOption(
    frame: String,
    selected: Boolean,
    isSaving: Boolean,
    onClick: () -> Unit,
    preview: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .border(
                if (selected) 2.dp else 1.dp,
                if (selected) ColorTokens.accent else ColorTokens.border,
                RoundedCornerShape(12.dp),
            )
            .background(ColorTokens.surface)
            .clickable(enabled = !isSaving, onClick = onClick)
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Caller-supplied content; ProfileFrameSelector passes an avatar drawn with the frame
        // applied.
        preview()
        // maxLines = 1 keeps the label to a single line, so tiles in a row match in height even
        // when frame strings differ in length.
        Text(
            frame,
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 10.sp,
            color = ColorTokens.text,
            maxLines = 1,
        )
    }
}

/**
 * Renders notification settings as three cards plus a save button. Values arrive as plain
 * parameters and changes go out through callbacks; nothing is stored here. The master switch gates
 * the other two controls, which are disabled whenever enabled is false.
 */
@Composable
internal fun NotificationSettingsSection(
    enabled: Boolean,
    newEpisodes: Boolean,
    reminderMinutes: Int,
    hasChanges: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onNewEpisodesChange: (Boolean) -> Unit,
    onReminderMinutesChange: (Int) -> Unit,
    onSave: () -> Unit,
) {
    val strings = LocalAppStrings.current
    // remember keeps the flag across recompositions. It stays local UI state and reaches the
    // caller only once the permission result arrives.
    val showPermissionRequest = remember { mutableStateOf(false) }
    // Turning notifications on goes through the system permission request first.
    if (showPermissionRequest.value) {
        // The callback clears the flag before reporting, so the next composition does not start
        // the request again. It passes the grant result straight on: a denial reports false and
        // leaves the switch off.
        MediaHelper.requestNotificationPermission { granted ->
            showPermissionRequest.value = false
            onEnabledChange(granted)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(strings.notifications, modifier = Modifier.weight(1f), fontSize = 14.sp, color = ColorTokens.text)
                // Only switching on needs permission. Switching off calls onEnabledChange(false)
                // at once, with no system prompt.
                Switch(
                    checked = enabled,
                    onCheckedChange = { checked ->
                        if (checked) showPermissionRequest.value = true else onEnabledChange(false)
                    },
                )
            }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("New episodes", modifier = Modifier.weight(1f), fontSize = 14.sp, color = ColorTokens.text)
                // Disabled while the master switch is off, though its checked state still shows
                // the caller's newEpisodes value.
                Switch(checked = newEpisodes, onCheckedChange = onNewEpisodesChange, enabled = enabled)
            }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            ),
        ) {
            // NotifyDelayCard gets reminderMinutes as the chosen delay and reports a new pick
            // through onReminderMinutesChange. Like the row above, it is disabled together with
            // the master switch.
            NotifyDelayCard(
                selectedDelay = reminderMinutes,
                enabled = enabled,
                onSelect = onReminderMinutesChange,
                notifyOn = true,
            )
        }
        // Hidden when hasChanges is false, so save can be tapped only after the caller reports an
        // edited value.
        if (hasChanges) {
            Spacer(Modifier.height(8.dp))
            TextButton(onClick = onSave, modifier = Modifier.fillMaxWidth()) { Text(strings.save) }
        }
    }
}

/**
 * Lists the user's owned frames as a horizontal row of FrameOption tiles, each previewing the
 * frame on the user's avatar, and reports a tap through onSelectFrame with the frame string.
 * selectedFrame is compared by equality, so a null value or a frame missing from ownedFrames
 * leaves every tile unselected. isLoading drives both the initial spinner and the disabled state
 * of the tiles.
 */
@Composable
internal fun ProfileFrameSelector(
    user: UserProfile,
    ownedFrames: List<String>,
    selectedFrame: String?,
    isLoading: Boolean,
    showEmptyHint: Boolean,
    onSelectFrame: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorTokens.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("Animated frames", fontSize = 15.sp, color = ColorTokens.text, fontWeight = FontWeight.Bold)
        Text(
            "Tap a frame to equip — saves instantly for profile and chat.",
            fontSize = 11.sp,
            lineHeight = 16.sp,
            color = ColorTokens.textMuted,
        )
        // Branch order matters. An empty list while `isLoading` is set shows a spinner instead of
        // the "No frames yet" text, so the empty message appears once loading is over.
        when {
            isLoading && ownedFrames.isEmpty() -> CircularProgressIndicator(
                modifier = Modifier.size(28.dp).align(Alignment.CenterHorizontally),
                color = ColorTokens.text,
                strokeWidth = 2.dp,
            )
            ownedFrames.isEmpty() -> Text(
                "No frames yet — buy some in the Store.",
                fontSize = 12.sp,
                color = ColorTokens.textMuted,
            )
            else -> {
                LazyRow(
                    contentPadding = PaddingValues(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // A tile is selected when its string equals selectedFrame. isSaving takes
                    // isLoading, so every tile stops taking taps while a load or save is running.
                    items(ownedFrames) { frame ->
                        FrameOption(
                            frame = frame,
                            selected = frame == selectedFrame,
                            isSaving = isLoading,
                            onClick = { onSelectFrame(frame) },
                        ) {
                            // Here the frame string fills three of AvatarWithDecorations'
                            // arguments; ShopItemPreview at the end of this file puts the item's
                            // asset URL, id and name in those places instead.
                            AvatarWithDecorations(user.avatarUrl, Modifier, 52.dp, frame, null, frame, frame)
                        }
                    }
                }
                // With frames already listed, loading shows a small spinner under the row instead
                // of replacing it, so the tiles stay visible while a selection is saved.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp).align(Alignment.CenterHorizontally),
                        color = ColorTokens.text,
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
    }
}

/**
 * Draws one session card. Blank device and OS names fall back to fixed "Unknown" labels, and the
 * app, location and IP lines appear only when the value is non-null and not blank. The session's
 * own isCurrent field decides the accent border, the "This device" tag and whether a Revoke button
 * appears. The isCurrent parameter, computed by SessionList from currentDevice, sets only that
 * button's enabled state.
 */
@Composable
private fun SessionItem(
    session: AuthDeviceSession,
    isCurrent: Boolean,
    onRevoke: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.surface, RoundedCornerShape(14.dp))
            .then(
                if (session.isCurrent) {
                    Modifier.border(1.dp, ColorTokens.accent.copy(alpha = 0.55f), RoundedCornerShape(14.dp))
                } else {
                    Modifier
                },
            )
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                session.device.ifBlank { "Unknown device" },
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                color = ColorTokens.text,
                fontWeight = FontWeight.SemiBold,
            )
            if (session.isCurrent) {
                Text("This device", fontSize = 12.sp, color = ColorTokens.accent, fontWeight = FontWeight.Bold)
            }
        }
        Text(session.os.ifBlank { "Unknown OS" }, fontSize = 13.sp, color = ColorTokens.text.copy(alpha = 0.8f))
        session.app?.takeIf { it.isNotBlank() }?.let {
            Text("App $it", fontSize = 12.sp, color = ColorTokens.text.copy(alpha = 0.55f))
        }
        session.location?.takeIf { it.isNotBlank() }?.let {
            Text(it, fontSize = 12.sp, color = ColorTokens.text.copy(alpha = 0.7f))
        }
        session.ip?.takeIf { it.isNotBlank() }?.let {
            Text("IP $it", fontSize = 11.sp, color = ColorTokens.text.copy(alpha = 0.45f))
        }
        // take(16) keeps the first 16 characters and replace swaps each 'T' for a space. An
        // ISO-8601 value shaped yyyy-MM-ddTHH:mm:ss therefore becomes yyyy-MM-dd HH:mm, while a
        // shorter string is kept whole.
        Text(
            "Last active ${session.lastActive.take(16).replace('T', ' ')}",
            fontSize = 11.sp,
            color = ColorTokens.text.copy(alpha = 0.45f),
        )
        // Revoke appears only on cards whose session.isCurrent is false, so the card marked "This
        // device" never offers it.
        if (!session.isCurrent) {
            TextButton(
                onClick = onRevoke,
                modifier = Modifier.align(Alignment.End),
                enabled = !isCurrent,
            ) { Text("Revoke") }
        }
    }
}

/**
 * Shows the account's device sessions: a header with a refresh control, an empty-state card, one
 * SessionItem per session in list order, and a button to sign out other devices. All loading state
 * comes from the caller. Taps go out as onRefresh, as onRevoke with the tapped session, and as
 * onRevokeOthers.
 */
@Composable
internal fun SessionList(
    sessions: List<AuthDeviceSession>,
    isRefreshing: Boolean,
    currentDevice: String?,
    isRevokingOthers: Boolean,
    onRefresh: () -> Unit,
    onRevoke: (AuthDeviceSession) -> Unit,
    onRevokeOthers: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text("Sessions", fontSize = 20.sp, color = ColorTokens.text, fontWeight = FontWeight.Bold)
                Text(
                    "Devices signed into your account. Location is approximate from IP — never GPS.",
                    fontSize = 13.sp,
                    color = ColorTokens.text.copy(alpha = 0.65f),
                )
            }
            // Disabled while refreshing, with the icon swapped for a spinner, so a second refresh
            // cannot start until isRefreshing clears.
            IconButton(onClick = onRefresh, enabled = !isRefreshing) {
                if (isRefreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = ColorTokens.text,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(Icons.Filled.Refresh, contentDescription = "Refresh", tint = ColorTokens.text)
                }
            }
        }
        // The empty card waits for refreshing to end, so an empty list during a fetch shows only
        // the header spinner instead of "No session list yet".
        if (!isRefreshing && sessions.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorTokens.surface, RoundedCornerShape(14.dp))
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    DevicesIcon,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = ColorTokens.text.copy(alpha = 0.45f),
                )
                Spacer(Modifier.height(8.dp))
                Text("No session list yet", color = ColorTokens.text, fontWeight = FontWeight.SemiBold)
                Text(
                    "Sign out and sign in again on this device so it appears here. Older logins before this feature won’t show up.",
                    modifier = Modifier.padding(top = 6.dp),
                    fontSize = 13.sp,
                    color = ColorTokens.text.copy(alpha = 0.6f),
                )
            }
        }
        // isCurrent is true only when currentDevice equals the session's id. A null currentDevice
        // makes it false for every row.
        sessions.forEach { session ->
            SessionItem(
                session = session,
                isCurrent = currentDevice == session.id,
                onRevoke = { onRevoke(session) },
            )
        }
        // The bulk sign-out button appears only when at least one listed session has isCurrent
        // false. With an empty list, or only the current device listed, any() returns false and
        // the button is hidden.
        if (sessions.any { !it.isCurrent }) {
            OutlinedButton(
                onClick = onRevokeOthers,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isRevokingOthers && currentDevice == null,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorTokens.danger),
            ) { Text("Sign out other devices") }
        }
        Spacer(Modifier.height(24.dp))
    }
}

// ──────────────────────────────────────────────────────────
// STORE (frames + stickers)
// ──────────────────────────────────────────────────────────

@Composable
internal fun StoreHeader(
    balance: Int,
    kind: String,
    onBuy: (Int) -> Unit,
    onRedeem: () -> Unit,
    isLoading: Boolean,
) {
    // Only the exact string "sticker" selects the sticker wording and highlight. Every other kind,
    // including an empty string, shows the frame store.
    val isSticker = kind == "sticker"
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            if (isSticker) "Sticker Store" else "Store",
            fontSize = 22.sp,
            color = ColorTokens.text,
            fontWeight = FontWeight.Bold,
        )
        Text(
            if (isSticker) "Buy stickers for Community Chat, episode comments, and Surge2Gether." else "Animated profile frames — spend Berries from Settings → Berries tab.",
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
            fontSize = 12.sp,
            lineHeight = 17.sp,
            color = ColorTokens.textMuted,
        )
        Row(
            modifier = Modifier.padding(bottom = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BerryIcon(size = 22.dp)
            // The balance uses formatBerryAmount with a fixed "Berries" word. formatBerries below
            // instead picks the singular for a count of 1.
            Text(
                "Balance: ${formatBerryAmount(balance)} Berries",
                fontSize = 14.sp,
                color = BerryGold,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The two buttons act as a tab switch: they call onBuy with 0 for frames and 1 for
            // stickers. The button matching the current kind gets the accent container, while the
            // other uses the card color.
            Button(
                onClick = { onBuy(0) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (!isSticker) ColorTokens.accent else ColorTokens.card,
                    contentColor = ColorTokens.text,
                    disabledContainerColor = ColorTokens.accent,
                    disabledContentColor = ColorTokens.text,
                ),
            ) { Text("Frames") }
            Button(
                onClick = { onBuy(1) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isSticker) ColorTokens.accent else ColorTokens.card,
                    contentColor = ColorTokens.text,
                    disabledContainerColor = ColorTokens.accent,
                    disabledContentColor = ColorTokens.text,
                ),
            ) { Text("Stickers") }
        }
        // Disabled while isLoading, so no redeem can start while the store is loading.
        OutlinedButton(
            onClick = onRedeem,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
        ) { Text("Redeem") }
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Draws one store card: a preview, the name, an optional description, the price, an optional old
 * price and discount note, and an action area. canAfford compares the balance with priceCoins. For
 * example, a balance of 400 against a 500-Berry item gives false, so the card shows "Need more
 * Berries" instead of Buy. An item priced 0 is affordable even with a balance of 0.
 */
@Composable
private fun ShopItemCard(
    item: BffShopItem,
    avatarUrl: String?,
    subtitle: String,
    balance: Int,
    isLoading: Boolean,
    onBuy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val canAfford = balance >= item.priceCoins
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ColorTokens.card)
            .padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An item counts as a sticker when either the store kind passed as subtitle or the item's
        // own kind is "sticker". Only when neither is does it preview as a frame on the user's
        // avatar.
        if (subtitle != "sticker" && item.kind != "sticker") {
            AvatarWithDecorations(avatarUrl, Modifier.padding(4.dp), 52.dp, item.assetUrl, null, item.id, item.name)
        } else {
            // The item's id, name, media type, asset and thumbnail are wrapped in a StickerMessage
            // so StickerTile can draw the preview. It is drawn at 72dp, larger than the 52dp frame
            // preview.
            StickerTile(
                StickerMessage(item.id, item.name, item.mediaType, item.assetUrl, item.thumbnailUrl),
                Modifier.padding(4.dp),
                72.dp,
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            item.name,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            color = ColorTokens.text,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // A blank description is skipped entirely rather than leaving an empty line under the
        // name.
        if (item.description.isNotBlank()) {
            Text(
                item.description,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                fontSize = 11.sp,
                color = ColorTokens.textMuted,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BerryIcon(size = 16.dp)
            Text(
                " ${formatBerries(item.priceCoins)}",
                fontSize = 12.sp,
                color = BerryGold,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The struck-through original price shows only when priceCoinsOriginal is set and
            // higher than the current price. For example, 500 over a current 400 is shown crossed
            // out, while an equal or lower value is hidden.
            item.priceCoinsOriginal?.takeIf { it > item.priceCoins }?.let { original ->
                Text(
                    " ${formatBerries(original)}",
                    fontSize = 11.sp,
                    color = ColorTokens.textMuted,
                    textDecoration = TextDecoration.LineThrough,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Shown only for a positive percentage. Null or 0 hides the line, so it never reads "0%
        // Premium discount".
        item.premiumDiscountPercent?.takeIf { it > 0 }?.let { pct ->
            Text(
                "$pct% Premium discount",
                modifier = Modifier.padding(top = 3.dp),
                fontSize = 11.sp,
                color = Color(0xFFFFD54F),
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.height(8.dp))
        // Branch order matters: owned is checked first, so an owned item shows "Owned" whatever
        // the balance. Only unowned items reach the affordability check, and Buy appears only when
        // both tests pass. Even then, Buy is disabled while isLoading.
        when {
            item.owned -> Text("Owned", fontSize = 13.sp, color = Color(0xFF81C784), fontWeight = FontWeight.Bold)
            !canAfford -> Text(
                "Need more Berries",
                fontSize = 12.sp,
                color = ColorTokens.textMuted,
                textAlign = TextAlign.Center,
            )
            else -> Button(
                onClick = onBuy,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent),
            ) { Text("Buy") }
        }
    }
}

/**
 * Shows uiState.shopCatalog as an adaptive grid of ShopItemCard tiles and pages in more items as
 * the user scrolls. Each purchase goes out as onPurchase with the item's id. A null shopCoins
 * becomes a balance of 0. A null shopKind becomes an empty string, which ShopItemCard treats as
 * frames unless the item itself is a sticker.
 */
@Composable
internal fun StoreContent(
    uiState: SettingsUiState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onKindChange: (String) -> Unit,
    onPurchase: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberLazyGridState keeps the scroll position across recompositions; the paging effect
    // below reads its layoutInfo.
    val gridState = rememberLazyGridState()
    // Asks for the next page once the last item of the grid is visible.
    LaunchedEffect(
        gridState,
        uiState.shopCatalog.size,
        uiState.shopHasMore,
        uiState.isLoadingShop,
        uiState.isLoadingMoreShop,
    ) {
        // The keys restart this effect whenever the catalog size or a paging flag changes, so the
        // collector reads the current uiState rather than the one captured at start. snapshotFlow
        // emits the current last index on each restart. If the end is still visible after a page
        // arrives, the next page is therefore requested without further scrolling.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null &&
                    lastVisible >= gridState.layoutInfo.totalItemsCount - 1 &&
                    uiState.shopHasMore &&
                    !uiState.isLoadingShop &&
                    !uiState.isLoadingMoreShop
                ) {
                    // Fires when the last visible index reaches the final item. With 20 items,
                    // totalItemsCount - 1 is 19, so lastVisible 19 triggers a load and 18 does
                    // not. All three flags must allow it, so nothing is requested while a load
                    // runs or once shopHasMore is false. An empty grid yields null and never
                    // triggers.
                    onLoadMore()
                }
            }
    }
    // Adaptive(168.dp) fits as many columns as possible, each at least 168dp wide, counting the
    // 12dp spacing. A 360dp width gives (360 + 12) / (168 + 12) = 2 columns, and a width under
    // 168dp still gets one column.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(168.dp),
        modifier = modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each card's isLoading is isLoadingShop, not isLoadingMoreShop, so Buy buttons stay
        // enabled while a further page loads.
        items(uiState.shopCatalog) { item ->
            ShopItemCard(
                item = item,
                avatarUrl = uiState.userProfile?.avatarUrl, // a frame previews around the user's own avatar
                subtitle = uiState.shopKind ?: "",
                balance = uiState.shopCoins ?: 0,
                isLoading = uiState.isLoadingShop,
                onBuy = { onPurchase(item.id) },
            )
        }
    }
}

/**
 * Footer for a paged list: a "Load more" button that becomes a spinner while isLoadingMore is
 * true, plus a "Showing shown of total" line. The count line is hidden when total is 0 or less.
 */
@Composable
private fun ShopItemCountFooter(
    isLoadingMore: Boolean,
    shown: Int,
    total: Int,
    onLoadMore: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (isLoadingMore) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            OutlinedButton(onClick = onLoadMore, modifier = Modifier.fillMaxWidth()) { Text("Load more") }
        }
        if (total > 0) {
            Text(
                "Showing $shown of $total",
                modifier = Modifier.padding(top = 6.dp),
                fontSize = 11.sp,
                color = ColorTokens.textMuted,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Builds a price label from formatBerryAmount plus a word, choosing "Berry" only for exactly 1. A
 * count of 0, 2 or any negative number gets "Berries".
 */
private fun formatBerries(count: Int): String = "${formatBerryAmount(count)} ${if (count == 1) "Berry" else "Berries"}"

/** ShopItemComposable's name for [FrameOption]: a frame's tile; the third argument holds its click while a save runs. */
@Composable
internal fun SettingsToggleRow(frame: String, selected: Boolean, isSaving: Boolean, onClick: () -> Unit, preview: @Composable () -> Unit) =
    FrameOption(frame, selected, isSaving, onClick, preview)

/** A shop frame on the profile's avatar, as the store's item cards preview a frame. */
@Composable
internal fun ShopItemPreview(profile: UserProfile, item: BffShopItem) =
    AvatarWithDecorations(profile.avatarUrl, Modifier, 52.dp, item.assetUrl, null, item.id, item.name)
