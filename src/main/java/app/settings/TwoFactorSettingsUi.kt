/*
 * Builds the Compose UI for the security settings screen: a device-lock card with a biometric
 * app-lock switch, and a two-factor card whose body depends on which state the caller reports.
 * securitySettings is the entry point. It keeps no two-factor state of its own except a "copied"
 * status message, and takes every value and callback from its caller. It picks one of four bodies
 * (backup codes, authenticator setup, two-factor on, two-factor off) and builds each one from
 * small helpers that share shapes and theme colour tokens. Setup offers the key as a QR image, as
 * grouped text and through copy buttons, then asks for a code to confirm it. The last two
 * functions take a Composer and an Int of change flags directly and forward to ordinary
 * composables.
 */
@file:JvmName("TwoFactorSettingsUi")

package app.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.qr.QrCodeImage
import app.theme.ThemeTokens as ColorTokens
import java.util.Locale

/**
 * Corner shape for the outer cards drawn by ColumnContainer, used for both the clip and the border
 * so the outline follows the clipped background.
 */
val cardShape = RoundedCornerShape(16.dp)

/**
 * Shared by iconTextButton, textButton and dangerButton so every button in the screen has the same
 * corner radius.
 */
val buttonShape = RoundedCornerShape(12.dp)

/**
 * Corner shape for outlinedTextField, matching the 12dp radius of the buttons and inset panels.
 */
val fieldShape = RoundedCornerShape(12.dp)

/**
 * Shows the backup codes two per row in monospace tiles, followed by a copy-all action and a done
 * action. It draws nothing based on whether the codes were already copied, and an empty list
 * renders an empty panel under the heading.
 */
@Composable
fun showBackupCodes(
    codes: List<String>,
    onCopyAll: () -> Unit,
    onDone: () -> Unit,
) {
    // Marked done so the heading uses the accent tint and check icon, the same treatment as the
    // "Two-factor is on" state.
    setupStep(
        title = "Save these backup codes",
        description = "Shown once. Each code works only one time if you lose your authenticator.",
        done = true,
    )
    Spacer(Modifier.height(12.dp))
    // The clip and the border use the same 12dp shape, so the dim background stays inside the
    // outlined corners.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorTokens.surfaceDim)
            .border(1.dp, ColorTokens.border, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Splits the codes into rows of two, so 5 codes give rows of sizes 2, 2 and 1. Each tile
        // in a row has weight 1, so the two tiles share the row width equally.
        codes.chunked(2)
            .forEach { row ->
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    row.forEach { code ->
                        Text(
                            text = code,
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(ColorTokens.surfaceVariant)
                                    .padding(vertical = 10.dp),
                            color = ColorTokens.text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.Monospace,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Keeps a lone code in the last row at half width
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
    }
    Spacer(Modifier.height(12.dp))
    // Copying is done by the caller's onCopyAll. This composable only wires up the button.
    iconTextButton(
        text = "Copy all codes",
        onClick = onCopyAll,
        icon = Icons.Filled.ContentCopy,
    )
    Spacer(Modifier.height(8.dp))
    // The caller must pass a modifier, because textButton has no default one. fillMaxWidth makes
    // it as wide as the copy button above.
    textButton(
        text = "I\u2019ve saved them",
        onClick = onDone,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Outlined error-coloured button that disables two-factor. It shows a spinner while busy, and it
 * can only be pressed when enabled is true and busy is false.
 */
@Composable
fun dangerButton(
    onClick: () -> Unit,
    enabled: Boolean,
    busy: Boolean,
) {
    // The border alpha follows only enabled, not busy, so a busy but enabled button keeps the
    // stronger 0.55 outline while the button itself is disabled.
    OutlinedButton(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(48.dp),
        enabled = enabled && !busy,
        shape = buttonShape,
        colors =
            ButtonDefaults.outlinedButtonColors(
                contentColor = ColorTokens.error,
                disabledContentColor = ColorTokens.error.copy(alpha = 0.4f),
            ),
        border = BorderStroke(1.dp, ColorTokens.error.copy(alpha = if (enabled) 0.55f else 0.2f)),
    ) {
        // While busy the spinner replaces the label, so the button keeps its 48dp height but shows
        // no text.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = ColorTokens.error,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = "Disable two-factor",
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Shown in place of the app-lock switch when the caller reports no biometric support, so the user
 * sees why no toggle is offered.
 */
@Composable
fun biometricsUnavailable(icon: ImageVector) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is tinted with the disabled text colour to show the feature is not available. A
        // null contentDescription leaves the icon out for screen readers, which still read the
        // text below.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = ColorTokens.textDisabled,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Biometrics unavailable",
            color = ColorTokens.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = "This device doesn\u2019t support fingerprint or face unlock for the app.",
            color = ColorTokens.textMuted,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        )
    }
}

/**
 * Error panel whose text, background and border all come from the error colour at different alphas
 * (1, 0.1 and 0.35). It shows the message as given, and the caller decides when it appears.
 */
@Composable
fun errorBanner(message: String) {
    Text(
        text = message,
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(ColorTokens.error.copy(alpha = 0.1f))
                .border(1.dp, ColorTokens.error.copy(alpha = 0.35f), RoundedCornerShape(10.dp))
                .padding(12.dp),
        color = ColorTokens.error,
        fontSize = 13.sp,
        lineHeight = 17.sp,
    )
}

/**
 * Read-only table of label and value rows inside an outlined dim panel. Labels sit at the left and
 * values at the right because of SpaceBetween.
 */
@Composable
fun keyValueList(items: List<Pair<String, String>>) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ColorTokens.surfaceDim)
                .border(1.dp, ColorTokens.border, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp),
    ) {
        // Each Pair is destructured into label and value. Dividers go only between rows: with 3
        // items lastIndex is 2, so dividers follow indices 0 and 1, and a single item gets none.
        items.forEachIndexed { i, (label, v) ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    color = ColorTokens.textMuted,
                    fontSize = 13.sp,
                )
                Text(
                    text = v,
                    color = ColorTokens.text,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Divider between rows, none after the last one
            if (i < items.lastIndex) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ColorTokens.border),
                )
            }
        }
    }
}

/**
 * Filled accent button with an icon and a label, used for the main action of each step. Setting
 * loading both disables it and swaps the content for a spinner.
 */
@Composable
fun iconTextButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // Any modifier passed in replaces the fillMaxWidth default rather than adding to it. The 48dp
    // height is always appended.
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled && !loading,
        shape = buttonShape,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = ColorTokens.accent,
                contentColor = ColorTokens.onAccent,
                disabledContainerColor = ColorTokens.accent.copy(alpha = 0.35f),
                disabledContentColor = ColorTokens.onAccent.copy(alpha = 0.55f),
            ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
    ) {
        // The spinner uses onAccent so it stays visible on the accent fill.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = ColorTokens.onAccent,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            // 8dp gap between the icon and the label. It appears only when not loading, because
            // the icon is shown only then.
            Spacer(Modifier.width(8.dp))
            Text(
                text = text,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Secondary outlined button with an optional leading icon and a fixed 44dp height. Unlike
 * iconTextButton it has no loading state, so callers disable it through enabled while an operation
 * runs.
 */
@Composable
fun textButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    modifier: Modifier,
) {
    // Tighter content padding than the default lets two of these buttons share one row, as the
    // copy buttons in authenticatorSetup do.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        enabled = enabled,
        shape = buttonShape,
        colors =
            ButtonDefaults.outlinedButtonColors(
                contentColor = ColorTokens.text,
                disabledContentColor = ColorTokens.textDisabled,
            ),
        border = BorderStroke(1.dp, ColorTokens.border),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // With no icon, the label is drawn alone with no leading gap.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(6.dp))
        }
        Text(
            text,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Section heading: an accent-tinted icon next to a semibold title, used above each card in
 * securitySettings.
 */
@Composable
fun iconLabel(
    icon: ImageVector,
    text: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ColorTokens.accent,
        )
        Text(
            text = text,
            color = ColorTokens.text,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
@JvmName("outlinedTextField") // StatusRowLambda (Java) calls it by this name; KeyboardType would mangle it
fun outlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    password: Boolean,
    keyboardType: KeyboardType = if (password) KeyboardType.Password else KeyboardType.Text,
) {
    // Single-line field. When password is true the input is masked and the keyboard defaults to
    // the password type. A caller can still override the keyboard type, as the setup code field
    // does with Number and password false.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        shape = fieldShape,
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorTokens.text,
                unfocusedTextColor = ColorTokens.text,
                focusedContainerColor = ColorTokens.surfaceDim,
                unfocusedContainerColor = ColorTokens.surfaceDim,
                cursorColor = ColorTokens.accent,
                focusedBorderColor = ColorTokens.accent,
                unfocusedBorderColor = ColorTokens.border,
                focusedLabelColor = ColorTokens.accent,
                unfocusedLabelColor = ColorTokens.textMuted,
            ),
    )
}

/**
 * Entry point of the screen. All state comes in as parameters and every change goes out through
 * callbacks, so the caller must recompose with new values, for example an updated codeField after
 * onCodeChange, before the UI reflects any input.
 */
@Composable
fun securitySettings(
    biometricsAvailable: Boolean,
    appLockEnabled: Boolean,
    onAppLockChange: (Boolean) -> Unit,
    twoFactorEnabled: Boolean,
    backupCodesVisible: Boolean,
    busy: Boolean,
    setupSecret: String?,
    setupUri: String?,
    backupCodes: List<String>?,
    passwordField: String,
    codeField: String,
    onPasswordChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onStartSetup: () -> Unit,
    onConfirmSetup: () -> Unit,
    onCancelSetup: () -> Unit,
    onDisable: () -> Unit,
    onRegenerateBackupCodes: () -> Unit,
    onDismissBackupCodes: () -> Unit,
    errorMessage: String?,
) {
    // Read during composition because the click lambdas below run outside it and cannot read
    // composition locals themselves.
    val clipboard = LocalClipboardManager.current
    // Keyed on setupSecret, so a new secret, or leaving setup, resets the copied status to null
    // and a "Key copied" message never carries over to a different key.
    val copiedMessage = remember(setupSecret) { mutableStateOf<String?>(null) }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = "Security",
                color = ColorTokens.text,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "Protect this device and your account. Both features are optional.",
                color = ColorTokens.textMuted,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
        }
        iconLabel(Icons.Filled.Lock, "Device lock")
        // Both branches render inside the same card, so the card keeps its layout whether or not
        // biometrics are available.
        ColumnContainer {
            // When biometrics are unavailable, no switch is shown and onAppLockChange is never
            // called.
            if (biometricsAvailable) {
                appLockRow(
                    icon = Icons.Filled.Fingerprint,
                    description = "Require fingerprint or face unlock to open the app.",
                    checked = appLockEnabled,
                    onCheckedChange = onAppLockChange,
                )
            } else {
                biometricsUnavailable(Icons.Filled.Fingerprint)
            }
        }
        iconLabel(Icons.Filled.Shield, "Two-factor authentication")
        // The error banner lives inside this card after the when block, so an error appears under
        // whichever two-factor state is showing.
        ColumnContainer {
            // Branches are checked in order and the first match wins. Backup codes take priority
            // over an active setup, and setup takes priority over the enabled flag. For example, a
            // non-null setupSecret with twoFactorEnabled true still shows the setup steps.
            when {
                // Both conditions must hold. If backupCodesVisible is true but backupCodes is
                // null, the later branches decide what is shown. The null check also smart-casts
                // backupCodes for the copy lambda.
                backupCodesVisible && backupCodes != null ->
                    showBackupCodes(
                        codes = backupCodes,
                        onCopyAll = {
                            copyToClipboard(clipboard, copiedMessage, backupCodes.joinToString("\n"), "Backup codes copied")
                        },
                        onDone = onDismissBackupCodes,
                    )
                // A non-null setupSecret means setup is in progress. The secret is passed as
                // received, and authenticatorSetup normalizes it for display and for the QR code.
                setupSecret != null ->
                    authenticatorSetup(
                        secret = setupSecret,
                        otpauthUri = setupUri,
                        code = codeField,
                        busy = busy,
                        onCodeChange = onCodeChange,
                        onConfirm = onConfirmSetup,
                        onCancel = onCancelSetup,
                        onCopyKey = { copyToClipboard(clipboard, copiedMessage, setupSecret, "Key copied") },
                        onCopyLink = {
                            copyToClipboard(
                                clipboard,
                                copiedMessage,
                                setupUri?.takeUnless { it.isBlank() } ?: otpAuthUri(setupSecret),
                                "Link copied",
                            )
                        },
                        copyStatus = copiedMessage.value,
                    )
                // Both buttons below need a non-blank password. Regenerate is also disabled while
                // busy, and the disable button handles busy itself by showing its spinner.
                twoFactorEnabled -> {
                    setupStep(
                        title = "Two-factor is on",
                        description = "Signing in asks for a code from your authenticator.",
                        done = true,
                    )
                    Spacer(Modifier.height(12.dp))
                    // The password is held by the caller through passwordField and
                    // onPasswordChange, so this field shows whatever the caller passes back.
                    outlinedTextField(
                        value = passwordField,
                        onValueChange = onPasswordChange,
                        label = "Password",
                        password = true,
                    )
                    Spacer(Modifier.height(12.dp))
                    // The button becomes enabled only once at least one non-space character has
                    // been typed, because isNotBlank treats an all-whitespace password as empty.
                    textButton(
                        text = "Regenerate backup codes",
                        onClick = onRegenerateBackupCodes,
                        enabled = !busy && passwordField.isNotBlank(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(8.dp))
                    // Busy is passed separately from enabled so the button can show a spinner
                    // instead of only going dim.
                    dangerButton(
                        onClick = onDisable,
                        enabled = passwordField.isNotBlank(),
                        busy = busy,
                    )
                }
                else -> {
                    // Marked not done, so setupStep uses the muted tint and the info icon.
                    setupStep(
                        title = "Two-factor is off",
                        description = "Add a code from an authenticator app to your sign-in.",
                        done = false,
                    )
                    Spacer(Modifier.height(12.dp))
                    // When busy, the button is disabled and shows a spinner, so setup cannot be
                    // started twice while a request is running.
                    iconTextButton(
                        text = "Set up authenticator",
                        onClick = onStartSetup,
                        enabled = !busy,
                        loading = busy,
                        icon = Icons.Filled.Shield,
                    )
                }
            }
            // isNullOrBlank treats null, "" and whitespace the same way, so only a message with
            // visible text shows the banner. The check also smart-casts errorMessage to non-null
            // for errorBanner.
            if (!errorMessage.isNullOrBlank()) {
                Spacer(Modifier.height(12.dp))
                errorBanner(errorMessage)
            }
        }
        // The outer Column's 16dp spacing is added on top of this spacer, so the space after the
        // last card is larger than 20dp.
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Plain function, not a composable, so it can be called from click lambdas. It puts the text on
 * the clipboard and then sets the status that authenticatorSetup shows under its copy buttons.
 */
fun copyToClipboard(
    clipboard: ClipboardManager,
    copiedMessage: MutableState<String?>,
    value: String,
    message: String,
) {
    // The value is wrapped as AnnotatedString because that is the type ClipboardManager.setText
    // takes.
    clipboard.setText(AnnotatedString(value))
    // Writing to this MutableState recomposes its readers. In securitySettings, that passes the
    // new message down as copyStatus.
    copiedMessage.value = message
}

/**
 * Status banner whose colour and icon follow done: accent with a check icon when true, muted with
 * an info icon when false.
 */
@Composable
fun setupStep(
    title: String,
    description: String,
    done: Boolean,
) {
    // The tint is used at full strength for the icon, at 0.1 alpha for the background and at 0.28
    // alpha for the border, so one flag sets the whole look of the banner.
    val tint = if (done) ColorTokens.accent else ColorTokens.textMuted
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(tint.copy(alpha = 0.1f))
            .border(1.dp, tint.copy(alpha = 0.28f), RoundedCornerShape(12.dp))
            .padding(12.dp),
    ) {
        Icon(
            imageVector = if (done) Icons.Filled.CheckCircle else Icons.Filled.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = tint,
        )
        Spacer(Modifier.width(10.dp))
        Column {
            Text(
                text = title,
                color = ColorTokens.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = description,
                color = ColorTokens.textMuted,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
    }
}

/**
 * Numbered step title. The number is drawn in a 26dp accent circle with the title 10dp to its
 * right.
 */
@Composable
fun stepHeader(
    number: Int,
    title: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The circle is a fixed 26dp, so numbers with several digits can crowd it. The setup flow
        // only uses 1 to 3.
        Box(
            Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(ColorTokens.accent),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = number.toString(),
                color = ColorTokens.onAccent,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = title,
            color = ColorTokens.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Card wrapper for each settings section. Its content is placed in a Column, so children stack
 * vertically and their height Spacers separate them.
 */
@Composable
fun ColumnContainer(content: @Composable () -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(ColorTokens.surface)
                .border(1.dp, ColorTokens.border, cardShape)
                .padding(16.dp),
    ) {
        content()
    }
}

/**
 * Row of a circular icon badge, a title with a description, and a Switch. The checked value comes
 * entirely from the caller, so the switch only moves once the caller passes the new value back.
 */
@Composable
fun appLockRow(
    icon: ImageVector,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(ColorTokens.accent.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ColorTokens.accent,
            )
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1 gives the text all the width the badge and switch leave, so long descriptions
        // wrap and the switch stays at the end.
        Column(Modifier.weight(1f)) {
            Text(
                text = "App lock",
                color = ColorTokens.text,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = description,
                color = ColorTokens.textMuted,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
        Spacer(Modifier.width(8.dp))
        // Uses the accent colour when checked and muted colours when unchecked, matching
        // setupStep's done and not-done tints.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors =
                SwitchDefaults.colors(
                    checkedThumbColor = ColorTokens.onAccent,
                    checkedTrackColor = ColorTokens.accent,
                    uncheckedThumbColor = ColorTokens.textMuted,
                    uncheckedTrackColor = ColorTokens.surfaceVariant,
                    uncheckedBorderColor = ColorTokens.border,
                ),
        )
    }
}

/**
 * Three numbered steps: scan a QR code, or copy or type the key, then enter a code to confirm.
 * Copying and confirming are done by callbacks, and copyStatus is shown under the copy buttons.
 */
@Composable
fun authenticatorSetup(
    secret: String,
    otpauthUri: String?,
    code: String,
    busy: Boolean,
    onCodeChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onCopyKey: () -> Unit,
    onCopyLink: () -> Unit,
    copyStatus: String?,
) {
    // Removes spaces and upper-cases with Locale.ROOT so the result does not depend on the device
    // locale. For example, " abcd efgh" becomes "ABCDEFGH", which is grouped below as "ABCD EFGH".
    val normalizedSecret = remember(secret) { secret.replace(" ", "").uppercase(Locale.ROOT) }
    // Secret shown in groups of four characters for easier manual entry
    val groupedSecret = remember(normalizedSecret) { normalizedSecret.chunked(4).joinToString(" ") }
    // A non-blank URI from the caller is used as given. A null or blank URI falls back to one
    // built from the normalized secret. Because otpAuthUri normalizes again, this matches the link
    // securitySettings copies for the same secret.
    val qrContent =
        remember(otpauthUri, normalizedSecret) {
            otpauthUri?.takeUnless { it.isBlank() } ?: otpAuthUri(normalizedSecret)
        }

    stepHeader(1, "Scan this QR code")
    // The 36dp start padding is the 26dp step circle plus the 10dp gap in stepHeader, so this hint
    // lines up with the step title.
    Text(
        text = "In Google Authenticator: + \u2192 Scan a QR code",
        modifier = Modifier.padding(start = 36.dp, bottom = 10.dp),
        color = ColorTokens.textMuted,
        fontSize = 12.sp,
    )
    Box(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The white background stays the same in any theme, so the QR code is always drawn on
        // white.
        Box(
            Modifier
                .clip(RoundedCornerShape(16.dp))
                .border(1.dp, ColorTokens.border, RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(12.dp),
        ) {
            // Rendering of the QR code is left to QrCodeImage, which is given the chosen URI and a
            // fixed 196dp size.
            QrCodeImage(
                content = qrContent,
                contentDescription = "Authenticator setup QR code",
                modifier = Modifier.size(196.dp),
            )
        }
    }
    Spacer(Modifier.height(16.dp))

    stepHeader(2, "Or enter the key manually")
    Text(
        text = "Choose Time-based when the app asks for key type.",
        modifier = Modifier.padding(start = 36.dp, bottom = 10.dp),
        color = ColorTokens.textMuted,
        fontSize = 12.sp,
    )
    // Fixed values for manual entry. The "Details" row shows the same algorithm, digit count and
    // period that otpAuthUri writes into the link.
    keyValueList(
        listOf(
            "Account" to "ExampleApp",
            "Key type" to "Time-based",
            "Details" to "SHA1 \u00b7 6 digits \u00b7 30s",
        ),
    )
    Spacer(Modifier.height(10.dp))
    Text(
        text = "Your key",
        color = ColorTokens.textMuted,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
    )
    Spacer(Modifier.height(6.dp))
    // Shows the grouped form for reading, while the copy-key callback copies whatever secret
    // securitySettings holds.
    Text(
        text = groupedSecret,
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ColorTokens.surfaceDim)
                .border(1.dp, ColorTokens.border, RoundedCornerShape(12.dp))
                .padding(horizontal = 14.dp, vertical = 14.dp),
        color = ColorTokens.text,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Monospace,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
    )
    Spacer(Modifier.height(8.dp))
    // Each button has weight 1, so the two buttons split the row equally after the 8dp gap.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        textButton(
            text = "Copy key",
            onClick = onCopyKey,
            icon = Icons.Filled.ContentCopy,
            modifier = Modifier.weight(1f),
        )
        textButton(
            text = "Copy link",
            onClick = onCopyLink,
            icon = Icons.Filled.QrCode2,
            modifier = Modifier.weight(1f),
        )
    }
    // A null or blank status shows nothing. Because copiedMessage is keyed on the secret, the
    // status clears when a new secret arrives.
    if (copyStatus != null && !copyStatus.isBlank()) {
        Spacer(Modifier.height(6.dp))
        Text(
            text = copyStatus,
            modifier = Modifier.fillMaxWidth(),
            color = ColorTokens.accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
    Spacer(Modifier.height(18.dp))

    stepHeader(3, "Confirm with a code")
    Text(
        text = "Enter the current 6-digit code from the app.",
        modifier = Modifier.padding(start = 36.dp, bottom = 10.dp),
        color = ColorTokens.textMuted,
        fontSize = 12.sp,
    )
    // Password is false so the code stays visible. The Number keyboard is passed explicitly
    // because the default would be plain Text.
    outlinedTextField(
        value = code,
        onValueChange = onCodeChange,
        label = "6-digit code",
        password = false,
        keyboardType = KeyboardType.Number,
    )
    Spacer(Modifier.height(14.dp))
    // Disabled until the code has a non-blank value or while busy. Length and digits are not
    // checked here, so any non-blank text enables it.
    iconTextButton(
        text = "Confirm & enable",
        onClick = onConfirm,
        enabled = !busy && !code.isBlank(),
        loading = busy,
        icon = Icons.Filled.CheckCircle,
    )
    Spacer(Modifier.height(8.dp))
    // Disabled while busy, so setup cannot be cancelled while a confirm request is in progress.
    textButton(
        text = "Cancel setup",
        onClick = onCancel,
        enabled = !busy,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Builds the otpauth key URI for a time-based code, with fixed account and issuer names, SHA1, 6
 * digits and a 30-second period.
 */
fun otpAuthUri(secret: String): String {
    // The same normalization as authenticatorSetup, so a secret with spaces or lower case, such as
    // "abcd efgh", always gives the same "ABCDEFGH" in the link.
    val normalized = secret.replace(" ", "").uppercase(Locale.ROOT)
    // The secret is joined in without URL encoding, which works for secrets made only of
    // upper-case letters and digits. Other characters would go into the URI unchanged.
    return "otpauth://totp/ExampleApp?secret=" + normalized + "&issuer=ExampleApp&algorithm=SHA1&digits=6&period=30"
}

/** The home's action entry (app.home.ActionItem) in the composer form its restart lambda (ActionContent mode 1) calls. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SettingsActionItem(
    changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String, onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, selected: Boolean,
) = app.home.IconActionItem(changed, defaults, composer, icon, title, onClick, modifier, enabled, selected)

/** stepHeader in the composer form its restart lambda (ComposeUpdateWrapper 3) calls: step [number], [title]. */
@Suppress("UNCHECKED_CAST")
fun stepHeader(number: Int, changed: Int, composer: androidx.compose.runtime.Composer, title: String) {
    // Wraps the ordinary stepHeader in a composable lambda and calls it as a function taking a
    // Composer and an Int. Only the lowest bit of changed is passed, so a changed value of 7
    // reaches the lambda as 1.
    val body: @Composable () -> Unit = { stepHeader(number, title) }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
}
