/*
 * Renders one of two composable bodies, chosen by which constructor built the instance, as a
 * two-argument function that takes a Composer and an Integer of change flags. Mode 0 stores the
 * details-screen arguments and passes them, in the same order, to DetailsScreenKt.DetailsContent.
 * Mode 1 stores authenticator state and draws exactly one body, in this priority: a 28-unit accent
 * icon while isEnabled is true, then the backup-code list, then the secret setup step, then the
 * enabled-management form, then the off-state form. After any of these, an error banner follows
 * whenever errorMessage is non-blank. Both modes share the same loosely typed fields, so each case
 * casts them back to its own types.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.animelist.ActionTask;

import com.gallavex.belvirel.data.models.AnimeDetails;

import core.Unit2;

import draw.BuilderUtil;

import functions.Callback;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.*;
import app.graphics.Color2;

import icons.KeyIconCache;
import icons.SetupIcon;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.ui.layout.AlignmentHelper;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;

import app.compose.IconView;
import app.compose.Text;

import androidx.compose.ui.layout.MeasurePolicy;

import node.ComposeKeys;
import node.LayoutNodeCompanion;

import androidx.compose.ui.graphics.vector.PathBuilder;

import androidx.compose.ui.platform.ClipboardManager;

import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;

import app.settings.TwoFactorSettingsUi;

import strings.StringUtils;

import text.FontFamilies;

import app.theme.ColorTokens;

import streaming.Alignments;
import streaming.ModifierCompanion;
import streaming.ModifierMaterializer;
import androidx.compose.ui.*;

import units.TextUnits;

import androidx.compose.ui.graphics.vector.*;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;

/**
 * All fields are final and typed loosely so one class can hold either argument set; invoke reads
 * them back by stateIndex, so what a field holds depends on which constructor ran.
 */
public final class AuthenticatorSettingsContent implements Function2 {
    // 0: details screen content, otherwise: authenticator settings content
    public final int stateIndex;
    /**
     * Holds the AnimeDetails in mode 0 and the backup-code list in mode 1, where a non-null list
     * takes priority over every setup form.
     */
    public final Object primaryArg;
    /**
     * Holds the AnimeInfoUiState in mode 0 and the ClipboardManager in mode 1, where it is a
     * remember key for all three copy callbacks.
     */
    public final Object secondaryArg;
    /**
     * extraA to extraD carry the like, dislike, add and play-episode callbacks in mode 0, and the
     * secret, setup URI, code and password strings in mode 1.
     */
    public final Object extraA;
    public final Object extraB;
    public final Object extraC;
    public final Object extraD;
    /**
     * extraE and extraF carry the load-more and login-sheet callbacks in mode 0, and the error
     * message and the MutableState holding the copied value in mode 1.
     */
    public final Object extraE;
    public final Object extraF;
    /**
     * In mode 1, while isEnabled is true the centered icon replaces every form and only the error
     * banner can still appear; in mode 0 it holds the isSaved argument.
     */
    public final boolean isEnabled;
    /**
     * In mode 1 isLoading turns off each submit button's enabled flag and is also passed to the
     * setup step and to each button; in mode 0 it holds isFullscreen.
     */
    public final boolean isLoading;
    /**
     * In mode 1 hasSetup chooses the enabled-management form over the off-state form, but only
     * once backupCodes and secret are both null; in mode 0 it holds isTv.
     */
    public final boolean hasSetup;
    /**
     * In mode 1 onRetry receives code text changes and onCancel receives password text changes; in
     * mode 0 they hold onPlay and onGenre.
     */
    public final kotlin.jvm.functions.Function1 onRetry;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onConfirm;
    /**
     * In mode 1 onSetup is the action of the New backup codes button, onBackup the action of the
     * danger button, and onRegenerate the action of the Set up authenticator button.
     */
    public final kotlin.jvm.functions.Function0 onSetup;
    public final kotlin.jvm.functions.Function0 onBackup;
    public final kotlin.jvm.functions.Function0 onRegenerate;

    /**
     * Mode 0 constructor: each argument goes into the field that invoke later passes at the same
     * position to DetailsContent, for example isSaved into isEnabled and isTv into hasSetup.
     */
    public AuthenticatorSettingsContent(AnimeDetails details, AnimeInfoUiState state, boolean isSaved, kotlin.jvm.functions.Function1 onPlay, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function1 onGenre, kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function1 onLike, kotlin.jvm.functions.Function1 onDislike, kotlin.jvm.functions.Function1 onAdd, kotlin.jvm.functions.Function1 onPlayEpisode, boolean isFullscreen, kotlin.jvm.functions.Function0 watchProgress, kotlin.jvm.functions.Function0 onSetup, kotlin.jvm.functions.Function1 onLoadMore, kotlin.jvm.functions.Function1 onShowLoginSheet, boolean isTv, kotlin.jvm.functions.Function0 onCommentsClick, kotlin.jvm.functions.Function0 onUserSearch, int flags) {
        this.stateIndex = 0;
        this.primaryArg = details;
        this.secondaryArg = state;
        this.isEnabled = isSaved;
        this.onRetry = onPlay;
        this.onSubmit = onSubmit;
        this.onCancel = onGenre;
        this.onCopy = onCopy;
        this.extraA = onLike;
        this.extraB = onDislike;
        this.extraC = onAdd;
        this.extraD = onPlayEpisode;
        this.isLoading = isFullscreen;
        this.onConfirm = watchProgress;
        this.onSetup = onSetup;
        this.extraE = onLoadMore;
        this.extraF = onShowLoginSheet;
        this.hasSetup = isTv;
        this.onBackup = onCommentsClick;
        this.onRegenerate = onUserSearch;
    }

    /**
     * Mode 1 constructor: backupCodes, secret and errorMessage may each be null, and each null
     * leads invoke to a different branch; code and password are tested with isBlank before buttons
     * are enabled.
     */
    public AuthenticatorSettingsContent(boolean isEnabled, List backupCodes, ClipboardManager clipboard, kotlin.jvm.functions.Function0 onSubmit, String secret, String setupUri, String code, boolean isLoading, kotlin.jvm.functions.Function1 onCodeChange, kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function0 onConfirm, boolean hasSetup, String password, kotlin.jvm.functions.Function1 onPasswordChange, kotlin.jvm.functions.Function0 onSetup, kotlin.jvm.functions.Function0 onBackup, kotlin.jvm.functions.Function0 onRegenerate, String errorMessage, MutableState copiedState) {
        this.stateIndex = 1;
        this.isEnabled = isEnabled;
        this.primaryArg = backupCodes;
        this.secondaryArg = clipboard;
        this.onSubmit = onSubmit;
        this.extraA = secret;
        this.extraB = setupUri;
        this.extraC = code;
        this.isLoading = isLoading;
        this.onRetry = onCodeChange;
        this.onCopy = onCopy;
        this.onConfirm = onConfirm;
        this.hasSetup = hasSetup;
        this.extraD = password;
        this.onCancel = onPasswordChange;
        this.onSetup = onSetup;
        this.onBackup = onBackup;
        this.onRegenerate = onRegenerate;
        this.extraE = errorMessage;
        this.extraF = copiedState;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (this.stateIndex) {
            case 0: {
                Composer composer0 = (Composer)arg0;
                ((Number)arg1).intValue();
                Object primaryArg = this.primaryArg;
                Object secondaryArg = this.secondaryArg;
                Object extraA = this.extraA;
                Object extraB = this.extraB;
                Object extraC = this.extraC;
                Object extraD = this.extraD;
                Object extraE = this.extraE;
                Object extraF = this.extraF;
                // The constant has bit 0 set, which makes updateChangedFlags mark the call as
                // forced, so DetailsContent runs its body rather than skipping.
                DetailsScreenKt.DetailsContent(((AnimeDetails)primaryArg), ((AnimeInfoUiState)secondaryArg), this.isEnabled, this.onRetry, this.onSubmit, this.onCancel, this.onCopy, ((kotlin.jvm.functions.Function1)extraA), ((kotlin.jvm.functions.Function1)extraB), ((kotlin.jvm.functions.Function1)extraC), ((kotlin.jvm.functions.Function1)extraD), this.isLoading, this.onConfirm, this.onSetup, ((kotlin.jvm.functions.Function1)extraE), ((kotlin.jvm.functions.Function1)extraF), this.hasSetup, this.onBackup, this.onRegenerate, composer0, ComposerOps.updateChangedFlags(0x30000001), 0);
                return Unit2.INSTANCE;
            }
            default: {
                List backupCodes = (List)this.primaryArg;
                ClipboardManager clipboard = (ClipboardManager)this.secondaryArg;
                String secret = (String)this.extraA;
                String setupUri = (String)this.extraB;
                String code = (String)this.extraC;
                String password = (String)this.extraD;
                String errorMessage = (String)this.extraE;
                MutableState copiedState = (MutableState)this.extraF;
                Composer composer1 = (Composer)arg0;
                int intValue0 = (Integer)arg1;
                // For flags equal to 2 in the low two bits the first argument is false and the
                // composer may jump to the skipToGroupEnd branch below; for 0, 1 or 3 the body
                // runs.
                if(composer1.shouldExecute((intValue0 & 3) != 2, 1 & intValue0)) {
                    androidx.compose.ui.Modifier modifier0 = ModifierCompanion.INSTANCE;
                    if(this.isEnabled) {
                        // Each branch opens a replace group with its own key, so when the chosen
                        // branch changes the composer discards the old branch's slots instead of
                        // reusing them for another branch.
                        composer1.startReplaceGroup(-2094003902);
                        androidx.compose.ui.Modifier modifier1 = SizeModifiers.fillWidth(modifier0, 1.0f);
                        float spinnerSize = 28;
                        androidx.compose.ui.Modifier modifier2 = PaddingModifiers.padding(modifier1, 0.0f, spinnerSize, 1);
                        // Centers the single child inside the full-width padded box.
                        MeasurePolicy layoutPolicy0 = AlignmentHelper.measurePolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer1.getCompositeKeyHashCode());
                        CompositionLocalMap locals0 = composer1.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier modifier3 = ModifierMaterializer.materialize(composer1, modifier2);
                        LayoutNodeCompanion.INSTANCE.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory0 = ComposeKeys.constructor;
                        // Emits the layout node: it is created on first insertion and reused
                        // afterwards, then the measure policy, composition locals, key hash and
                        // modifier are applied before the child is drawn inside it.
                        composer1.startNode();
                        if(composer1.getInserting()) {
                            composer1.createNode(nodeFactory0);
                        }
                        else {
                            composer1.useNode();
                        }
                        ComposerOps.update(composer1, layoutPolicy0, ComposeKeys.setMeasurePolicy);
                        ComposerOps.update(composer1, locals0, ComposeKeys.setLocals);
                        ComposerOps.updateHash(composer1, keyHash, ComposeKeys.setHash);
                        ComposerOps.reconcile(composer1, ComposeKeys.reconcileNode);
                        ComposerOps.update(composer1, modifier3, ComposeKeys.setModifier);
                        // Drawn between startNode and endNode, so the icon is the box's only
                        // child; it is sized with the same 28 value used for the padding call.
                        IconView.draw((float) 2.5, 0, 390, 24, ColorTokens.accent(), 0L, composer1, SizeModifiers.size(modifier0, spinnerSize));
                        // endNode closes the node, and endReplaceGroup closes the replace group
                        // opened above.
                        composer1.endNode();
                        composer1.endReplaceGroup();
                    }
                    else {
                        Object emptyMarker = ComposeEmptyHolder.EMPTY;
                        // This check comes before the secret check, so a non-null backup-code list
                        // is shown even when a secret is also set.
                        if(backupCodes != null) {
                            composer1.startReplaceGroup(-2093436881);
                            // Uses | rather than || so both changedInstance calls always run; each
                            // one reads a slot, and skipping one would shift the slot reads that
                            // follow. The callback is rebuilt only when the clipboard or list
                            // instance changes, not when copiedState changes.
                            boolean changed0 = composer1.changedInstance(clipboard) | composer1.changedInstance(backupCodes);
                            Object callback1 = composer1.rememberedValue();
                            if(changed0 || callback1 == emptyMarker) {
                                callback1 = new com.elvarex.cloudstream3.e_2(18, backupCodes, clipboard, copiedState);
                                composer1.updateRememberedValue(callback1);
                            }
                            // this.onSubmit is passed beside the remembered callback as the list's
                            // second action.
                            TwoFactorSettingsUi.showBackupCodes(backupCodes, ((kotlin.jvm.functions.Function0)callback1), this.onSubmit, composer1, 0);
                            composer1.endReplaceGroup();
                        }
                        else {
                            boolean isLoading = this.isLoading;
                            kotlin.jvm.functions.Function1 onRetry = this.onRetry;
                            if(secret != null) {
                                composer1.startReplaceGroup(-2093049629);
                                // secret is compared by equals through changed, while clipboard is
                                // compared by identity through changedInstance.
                                boolean changed1 = composer1.changedInstance(clipboard) | composer1.changed(secret);
                                Object callback3 = composer1.rememberedValue();
                                if(changed1 || callback3 == emptyMarker) {
                                    callback3 = new com.elvarex.cloudstream3.e_2(secret, clipboard, copiedState, 19);
                                    composer1.updateRememberedValue(callback3);
                                }
                                kotlin.jvm.functions.Function0 copySecret = (kotlin.jvm.functions.Function0)callback3;
                                // This second rememberedValue read takes the slot after the secret
                                // callback, so the two remember blocks must stay in this order.
                                // Example: if only setupUri changes, callback3 is kept and only
                                // callback4 is rebuilt.
                                boolean changed2 = composer1.changed(setupUri) | composer1.changed(secret) | composer1.changedInstance(clipboard);
                                Object callback4 = composer1.rememberedValue();
                                if(changed2 || callback4 == emptyMarker) {
                                    ActionTask actionTask0 = new ActionTask(setupUri, secret, clipboard, copiedState, 8);
                                    composer1.updateRememberedValue(actionTask0);
                                    callback4 = actionTask0;
                                }
                                kotlin.jvm.functions.Function0 copySetupUri = (kotlin.jvm.functions.Function0)callback4;
                                // Reading copiedState during composition subscribes this scope to
                                // it, so a new copied value recomposes this branch without
                                // rebuilding either copy callback.
                                String copiedValue = (String)copiedState.getValue();
                                // onRetry carries the code-change callback here; onCopy and
                                // onConfirm are passed through unchanged.
                                TwoFactorSettingsUi.authenticatorSetup(secret, setupUri, code, isLoading, onRetry, this.onCopy, this.onConfirm, copySecret, copySetupUri, copiedValue, composer1, 0);
                                composer1.endReplaceGroup();
                            }
                            else {
                                boolean hasSetup = this.hasSetup;
                                kotlin.jvm.functions.Function1 onCancel = this.onCancel;
                                if(hasSetup) {
                                    composer1.startReplaceGroup(-2092094333);
                                    // The true argument marks this step as enabled; the off-state
                                    // form passes false to the same call.
                                    TwoFactorSettingsUi.setupStep("Authenticator enabled", "New logins need a 6-digit code from your authenticator app.", true, composer1, 438);
                                    float sectionGap = 14;
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, sectionGap));
                                    Text.draw("Disable or rotate backup codes", null, ColorTokens.text(), TextUnits.sp(14), FontFamilies.heading, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer1, 199686, 0, 131026);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, 4));
                                    Text.draw("Confirm with your password and a current code.", null, ColorTokens.textMuted(), TextUnits.sp(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer1, 3078, 0, 131058);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, 12));
                                    TwoFactorSettingsUi.outlinedTextField(password, onCancel, "Password", true, 0, composer1, 3456, 16);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, 10));
                                    TwoFactorSettingsUi.outlinedTextField(code, onRetry, "Authenticator or backup code", false, 1, composer1, 28032, 0);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, sectionGap));
                                    // Example: with isLoading false, a code of 123456 enables the
                                    // button and a code of only spaces disables it, whatever the
                                    // password holds, because this button ignores the password.
                                    boolean canSubmitCode = !isLoading && !StringUtils.isBlank(code);
                                    // The key icon is built once and then cached.
                                    androidx.compose.ui.graphics.vector.ImageVector imageLoader0 = KeyIconCache.cachedIcon;
                                    if(imageLoader0 == null) {
                                        // A 24 by 24 vector with a matching viewport and one path
                                        // filled with solid black.
                                        ImageVectorBuilder imageVectorBuilder0 = new ImageVectorBuilder("Filled.Key", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                        int defaultFill = ImageVectorDefaults.defaultFillType;
                                        androidx.compose.ui.graphics.SolidColor solidColor0 = app.graphics.BrushWrapperKt.BrushWrapper(Color2.black);
                                        PathBuilder pathBuilder0 = new PathBuilder();
                                        pathBuilder0.moveTo(21.0f, 10.0f);
                                        pathBuilder0.horizontalLineToRelative(-8.35f);
                                        pathBuilder0.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f);
                                        pathBuilder0.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f);
                                        pathBuilder0.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f);
                                        pathBuilder0.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f);
                                        pathBuilder0.horizontalLineTo(13.0f);
                                        pathBuilder0.lineToRelative(2.0f, 2.0f);
                                        pathBuilder0.lineToRelative(2.0f, -2.0f);
                                        pathBuilder0.lineToRelative(2.0f, 2.0f);
                                        BuilderUtil.addLineSegments(pathBuilder0, 4.0f, -4.04f, 21.0f, 10.0f);
                                        pathBuilder0.moveTo(7.0f, 15.0f);
                                        pathBuilder0.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                                        pathBuilder0.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f);
                                        pathBuilder0.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f);
                                        pathBuilder0.curveTo(10.0f, 13.65f, 8.65f, 15.0f, 7.0f, 15.0f);
                                        pathBuilder0.close();
                                        ImageVectorBuilder.addPath(imageVectorBuilder0, pathBuilder0.getNodes(), 0, solidColor0, null, 1.0f, 0, 2, 1.0f, 14336);
                                        imageLoader0 = imageVectorBuilder0.build();
                                        // Stored in a static field, so later compositions of this
                                        // branch reuse the vector instead of rebuilding the path.
                                        KeyIconCache.cachedIcon = imageLoader0;
                                    }
                                    // Requests new backup codes through onSetup, gated only on a
                                    // non-blank code and no loading.
                                    TwoFactorSettingsUi.iconTextButton("New backup codes", this.onSetup, canSubmitCode, isLoading, imageLoader0, null, composer1, 6, 32);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, 8));
                                    // The danger button needs both a non-blank password and a
                                    // non-blank code, and no request in progress.
                                    boolean canSubmitBackup = !isLoading && !StringUtils.isBlank(password) && !StringUtils.isBlank(code);
                                    TwoFactorSettingsUi.dangerButton(this.onBackup, canSubmitBackup, isLoading, composer1, 6);
                                    composer1.endReplaceGroup();
                                }
                                else {
                                    composer1.startReplaceGroup(-2089884746);
                                    // Reached only when isEnabled is false, backupCodes and secret
                                    // are null and hasSetup is false.
                                    TwoFactorSettingsUi.setupStep("Authenticator off", "Use Google Authenticator, Aegis, or Authy for login codes.", false, composer1, 438);
                                    float sectionGap = 14;
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, sectionGap));
                                    Text.draw("Confirm your password to start setup", null, ColorTokens.text(), TextUnits.sp(14), FontFamilies.heading, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer1, 199686, 0, 131026);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, 10));
                                    TwoFactorSettingsUi.outlinedTextField(password, onCancel, "Password", true, 0, composer1, 3456, 16);
                                    PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, sectionGap));
                                    // Example: password a with isLoading false enables setup; once
                                    // isLoading turns true the button is disabled even though the
                                    // password is unchanged.
                                    boolean canSubmitPassword = !isLoading && !StringUtils.isBlank(password);
                                    TwoFactorSettingsUi.iconTextButton("Set up authenticator", this.onRegenerate, canSubmitPassword, isLoading, SetupIcon.get(), null, composer1, 6, 32);
                                    composer1.endReplaceGroup();
                                }
                            }
                        }
                    }
                    // Evaluated after whichever branch ran, including the isEnabled branch, and
                    // shown only for a non-null, non-blank message.
                    if(errorMessage != null && !StringUtils.isBlank(errorMessage)) {
                        composer1.startReplaceGroup(-2088614583);
                        PaddingModifiers.spacer(composer1, SizeModifiers.height(modifier0, 12));
                        TwoFactorSettingsUi.errorBanner(errorMessage, composer1, 0);
                        composer1.endReplaceGroup();
                    }
                    else {
                        // An empty group with its own key stands in for the banner, so the
                        // composer can tell the two cases apart and drop the banner's slots when
                        // the message clears.
                        composer1.startReplaceGroup(-2088505029);
                        composer1.endReplaceGroup();
                    }
                }
                else {
                    // No parameter changed, so the content emitted last time is kept as it is.
                    composer1.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
