/*
 * Draws one of four pieces of UI from a single Function2 taking a Composer and a changed int.
 * Index 0 is a pinned message bar. Index 1 is a column for a text value, an optional error line
 * and a results box. Index 2 is a column of tracker import and sync rows with import progress.
 * Index 3 is an input dialog. Each constructor fixes stateIndex and packs its arguments into the
 * same six generic fields, so invoke casts them back by index. Indexes 1 and 2 emit nodes
 * directly, and each start call there needs its matching end call.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import app.settings.ProfileScreenKt;
import app.settings.SettingsUiState;
import app.theme.ColorTokens;

import c0.j2_2;

import c1.d5_2;
import c1.q5_2;
import c1.s5_2;
import c1.t8_2;
import c1.w4_2;

import com.gallavex.belvirel.data.models.ChatPinnedMessage;


import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Composable content shared by several screens; stateIndex selects which one is drawn.
 */
public final class ChatPanelContent implements Function2 {
    /**
     * Set by whichever constructor is used: 0 for the pinned bar, 1 for the text-and-results
     * column, 2 for the tracker rows, 3 for the dialog. invoke treats any value other than 0, 1
     * and 2 as the dialog.
     */
    public final int stateIndex;
    /**
     * Holds the ChatPinnedMessage for index 0, the text for index 1, the SettingsUiState for index
     * 2 and the dialog title for index 3.
     */
    public final Object content;
    /**
     * Used by every index. It is passed to the bar and the dialog. In index 1 it picks the first
     * box branch, and in index 2 it disables all four tracker rows.
     */
    public final boolean isLoading;
    /**
     * Holds onNavigate (index 0), onValueChange (1), onImportMal (2) or onConfirm (3). It is
     * declared as kotlin.Function so that both Function0 and Function1 values fit.
     */
    public final kotlin.Function onNavigate;
    /**
     * Holds onSyncAction (index 0), the error string (1), onImportAnilist (2) or onDismiss (3).
     */
    public final Object onSyncAction;
    /**
     * Holds onImportAction (index 0), the results list (1), onSyncMal (2) or the dialog's second
     * string (3).
     */
    public final Object onImportAction;
    /**
     * Holds the Modifier (index 0), onItemClick (1), onSyncAnilist (2) or onChange (3).
     */
    public final Object onRetryAction;

    /**
     * The Modifier is stored in onRetryAction. invoke's index 0 casts it back to Modifier when it
     * calls PinnedMessageBar.
     */
    public ChatPanelContent(ChatPinnedMessage pinnedMessage, boolean isLoading, kotlin.jvm.functions.Function0 onNavigate, kotlin.jvm.functions.Function0 onSyncAction, kotlin.jvm.functions.Function0 onImportAction, androidx.compose.ui.Modifier modifier, int flags) {
        this.stateIndex = 0;
        this.content = pinnedMessage;
        this.isLoading = isLoading;
        this.onNavigate = onNavigate;
        this.onSyncAction = onSyncAction;
        this.onImportAction = onImportAction;
        this.onRetryAction = modifier;
    }

    /**
     * The arguments are stored out of their order: secondText goes to onImportAction, onConfirm to
     * onNavigate and onDismiss to onSyncAction. This matches the casts in invoke's default branch.
     */
    public ChatPanelContent(String title, String secondText, boolean isLoading, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, int flags) {
        this.stateIndex = 3;
        this.content = title;
        this.onImportAction = secondText;
        this.isLoading = isLoading;
        this.onRetryAction = onChange;
        this.onNavigate = onConfirm;
        this.onSyncAction = onDismiss;
    }

    public ChatPanelContent(String text, kotlin.jvm.functions.Function1 onValueChange, String errorText, boolean isLoading, List results, kotlin.jvm.functions.Function1 onItemClick) {
        this.stateIndex = 1;
        this.content = text;
        this.onNavigate = onValueChange;
        this.onSyncAction = errorText;
        this.isLoading = isLoading;
        this.onImportAction = results;
        this.onRetryAction = onItemClick;
    }

    public ChatPanelContent(SettingsUiState settingsUiState, boolean isLoading, kotlin.jvm.functions.Function0 onImportMal, kotlin.jvm.functions.Function0 onImportAnilist, kotlin.jvm.functions.Function0 onSyncMal, kotlin.jvm.functions.Function0 onSyncAnilist) {
        this.stateIndex = 2;
        this.content = settingsUiState;
        this.isLoading = isLoading;
        this.onNavigate = onImportMal;
        this.onSyncAction = onImportAnilist;
        this.onImportAction = onSyncMal;
        this.onRetryAction = onSyncAnilist;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.stateIndex;
        // Sentinel compared with rememberedValue to tell when no value has been remembered yet in
        // the current slot.
        Object empty = g1.n_2.a;
        // Base Modifier from which every node modifier and size call in indexes 1 and 2 starts.
        androidx.compose.ui.Modifier modifier = u1.o_2.b;
        boolean loading = this.isLoading;
        kotlin.Unit unit = yj.b0_2.a;
        Object syncAction = this.onSyncAction;
        kotlin.Function navigate = this.onNavigate;
        Object retryAction = this.onRetryAction;
        Object importAction = this.onImportAction;
        Object contentValue = this.content;
        // The fields are copied into locals once. Indexes 1 and 2 use these locals, while index 0
        // and the default branch read the fields again.
        switch (index) {
            case 0: {
                ((Integer) changedArg).getClass();
                // The changed argument is only cast, so PinnedMessageBar receives g1.t_2.L(196609)
                // as its flags.
                int pinnedChanged = g1.t_2.L(196609);
                Object pinned = this.content;
                ChatComponents.PinnedMessageBar((ChatPinnedMessage) pinned, this.isLoading, (kotlin.jvm.functions.Function0) this.onNavigate, (kotlin.jvm.functions.Function0) this.onSyncAction, (kotlin.jvm.functions.Function0) this.onImportAction, (androidx.compose.ui.Modifier) this.onRetryAction, (Composer) composerArg, pinnedChanged);
                return unit;
            }
            case 1: {
                String text = (String) contentValue;
                kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) navigate;
                String errorText = (String) syncAction;
                List list = (List) importAction;
                kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) retryAction;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                u1.j_2 alignment = u1.c_2.v;
                // When the low two bits of changed equal 2, the parameters count as unchanged, so
                // shouldExecute may return false and the body is skipped with skipToGroupEnd. For
                // example, changed 6 gives 6 & 3 = 2 and the body can be skipped. Changed 0 or 1
                // always runs it.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Column measure policy built from the arrangement returned by c0.i_2.h(12).
                    // The node below is created while inserting and reused on later compositions.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.h(12), u1.c_2.D, composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier columnModifier = u1.a_2.c(composer, modifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // Opens the column node, which stays open until the second endNode at the end
                    // of this branch. Without the createNode/useNode choice the node tree would
                    // fall out of step with the slot table.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Policy, locals, composite hash and modifier are applied to the open node in
                    // this order through the u2.g_2 values. The box below reuses the same values.
                    kotlin.jvm.functions.Function2 setPolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, columnPolicy, setPolicy);
                    kotlin.jvm.functions.Function2 setLocals = u2.g_2.e;
                    g1.t_2.H(composer, localMap, setLocals);
                    Integer hash = hashCode;
                    kotlin.jvm.functions.Function2 setHash = u2.g_2.g;
                    g1.t_2.y(composer, hash, setHash);
                    kotlin.jvm.functions.Function1 applyHash = u2.g_2.h;
                    g1.t_2.D(composer, applyHash);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, columnModifier, setModifier);
                    androidx.compose.ui.Modifier fullWidth = j2_2.g(modifier, 1.0F);
                    ComposableLambda placeholder = ComposableLambdaHolder.textFieldPlaceholder;
                    w4_2 defaults = w4_2.a_3;
                    long baseColor = b2.w_2.f;
                    d5_2.a(text, onValueChange, fullWidth, false, false, null, null, placeholder, null, null, null, false, null, null, null, true, 0, 0, null, w4_2.c(baseColor, baseColor, 0L, 0L, 0L, ColorTokens.getAccent(), ColorTokens.getAccent(), b2.w_2.c(0.25F, baseColor), 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477244, 4095), composer, 12583296, 12582912, 0, 4063096);
                    // Both branches open and close a group with different keys, so the error
                    // line's presence is kept distinct. The empty else keeps each startReplaceGroup
                    // matched by an endReplaceGroup.
                    if (errorText != null) {
                        composer.startReplaceGroup(1762468590);
                        t8_2.b(errorText, null, ColorTokens.getError(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1762558924);
                        composer.endReplaceGroup();
                    }
                    // The box is a second node nested inside the column, so it has to close before
                    // the column does.
                    androidx.compose.ui.Modifier boxModifier = j2_2.j(j2_2.g(modifier, 1.0F), 180, 390);
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = c0.p_2.d(u1.c_2.r, false);
                    int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedBox = u1.a_2.c(composer, boxModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, boxPolicy, setPolicy);
                    g1.t_2.H(composer, boxLocalMap, setLocals);
                    v1.n_2.o(boxHash, composer, setHash, composer, applyHash);
                    g1.t_2.H(composer, materializedBox, setModifier);
                    c0.u_2 boxScope = c0.u_2.a;
                    // Exactly one of three branches fills the box, in priority order: loading
                    // first, then an empty list, then the list itself. An empty list therefore
                    // shows its hint only when not loading, and each branch has its own group key.
                    if (loading) {
                        composer.startReplaceGroup(1253606954);
                        q5_2.b(0.0F, 0, 48, 28, baseColor, 0L, composer, boxScope.a(modifier, alignment));
                        composer.endReplaceGroup();
                    } else if (list.isEmpty()) {
                        composer.startReplaceGroup(207331965);
                        long hintColor = b2.w_2.c(0.55F, baseColor);
                        long fontSize = oc.a_2.H(13);
                        t8_2.b("No results yet", boxScope.a(modifier, alignment), hintColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131056);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1253623853);
                        androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = c0.i_2.h(8);
                        // The non-short-circuit | runs both checks every time, which keeps the
                        // composer's recorded comparisons for list and onItemClick in step.
                        boolean stateChanged = composer.changedInstance(list) | composer.changed(onItemClick);
                        Object listContent = composer.rememberedValue();
                        // A new LazyListContent is built only when the list instance or
                        // onItemClick changed, or when the slot still holds the empty sentinel.
                        // Otherwise the remembered one is reused across recompositions.
                        if (stateChanged || listContent == empty) {
                            listContent = new LazyListContent(list, onItemClick, 0);
                            composer.updateRememberedValue(listContent);
                        }
                        com.google.android.gms.internal.cast.o_2.d(null, null, null, spacing, null, null, false, null, (kotlin.jvm.functions.Function1) listContent, composer, 24576, 495);
                        composer.endReplaceGroup();
                    }
                    // The first endNode closes the box and the second closes the column, matching
                    // the two startReusableNode calls in reverse order.
                    composer.endNode();
                    composer.endNode();
                } else {
                    // When skipped, the nodes emitted by the previous composition stay as they
                    // were.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                SettingsUiState settingsUiState = (SettingsUiState) contentValue;
                kotlin.jvm.functions.Function0 importMal = (kotlin.jvm.functions.Function0) navigate;
                kotlin.jvm.functions.Function0 importAnilist = (kotlin.jvm.functions.Function0) syncAction;
                kotlin.jvm.functions.Function0 syncMal = (kotlin.jvm.functions.Function0) importAction;
                kotlin.jvm.functions.Function0 syncAnilist = (kotlin.jvm.functions.Function0) retryAction;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Same skip rule as index 1: low bits equal to 2 allow the body to be skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Column whose arrangement comes from c0.i_2.h(10). Unlike index 1, this
                    // branch opens a single node, which the one endNode near the end closes.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.h(10), u1.c_2.D, composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier columnModifier = u1.a_2.c(composer, modifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, columnPolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, hashCode, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, columnModifier, u2.g_2.d);
                    // importCurrent is read up front but used only by the progress section further
                    // down.
                    boolean importingMal = settingsUiState.isImportingMal;
                    int importCurrent = settingsUiState.trackingImportCurrent;
                    boolean anilistConnected = settingsUiState.anilistConnected;
                    boolean malConnected = settingsUiState.malConnected;
                    // Each row is enabled only when its service is connected and nothing is
                    // loading. For example, malConnected true with loading true disables both MAL
                    // rows. The import rows take the importing flags and the sync rows take the
                    // syncing flags.
                    ProfileScreenKt.TrackerActionRow("Import from MAL", importingMal, malConnected && !loading, importMal, composer, 6);
                    ProfileScreenKt.TrackerActionRow("Import from AniList", settingsUiState.isImportingAnilist, anilistConnected && !loading, importAnilist, composer, 6);
                    s5_2.e(null, 0.0F, ColorTokens.getBorder(), composer, 0, 3);
                    ProfileScreenKt.TrackerActionRow("Sync to MAL", settingsUiState.isSyncingMal, malConnected && !loading, syncMal, composer, 6);
                    ProfileScreenKt.TrackerActionRow("Sync to AniList", settingsUiState.isSyncingAnilist, anilistConnected && !loading, syncAnilist, composer, 6);
                    // The progress section appears while either import is running. Syncing alone
                    // adds nothing below the rows.
                    if (settingsUiState.isImportingMal || settingsUiState.isImportingAnilist) {
                        composer.startReplaceGroup(431779134);
                        int importTotal = settingsUiState.trackingImportTotal;
                        // A total of zero or less yields 0.0 without dividing. Otherwise current
                        // over total is passed to yb.d_2.g with bounds 0 and 1; for example, 30 of
                        // 120 gives 0.25.
                        float progress = importTotal > 0 ? yb.d_2.g((float) importCurrent / importTotal, 0.0F, 1.0F) : 0.0F;
                        // The provider lambda is rebuilt only when progress changes or nothing is
                        // remembered yet, so unchanged progress keeps the same instance.
                        boolean progressChanged = composer.changed(progress);
                        Object progressProvider = composer.rememberedValue();
                        if (progressChanged || progressProvider == empty) {
                            progressProvider = (kotlin.jvm.functions.Function0) () -> Float.valueOf(progress);
                            composer.updateRememberedValue(progressProvider);
                        }
                        q5_2.c((kotlin.jvm.functions.Function0) progressProvider, j2_2.g(modifier, 1.0F), b2.d0_2.d(4285287094L), b2.w_2.c(0.3F, ColorTokens.getBorder()), 0, 0.0F, null, composer, 432);
                        // The counts are formatted only once a positive total exists, matching the
                        // zero-total rule used for progress.
                        String progressText = importTotal > 0 ? hg.d0_2.g("Importing ", " / ", importCurrent, importTotal) : "Preparing import...";
                        t8_2.b(progressText, null, ColorTokens.getTextMuted(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                        String detail = settingsUiState.trackingImportDetail;
                        // A null detail, or one for which ln.q_2.R0 returns true, is treated as
                        // absent, so no detail line is drawn.
                        if (detail == null || ln.q_2.R0(detail)) {
                            detail = null;
                        }
                        if (detail != null) {
                            // The two detail groups use neighbouring keys and sit inside the
                            // 431779134 group, which closes only after them.
                            composer.startReplaceGroup(432769367);
                            t8_2.b(detail, null, ColorTokens.getTextMuted(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 3072, 3120, 120818);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(432769366);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    } else {
                        // An empty group for the no-import case keeps the start and end group
                        // calls balanced.
                        composer.startReplaceGroup(433102431);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ((Integer) changedArg).getClass();
                // Handles index 3 and any other value. The dialog receives the title, then
                // onImportAction as its second string, isLoading, and then onRetryAction,
                // onNavigate and onSyncAction as its callbacks, with flags g1.t_2.L(196609).
                int dialogChanged = g1.t_2.L(196609);
                Object dialogTitle = this.content;
                ProfileScreenKt.InputDialog((String) dialogTitle, (String) this.onImportAction, this.isLoading, (kotlin.jvm.functions.Function1) this.onRetryAction, (kotlin.jvm.functions.Function0) this.onNavigate, (kotlin.jvm.functions.Function0) this.onSyncAction, (Composer) composerArg, dialogChanged);
                return unit;
            }
        }
    }
}
