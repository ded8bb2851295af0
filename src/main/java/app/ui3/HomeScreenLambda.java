/*
 * Renders one of five Jetpack Compose content bodies from a single Function2 class, picked by the
 * final branch field that each constructor sets: a video profile picture upload card (0), an
 * announcement composer form with poll options (1), a chat message action menu with emoji
 * reactions (2), home design and layout settings (3), and a call into MainScreen for any other
 * value. invoke casts the four generic captures, plus onToggle and onAction, to the types that the
 * matching constructor stored, then emits layout nodes through the Composer. Each rendering branch
 * has the same shape: a shouldExecute check, nested startReusableNode/endNode blocks, remember
 * slots rebuilt when their inputs change, and replace groups whose keys keep the group sequence
 * stable when optional content appears or disappears. Instances must come from the constructor for
 * the wanted branch, because the casts in invoke throw ClassCastException when the captures have
 * other types.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import ai.chat.ComposeLambda;

import app.animelist.ComposeSlotRenderer;
import app.animelist.ToggleResetAction;
import app.animelist.WatchlistViewModel;
import app.announcements.AnnouncementComponents;
import app.announcements.AnnouncementComposerState;
import app.announcements.DeleteAction;
import app.announcements.ItemRow;
import app.cast.HomeUiState;
import app.chat2.ClearInputAction;
import app.chat2.DispatchTask;
import app.chat2.MessageIcons;
import app.design.DesignState;
import app.home.ButtonLambda;
import app.home.HomeViewModel;
import app.main.MainScreenKt;
import app.player2.MiscUtilsKt;
import app.settings.DropdownMenuContent;
import app.settings.SettingsComponentsKt;
import app.settings.SettingsUiState;
import app.theme.ColorTokens;
import app.ui5.StateUpdater;

import c0.d2_2;
import androidx.compose.ui.layout.MeasurePolicy;
import c0.j2_2;
import androidx.compose.foundation.layout.PaddingValues;

import c1.d5_2;
import c1.e3_2;
import c1.f8_2;
import c1.s5_2;
import c1.t8_2;
import app.compose.w2;

import com.gallavex.belvirel.data.models.ChatMessage;
import com.gallavex.belvirel.data.models.ChatModelsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import search.SearchViewModel;

/**
 * Several composable content lambdas in one class; {@link #branch} selects which one
 * {@link #invoke} renders.
 */
public final class HomeScreenLambda implements Function2 {
    // Generic captures
    public final Object captured0, captured1, captured2, captured3;
    /**
     * Second-position callback whose role depends on branch: the quick action menu toggle in
     * branch 3, the callback handed to the upload listener in branch 0, the shared update callback
     * for every text field and switch in branch 1, the reaction callback in branch 2 (null hides
     * the reaction grid), and a MainScreen argument in the default branch. The four generic
     * captures above hold the remaining inputs, cast per branch inside invoke.
     */
    public final kotlin.jvm.functions.Function1 onToggle;
    /**
     * Click callback whose role also depends on branch: the design button in branch 3, the select
     * button in branch 0, the add option button in branch 1, the reply item in branch 2 (null
     * hides that item), and a MainScreen argument in the default branch.
     */
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * 0, 1, 2 and 3 pick their own case in invoke, and every other value falls to the default
     * MainScreen case. The last constructor always stores 4, so its instances take that default
     * path.
     */
    public final int branch;

    // Home design selector and home/schedule layout toggles.
    private Object renderContent(Object $composer, Object $changed) {
        // Body of branch 3, reached only through case 3 of invoke. The casts follow what the
        // branch 1/3 constructor received: captured0 is the settings state, captured1 the legacy
        // schedule callback, captured2 the design selection callback, and captured3 the
        // DesignState that is used only in the design button content.
        SettingsUiState state = (SettingsUiState) captured0;
        kotlin.jvm.functions.Function1 onLegacyScheduleChange = (kotlin.jvm.functions.Function1) captured1;
        kotlin.jvm.functions.Function1 onDesignSelected = (kotlin.jvm.functions.Function1) captured2;
        DesignState designState = (DesignState) captured3;
        Composer composer = (Composer) $composer;
        // Unboxes the change bitmask that Compose passes as the second invoke argument. Only its
        // two low bits are inspected below.
        int changed = (Integer) $changed;
        // The first argument is false only when the two low bits of changed are exactly binary
        // 10. For example, changed 2 or 6 gives false, while 0, 1 or 3 give true. When
        // shouldExecute returns false nothing is emitted and skipToGroupEnd is called instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Measure policy for the single column node that contains every control in this
            // method. It is built before startReusableNode, so it is ready to hand to the node as
            // soon as the node exists.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.h(10), u1.c_2.D, composer, 6);
            // Long.hashCode folds the 64-bit composite key into an int by XOR of its upper and
            // lower halves. For example, a key of 0x1_00000002 becomes 1 ^ 2 = 3. The same fold is
            // used for every node in this class.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier = u1.o_2.b;
            // The modifier and the composition locals are read before the node is started, so they
            // reflect the current position in the composition rather than a position inside the
            // new node.
            androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, modifier);
            kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
            // createNode runs only while the composer is inserting, which is the first time this
            // node appears. On later recompositions useNode reuses the existing node, and the
            // following g1.t_2 calls hand it the current policy, locals, key hash and modifier
            // along with their u2.g_2 setter functions.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These five calls keep a fixed order: policy, locals, key hash, update, modifier.
            // Every node block in this class repeats that order.
            g1.t_2.H(composer, columnPolicy, u2.g_2.f_2);
            g1.t_2.H(composer, localMap, u2.g_2.e);
            g1.t_2.y(composer, keyHash, u2.g_2.g);
            g1.t_2.D(composer, u2.g_2.h);
            g1.t_2.H(composer, materialized, u2.g_2.d);
            t8_2.b("Home design", null, ColorTokens.getText(), oc.a_2.H(14), j3.v_2.y, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 199686, 0, 131026);
            c0.c_2.h(composer, j2_2.i(modifier, 6));
            String currentDesign = state.homeDesign;
            // When R0 holds for the stored homeDesign, "classic" is used instead. Otherwise the
            // stored string is kept as it is. With "neo" stored, the switch below picks the Neo
            // text. With an unknown string such as "retro", the default case shows the Classic
            // text, while selectedDesign stays "retro" for the dropdown.
            String selectedDesign = ln.q_2.R0(currentDesign) ? "classic" : currentDesign;
            // Each pair is a stored key and its visible label. The keys must match the switch
            // cases below, or the description falls back to the Classic text.
            List designOptions = z0.n_2.k(new kotlin.Pair[]{new kotlin.Pair("classic", "Classic"),
                    new kotlin.Pair("expanded", "Expanded"), new kotlin.Pair("minimalistic", "Minimalistic"),
                    new kotlin.Pair("neo", "Neo")});
            // Remember slots are matched by their position in the call sequence. This
            // expanded-state slot and the callback slot after it must therefore stay in this order
            // on every pass. On the first pass each one gets the shared empty marker and is filled
            // in.
            Object rememberedExpanded = composer.rememberedValue();
            Object empty = g1.n_2.a;
            if (rememberedExpanded == empty) {
                rememberedExpanded = g1.t_2.A(Boolean.FALSE);
                composer.updateRememberedValue(rememberedExpanded);
            }
            MutableState expandedState = (MutableState) rememberedExpanded;
            // Reading the state value during composition means that a change to expandedState
            // recomposes this content with the new open/closed value.
            boolean expanded = (Boolean) expandedState.getValue();
            Object onExpandedChange = composer.rememberedValue();
            if (onExpandedChange == empty) {
                // This callback slot is never rebuilt, because its only input, expandedState, is
                // itself a remembered object that stays the same for the life of this slot.
                onExpandedChange = new StateUpdater(expandedState, 26);
                composer.updateRememberedValue(onExpandedChange);
            }
            // The open flag, its change callback and a content lambda (key 171156326) go to w2.a.
            // The content lambda wraps DropdownMenuContent, which captures the option list, the
            // current selection, the expanded state and the design selection callback from
            // captured2.
            w2.a(expanded, (kotlin.jvm.functions.Function1) onExpandedChange, null,
                    o1.j_2.c(171156326, new DropdownMenuContent(designOptions, selectedDesign, expandedState,
                            onDesignSelected), composer), composer, 3120);
            String description;
            // A String switch compares with equals. "classic" shares the default arm, so the
            // stored classic value and any unrecognised value show the same description.
            switch (selectedDesign) {
                case "expanded":
                    description = "Expanded: Large hero carousel with full details and prominent images.";
                    break;
                case "minimalistic":
                    description = "Minimalistic: Clean modern layout with a bold pager hero banner + sleek cards.";
                    break;
                case "neo":
                    description = "Neo: Dantotsu-inspired premium layout with big animated-style banner, user stats area, and rich carousels using the app's best AnimeCard designs for a more premium feel.";
                    break;
                case "classic":
                default:
                    description = "Classic: Fan-style layout with standard hero carousel and traditional row sections.";
                    break;
            }

            t8_2.b(description, null, ColorTokens.getTextMuted(), oc.a_2.H(12), null, null, 0L, null, null,
                    oc.a_2.H(15), 0, false, 0, 0, null, composer, 3072, 6, 130034);
            c0.c_2.h(composer, j2_2.i(modifier, 8));
            // The quick action toggle reports changes through this.onToggle, not through one of
            // the captured callbacks. The muted text after it switches wording on the same
            // quickActionMenu flag.
            SettingsComponentsKt.showToggleButton(state.quickActionMenu, this.onToggle, "Use quick action menu", false,
                    composer, 384, 8);
            t8_2.b(state.quickActionMenu
                    ? "Top bar uses the compact menu for Surge2Gether, downloads, and notifications."
                    : "Top bar uses the old separate Surge2Gether and downloads buttons.", null,
                    ColorTokens.getTextMuted(), oc.a_2.H(12), null, null, 0L, null, null, oc.a_2.H(16), 0, false, 0, 0,
                    null, composer, 3072, 6, 130034);
            androidx.compose.foundation.layout.PaddingValues buttonDefaults = c1.g0_2.a;
            // Button colors are derived from the accent color token, with the other three color
            // arguments left at 0L.
            c1.f0_2 buttonColors = c1.g0_2.a(ColorTokens.getAccent(), 0L, 0L, 0L, composer, 14);
            ComposableLambda buttonContent = o1.j_2.c(-499164852, new ButtonLambda(designState, 5), composer);
            // The design button calls onAction when clicked. Its content lambda (key -499164852)
            // is ButtonLambda built from the captured DesignState with the integer 5.
            s5_2.b(onAction, null, false, null, buttonColors, null, null, null, buttonContent, composer, 805306368,
                    494);
            // Unlike the quick action toggle, this toggle reports changes through the callback
            // cast from captured1. The following text is picked by the same legacySchedule flag.
            SettingsComponentsKt.showToggleButton(state.legacyScheduleUi, onLegacyScheduleChange,
                    "Use old schedule layout", false, composer, 384, 8);
            t8_2.b(state.legacyScheduleUi ? "Calendar uses the classic compact list."
                    : "Calendar uses the new release-guide layout.", null, ColorTokens.getTextMuted(),
                    oc.a_2.H(12), null, null, 0L, null, null, oc.a_2.H(16), 0, false, 0, 0, null, composer, 3072, 6,
                    130034);
            // Matches the startReusableNode at the top of this column. Every startReusableNode in
            // this class is followed by exactly one endNode for the same node, so adding a node
            // means adding both.
            composer.endNode();
        } else {
            // This path runs when shouldExecute returns false. skipToGroupEnd leaves the nodes
            // emitted on an earlier pass in place instead of emitting them again.
            composer.skipToGroupEnd();
        }
        // Returns the shared unit value that invoke also returns from its other cases.
        return yj.b0_2.a;
    }

    /**
     * Dispatches on branch. Each case reads only the captures that its constructor stored, and
     * returns the shared unit. Cases 0, 1 and 2 and renderContent check shouldExecute before
     * emitting anything. The default case passes straight through to MainScreen without reading
     * $changed.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        androidx.compose.ui.Modifier modifier = u1.o_2.b;
        kotlin.jvm.functions.Function1 onToggle = this.onToggle;
        // Shared marker that rememberedValue returns for a slot that has never been filled. Every
        // remember block in invoke compares against it by identity.
        Object empty = g1.n_2.a;
        kotlin.Unit unit = yj.b0_2.a;
        switch (branch) {
            case 0: {
                // Captures for branch 0 come from the first constructor: the UI state, the error
                // message state, the uploading flag state and a coroutine scope.
                HomeUiState uiState = (HomeUiState) captured0;
                MutableState errorState = (MutableState) captured1;
                MutableState uploadingState = (MutableState) captured2;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) captured3;
                Composer composer = (Composer) $composer;
                int changed = (Integer) $changed;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.ui.Modifier fillModifier = j2_2.e(modifier, 1.0F);
                    long backgroundColor = b2.d0_2.d(4279045389L);
                    androidx.compose.ui.graphics.Shape rectangle = b2.d0_2.b;
                    // Outermost box modifier: the fill modifier with a fixed background color and
                    // the b2.d0_2.b shape. The box is the parent of the card built next.
                    androidx.compose.ui.Modifier boxModifier = w.l_2.g(fillModifier, backgroundColor, rectangle);
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = c0.p_2.d(u1.c_2.v, false);
                    int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier boxMaterialized = u1.a_2.c(composer, boxModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // Opens the outer box node. It is one of the three nodes (box, card and action
                    // row) that stay open until the final call of this case.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, boxPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                    g1.t_2.H(composer, boxLocals, setLocalMap);
                    Integer boxKey = boxKeyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                    g1.t_2.y(composer, boxKey, setKeyHash);
                    kotlin.jvm.functions.Function1 updateNode = u2.g_2.h;
                    g1.t_2.D(composer, updateNode);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, boxMaterialized, setModifier);
                    // Card modifier chain: fill, horizontal padding of 24, clipping with
                    // k0.e_2.a(18), a second background color and, last, padding of 20 applied
                    // inside it.
                    androidx.compose.ui.Modifier cardModifier = c0.c_2.A(w.l_2.g(y1.g_2.c(c0.c_2.C(j2_2.g(modifier, 1.0F), 24, 0.0F, 2),
                            k0.e_2.a(18)), b2.d0_2.d(4279637526L), rectangle), 20);
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical cardSpacing = c0.i_2.h(14);
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = u1.c_2.D;
                    // Column policy for the card. Header, description, error text and action row
                    // are all stacked in this column.
                    androidx.compose.ui.layout.MeasurePolicy cardPolicy = c0.y_2.a(cardSpacing, horizontalAlignment, composer, 6);
                    int cardKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier cardMaterialized = u1.a_2.c(composer, cardModifier);
                    // The card node reuses the nodeFactory and setter functions that were captured
                    // for the box, so all nodes in this case share one factory.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, cardPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, cardLocals, setLocalMap);
                    // For this node and the nodes after it, v1.n_2.o takes the key hash and the
                    // update function together, where the box used separate y and D calls.
                    v1.n_2.o(cardKeyHash, composer, setKeyHash, composer, updateNode);
                    g1.t_2.H(composer, cardMaterialized, setModifier);
                    // Header row holding the icon and the title column. It is opened here and
                    // closed by the second endNode after the title texts.
                    androidx.compose.ui.layout.MeasurePolicy headerPolicy = d2_2.a(c0.i_2.h(12), u1.c_2.B, composer, 54);
                    int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier headerMaterialized = u1.a_2.c(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, headerPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, headerLocals, setLocalMap);
                    v1.n_2.o(headerKeyHash, composer, setKeyHash, composer, updateNode);
                    g1.t_2.H(composer, headerMaterialized, setModifier);
                    // The movie icon is built once and cached.
                    androidx.compose.ui.graphics.vector.ImageVector movieIcon = z0.q_2.a;
                    // The static z0.q_2.a starts null. The first invocation builds the vector from
                    // the fixed path commands below and stores it, and every later invocation in
                    // the process skips the builder.
                    if (movieIcon == null) {
                        h2.e_2 builder = new h2.e_2("Filled.Movie", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = h2.h0_2.a;
                        androidx.compose.ui.graphics.SolidColor fill = b2.W0_2Kt.w0_2(b2.w_2.b);
                        bo.c_2 path = new bo.c_2(2, false);
                        path.w(18.0F, 4.0F);
                        path.v(2.0F, 4.0F);
                        path.t(-3.0F);
                        path.v(-2.0F, -4.0F);
                        path.t(-2.0F);
                        path.v(2.0F, 4.0F);
                        path.t(-3.0F);
                        path.v(-2.0F, -4.0F);
                        path.s(8.0F);
                        path.v(2.0F, 4.0F);
                        path.s(7.0F);
                        path.u(5.0F, 4.0F);
                        path.s(4.0F);
                        path.q(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.u(2.0F, 18.0F);
                        path.q(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.t(16.0F);
                        path.q(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.B(4.0F);
                        path.t(-4.0F);
                        path.o();
                        // Adds the finished path to the builder with the solid fill made above.
                        // builder.e() then produces the ImageVector that is cached in the static.
                        h2.e_2.d(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F, 14336);
                        movieIcon = builder.e();
                        z0.q_2.a = movieIcon;
                    }
                    long iconTint = b2.d0_2.d(4294956367L);
                    // Draws the cached icon at size 26 with a fixed tint, to the left of the title
                    // column in the header row.
                    e3_2.b(movieIcon, null, j2_2.o(modifier, 26), iconTint, composer, 3504, 0);
                    // Title column inside the header row. It holds the fixed heading and the
                    // subtitle from uiState.
                    androidx.compose.ui.layout.MeasurePolicy titlePolicy = c0.y_2.a(c0.i_2.c, horizontalAlignment, composer, 0);
                    int titleKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier titleMaterialized = u1.a_2.c(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, titlePolicy, setMeasurePolicy);
                    g1.t_2.H(composer, titleLocals, setLocalMap);
                    v1.n_2.o(titleKeyHash, composer, setKeyHash, composer, updateNode);
                    g1.t_2.H(composer, titleMaterialized, setModifier);
                    long white = b2.w_2.f;
                    t8_2.b("Prepare video profile picture", null, white, oc.a_2.H(18), j3.v_2.A, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
                    // The subtitle text is taken from the captured uiState on each pass, at
                    // reduced opacity of the same white.
                    t8_2.b(uiState.subtitle, null, b2.w_2.c(0.55F, white), oc.a_2.H(12), null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                    // The first endNode closes the title column and the second closes the header
                    // row. Any later text therefore lands in the card column again.
                    composer.endNode();
                    composer.endNode();
                    // Fixed explanation text in the card, drawn at 0.72 opacity, between the
                    // header and the optional error line.
                    t8_2.b("Anisurge will center-crop the video to a square, trim it to the first 6 seconds (if longer), remove audio, and export a looping WebM (falls back to MP4 if needed) before upload.",
                            null, b2.w_2.c(0.72F, white), oc.a_2.H(13), null, null, 0L, null, null, oc.a_2.H(18), 0,
                            false, 0, 0, null, composer, 3462, 6, 130034);
                    // The error state holds a message or null. Null takes the empty group arm, and
                    // any string is drawn in a fixed color.
                    String errorMessage = (String) errorState.getValue();
                    if (errorMessage == null) {
                        // Both arms call startReplaceGroup with keys one apart and then
                        // endReplaceGroup, so the group sequence stays balanced whether or not an
                        // error is shown.
                        composer.startReplaceGroup(-2106750193);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2106750192);
                        t8_2.b(errorMessage, null, b2.d0_2.d(4294937216L), oc.a_2.H(12), null, null, 0L, null, null,
                                oc.a_2.H(17), 0, false, 0, 0, null, composer, 3456, 6, 130034);
                        composer.endReplaceGroup();
                    }
                    // The action row modifier comes from MiscUtilsKt.applyFloatAndRange and is
                    // passed to the row node opened just below.
                    androidx.compose.ui.Modifier actionsModifier = MiscUtilsKt.applyFloatAndRange(modifier, 2, composer, modifier, 1.0F);
                    // The action row holds the select and upload buttons, each with weight 1. This
                    // row is the last child of the card.
                    androidx.compose.ui.layout.MeasurePolicy actionsPolicy = d2_2.a(c0.i_2.h(10), u1.c_2.A, composer, 6);
                    int actionsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier actionsMaterialized = u1.a_2.c(composer, actionsModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, actionsPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, actionsLocals, setLocalMap);
                    v1.n_2.o(actionsKeyHash, composer, setKeyHash, composer, updateNode);
                    g1.t_2.H(composer, actionsMaterialized, setModifier);
                    // The select button is disabled while uploadingState holds true. The state is
                    // read again for the upload button, so both buttons follow the same current
                    // value.
                    boolean selectEnabled = !(Boolean) uploadingState.getValue();
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weight 1 is passed through the clamp unchanged, because 1 is never above
                    // Float.MAX_VALUE. The second argument is true. Both buttons get the same
                    // weight and so share the row width equally.
                    androidx.compose.foundation.layout.LayoutWeightElement selectWeight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                    ComposableLambda selectContent = ColorSchemeFactoryKt.Default;
                    // The select button calls this.onAction and uses the static
                    // ColorSchemeFactoryKt.Default lambda as its content.
                    s5_2.h(this.onAction, selectWeight, selectEnabled, null, null, null, null, selectContent, composer,
                            805306368, 504);
                    boolean uploadEnabled = !(Boolean) uploadingState.getValue();
                    // The upload button colors use the white value defined for the title text.
                    c1.f0_2 uploadColors = c1.g0_2.a(white, 0L, 0L, 0L, composer, 14);
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    androidx.compose.foundation.layout.LayoutWeightElement uploadWeight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                    // Bitwise | rather than || makes every changed and changedInstance call run on
                    // each pass, so the sequence of calls is the same whether or not an earlier
                    // input changed. Switching to || would skip the later calls.
                    boolean inputsChanged = composer.changed(uploadingState) | composer.changed(errorState) | composer.changedInstance(scope)
                            | composer.changedInstance(uiState);
                    // this.onToggle is passed into the upload listener. It is also one of the five
                    // inputs that can force the listener to be rebuilt.
                    kotlin.jvm.functions.Function1 onUploaded = this.onToggle;
                    boolean uploadChanged = inputsChanged | composer.changed(onUploaded);
                    Object uploadAction = composer.rememberedValue();
                    // The upload listener is rebuilt when any of the five inputs changed or when
                    // rememberedValue returned the shared empty marker. Otherwise the earlier
                    // instance from rememberedValue is reused, and it keeps the scope, states and
                    // callback it was built with.
                    if (uploadChanged || uploadAction == empty) {
                        ActionListener listener = new ActionListener(scope, uploadingState, errorState, uiState,
                                onUploaded);
                        composer.updateRememberedValue(listener);
                        uploadAction = listener;
                    }
                    // The upload button runs the remembered listener. Its content lambda (key
                    // -1390540869) is ComposeSlotRenderer built from uploadingState with the
                    // integer 2.
                    s5_2.b((kotlin.jvm.functions.Function0) uploadAction, uploadWeight, uploadEnabled, null, uploadColors, null, null, null,
                            o1.j_2.c(-1390540869, new ComposeSlotRenderer(uploadingState, 2), composer), composer,
                            805306368, 488);
                    // This is the last call in the case. No endNode appears after it for the
                    // action row, the card or the box, which are the three nodes still open here.
                    v1.n_2.t(composer, true, true, true);
                } else {
                    // When shouldExecute is false, this skips the whole card, including the
                    // remembered listener, which then stays as it was.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Captures for branch 1 come from the branch 1/3 constructor: the composer state,
                // the image picker callback, a Function2 for option text changes and a Function1
                // for removing an option.
                AnnouncementComposerState composerState = (AnnouncementComposerState) captured0;
                kotlin.jvm.functions.Function0 onPickImage = (kotlin.jvm.functions.Function0) captured1;
                Function2 onOptionChange = (Function2) captured2;
                kotlin.jvm.functions.Function1 onRemoveOption = (kotlin.jvm.functions.Function1) captured3;
                Composer composer = (Composer) $composer;
                int changed = (Integer) $changed;
                // Vertical alignment shared by the image row, the switch row and every poll option
                // row.
                androidx.compose.ui.Alignment.Vertical verticalAlignment = u1.c_2.B;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Column modifier: fill, a j2_2.k call with 560, then w.l_2.t with the value
                    // from w.l_2.s(composer). All fields below live inside this column.
                    androidx.compose.ui.Modifier scrollModifier = w.l_2.t(j2_2.k(j2_2.g(modifier, 1.0F), 0.0F, 560, 1), w.l_2.s(composer),
                            true);
                    // Shared value 10, used both for the column policy and for the switch row.
                    float spacing = 10;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.h(spacing), u1.c_2.D, composer, 6);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier columnMaterialized = u1.a_2.c(composer, scrollModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // Opens the outer form column. The endNode just before the else branch closes
                    // it, after the add option button.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                    g1.t_2.H(composer, columnLocals, setLocalMap);
                    Integer columnKey = columnKeyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                    g1.t_2.y(composer, columnKey, setKeyHash);
                    kotlin.jvm.functions.Function1 updateNode = u2.g_2.h;
                    g1.t_2.D(composer, updateNode);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, columnMaterialized, setModifier);
                    // The title and the poll option list are read once per pass from the captured
                    // state. Edits reach the screen only through a new composerState on
                    // recomposition.
                    String title = composerState.title;
                    List pollOptions = composerState.pollOptions;
                    androidx.compose.ui.Modifier titleModifier = j2_2.g(modifier, 1.0F);
                    // Each field calls changed(onToggle) itself, because each call uses its own
                    // slot position. Merging them into one check would shift every remember slot
                    // after it.
                    boolean titleChanged = composer.changed(onToggle);
                    Object onTitleChange = composer.rememberedValue();
                    if (titleChanged || onTitleChange == empty) {
                        // Every text field and switch gets its own a9.h from the same onToggle
                        // with a different integer: 6 title, 7 body, 8 image URL, 9 video URL, 3
                        // pinned, 4 publish, 5 poll question. Keep each field paired with its
                        // integer when moving fields.
                        onTitleChange = new a9.h(onToggle, 6);
                        composer.updateRememberedValue(onTitleChange);
                    }
                    // Title field with the static title label. The integer arguments after
                    // composer are the flag words for this call and are shared by the other
                    // single-value fields.
                    d5_2.a(title, (kotlin.jvm.functions.Function1) onTitleChange, titleModifier, false, false, null,
                            AnnouncementComponents.titleLabel, null, null, null, null, false, null, null, null, true, 0,
                            0, null, null, composer, 1573248, 12582912, 0, 8257464);
                    String body = composerState.body;
                    androidx.compose.ui.Modifier bodyModifier = j2_2.g(modifier, 1.0F);
                    boolean bodyChanged = composer.changed(onToggle);
                    Object onBodyChange = composer.rememberedValue();
                    if (bodyChanged || onBodyChange == empty) {
                        onBodyChange = new a9.h(onToggle, 7);
                        composer.updateRememberedValue(onBodyChange);
                    }
                    // Body field. Where the other fields pass true, 0 and 0, this call passes
                    // false, 10 and 5, and its flag words differ to match.
                    d5_2.a(body, (kotlin.jvm.functions.Function1) onBodyChange, bodyModifier, false, false, null,
                            AnnouncementComponents.bodyLabel, null, null, null, null, false, null, null, null, false,
                            10, 5, null, null, composer, 1573248, 905969664, 0, 7602104);
                    // Row holding the image picker button and the optional ready label. It closes
                    // at the endNode after the label groups.
                    androidx.compose.ui.layout.MeasurePolicy imageRowPolicy = d2_2.a(c0.i_2.h(8), verticalAlignment, composer, 54);
                    int imageRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap imageRowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier imageRowMaterialized = u1.a_2.c(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, imageRowPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, imageRowLocals, setLocalMap);
                    v1.n_2.o(imageRowKeyHash, composer, setKeyHash, composer, updateNode);
                    g1.t_2.H(composer, imageRowMaterialized, setModifier);
                    // The picker button calls onPickImage and is disabled while
                    // composerState.imageUploading is true. Its content lambda (key -919580251) is
                    // ComposeLambda built with 2 and the composer state.
                    s5_2.h(onPickImage, null, !composerState.imageUploading, null, null, null, null,
                            o1.j_2.c(-919580251, new ComposeLambda(2, composerState), composer), composer, 805306368,
                            506);
                    // "Image ready" appears only when R0 does not hold for imageUrl. The else arm
                    // emits nothing but keeps the startReplaceGroup/endReplaceGroup pair.
                    if (!ln.q_2.R0(composerState.imageUrl)) {
                        composer.startReplaceGroup(-1090731616);
                        t8_2.b("Image ready", null, ColorTokens.getAccent(), oc.a_2.H(12), null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1090624945);
                        composer.endReplaceGroup();
                    }
                    // Closes the image row. The URL fields that follow go back into the form
                    // column.
                    composer.endNode();
                    String imageUrl = composerState.imageUrl;
                    androidx.compose.ui.Modifier imageUrlModifier = j2_2.g(modifier, 1.0F);
                    boolean imageUrlChanged = composer.changed(onToggle);
                    Object onImageUrlChange = composer.rememberedValue();
                    if (imageUrlChanged || onImageUrlChange == empty) {
                        // Same pattern as the title, with integer 8 and the image URL label. The
                        // field shows composerState.imageUrl, which is also the value the ready
                        // label checks.
                        onImageUrlChange = new a9.h(onToggle, 8);
                        composer.updateRememberedValue(onImageUrlChange);
                    }
                    d5_2.a(imageUrl, (kotlin.jvm.functions.Function1) onImageUrlChange, imageUrlModifier, false, false, null,
                            AnnouncementComponents.imageUrlLabel, null, null, null, null, false, null, null, null,
                            true, 0, 0, null, null, composer, 1573248, 12582912, 0, 8257464);
                    String videoUrl = composerState.videoUrl;
                    androidx.compose.ui.Modifier videoUrlModifier = j2_2.g(modifier, 1.0F);
                    boolean videoUrlChanged = composer.changed(onToggle);
                    Object onVideoUrlChange = composer.rememberedValue();
                    if (videoUrlChanged || onVideoUrlChange == empty) {
                        // Same pattern with integer 9 for the video URL field.
                        onVideoUrlChange = new a9.h(onToggle, 9);
                        composer.updateRememberedValue(onVideoUrlChange);
                    }
                    d5_2.a(videoUrl, (kotlin.jvm.functions.Function1) onVideoUrlChange, videoUrlModifier, false, false, null,
                            AnnouncementComponents.videoUrlLabel, null, null, null, null, false, null, null, null,
                            true, 0, 0, null, null, composer, 1573248, 12582912, 0, 8257464);
                    // Switch row: pinned switch and its label, a weight-1 element, then the
                    // publish label and switch.
                    androidx.compose.ui.layout.MeasurePolicy switchRowPolicy = d2_2.a(c0.i_2.h(spacing), verticalAlignment, composer, 54);
                    int switchRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap switchRowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier switchRowMaterialized = u1.a_2.c(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, switchRowPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, switchRowLocals, setLocalMap);
                    v1.n_2.o(switchRowKeyHash, composer, setKeyHash, composer, updateNode);
                    g1.t_2.H(composer, switchRowMaterialized, setModifier);
                    boolean pinned = composerState.pinned;
                    boolean pinnedChanged = composer.changed(onToggle);
                    Object onPinnedChange = composer.rememberedValue();
                    if (pinnedChanged || onPinnedChange == empty) {
                        onPinnedChange = new a9.h(onToggle, 3);
                        composer.updateRememberedValue(onPinnedChange);
                    }
                    // The pinned switch shows composerState.pinned, and changes go to the
                    // remembered a9.h with integer 3.
                    f8_2.a(pinned, (kotlin.jvm.functions.Function1) onPinnedChange, null, false, null, composer, 0, 124);
                    t8_2.b("Pinned", null, ColorTokens.getText(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131066);
                    // Weight 1 is held as a double so that it can be compared with 0.0. The same
                    // variable is checked again for every option row in the loop below.
                    double weight = 1.0F;
                    if (!(weight > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // A weight-1 element placed between the pinned group and the publish group in
                    // the switch row.
                    c0.c_2.h(composer, new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true));
                    t8_2.b("Publish", null, ColorTokens.getText(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131066);
                    boolean publishNow = composerState.publishNow;
                    boolean publishChanged = composer.changed(onToggle);
                    Object onPublishChange = composer.rememberedValue();
                    if (publishChanged || onPublishChange == empty) {
                        onPublishChange = new a9.h(onToggle, 4);
                        composer.updateRememberedValue(onPublishChange);
                    }
                    // The publish switch shows composerState.publishNow, and changes go to the
                    // a9.h with integer 4.
                    f8_2.a(publishNow, (kotlin.jvm.functions.Function1) onPublishChange, null, false, null, composer, 0, 124);
                    // Closes the switch row. The poll heading and question field are placed in the
                    // form column.
                    composer.endNode();
                    t8_2.b("Poll", null, ColorTokens.getText(), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 196614, 0, 131034);
                    String pollQuestion = composerState.pollQuestion;
                    androidx.compose.ui.Modifier pollQuestionModifier = j2_2.g(modifier, 1.0F);
                    boolean pollQuestionChanged = composer.changed(onToggle);
                    Object onPollQuestionChange = composer.rememberedValue();
                    if (pollQuestionChanged || onPollQuestionChange == empty) {
                        onPollQuestionChange = new a9.h(onToggle, 5);
                        composer.updateRememberedValue(onPollQuestionChange);
                    }
                    // Poll question field, same pattern with integer 5 and the poll question
                    // label.
                    d5_2.a(pollQuestion, (kotlin.jvm.functions.Function1) onPollQuestionChange, pollQuestionModifier, false, false, null,
                            AnnouncementComponents.pollQuestionLabel, null, null, null, null, false, null, null, null,
                            true, 0, 0, null, null, composer, 1573248, 12582912, 0, 8257464);
                    // The startReplaceGroup before the loop and the endReplaceGroup after it bracket
                    // all option rows; each row inside has its own startReusableNode and endNode.
                    composer.startReplaceGroup(-1839097024);
                    // index runs from 0 alongside the iterator. With options "A" and "B", two rows
                    // are emitted with index 0 and 1. An empty list emits only the surrounding
                    // replace group.
                    Iterator optionIterator = pollOptions.iterator();
                    int index = 0;
                    while (optionIterator.hasNext()) {
                        Object next = optionIterator.next();
                        int nextIndex = index + 1;
                        // index can be negative only after the int counter has wrapped. In that
                        // case z0.n_2.q() is called, and if it returns, throw null raises a
                        // NullPointerException.
                        if (index < 0) {
                            z0.n_2.q();
                            throw null;
                        }
                        String option = (String) next;
                        androidx.compose.ui.layout.MeasurePolicy optionRowPolicy = d2_2.a(c0.i_2.h(6), verticalAlignment, composer, 54);
                        int optionRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap optionRowLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier optionRowMaterialized = u1.a_2.c(composer, modifier);
                        kotlin.jvm.functions.Function0 optionNodeFactory = u2.g_2.b;
                        // Opens this option's row node. The matching endNode is the one right
                        // before index advances.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(optionNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, optionRowPolicy, u2.g_2.f_2);
                        g1.t_2.H(composer, optionRowLocals, u2.g_2.e);
                        g1.t_2.y(composer, optionRowKeyHash, u2.g_2.g);
                        g1.t_2.D(composer, u2.g_2.h);
                        g1.t_2.H(composer, optionRowMaterialized, u2.g_2.d);
                        if (!(weight > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero");
                        }
                        androidx.compose.foundation.layout.LayoutWeightElement optionWeight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true);
                        // Bitwise | makes both changed calls run on every row, so each row uses
                        // the same number of slots. The lambda is rebuilt when the callback or
                        // this row's index differs from the stored value.
                        boolean optionChanged = composer.changed(onOptionChange) | composer.changed(index);
                        Object onOptionTextChange = composer.rememberedValue();
                        if (optionChanged || onOptionTextChange == empty) {
                            // f0.w_2 receives this row's index, the integer 1 and onOptionChange.
                            // Each row's text field therefore reports changes for its own
                            // position.
                            onOptionTextChange = new f0.w_2(index, 1, onOptionChange);
                            composer.updateRememberedValue(onOptionTextChange);
                        }
                        // The option field takes weight 1 within the row, which leaves the rest
                        // for the remove button. Its label lambda (key 453421747) is ItemRow built
                        // from the index.
                        d5_2.a(option, (kotlin.jvm.functions.Function1) onOptionTextChange, optionWeight, false, false, null,
                                o1.j_2.c(453421747, new ItemRow(index), composer), null, null, null, null, false, null,
                                null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 0, 8257464);
                        boolean removeChanged = composer.changed(onRemoveOption) | composer.changed(index);
                        Object onRemove = composer.rememberedValue();
                        if (removeChanged || onRemove == empty) {
                            // DeleteAction receives the row index, 0 and onRemoveOption, and is
                            // rebuilt on the same conditions as the text change lambda.
                            onRemove = new DeleteAction(index, 0, onRemoveOption);
                            composer.updateRememberedValue(onRemove);
                        }
                        // The remove button runs the remembered DeleteAction and shows the static
                        // remove icon.
                        s5_2.f((kotlin.jvm.functions.Function0) onRemove, null, false, null, AnnouncementComponents.removeOptionIcon,
                                composer, 196608, 30);
                        composer.endNode();
                        index = nextIndex;
                    }
                    composer.endReplaceGroup();
                    // The add option button is enabled only while fewer than 6 options exist. With
                    // 5 options it is enabled, and with 6 it is disabled. Clicks call
                    // this.onAction.
                    boolean canAddOption = pollOptions.size() < 6;
                    s5_2.h(this.onAction, null, canAddOption, null, null, null, null,
                            AnnouncementComponents.addOptionLabel, composer, 805306368, 506);
                    // Closes the outer form column that was opened before the title field.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Captures for branch 2 come from the third constructor: the message, the edit and
                // delete callbacks, and the menu state that each menu action is given.
                ChatMessage message = (ChatMessage) captured0;
                kotlin.jvm.functions.Function0 onEdit = (kotlin.jvm.functions.Function0) captured2;
                kotlin.jvm.functions.Function0 onDelete = (kotlin.jvm.functions.Function0) captured3;
                MutableState menuState = (MutableState) captured1;
                Composer composer = (Composer) $composer;
                int changed = (Integer) $changed;
                // Same shouldExecute rule as in the other cases. The column opened inside holds
                // the optional reactions block and then the action items.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    float spacing = 4;
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical columnSpacing = c0.i_2.h(spacing);
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = u1.c_2.D;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(columnSpacing, horizontalAlignment, composer, 6);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier baseModifier = u1.o_2.b;
                    androidx.compose.ui.Modifier columnMaterialized = u1.a_2.c(composer, baseModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                    g1.t_2.H(composer, columnLocals, setLocalMap);
                    Integer columnKey = columnKeyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                    g1.t_2.y(composer, columnKey, setKeyHash);
                    kotlin.jvm.functions.Function1 updateNode = u2.g_2.h;
                    g1.t_2.D(composer, updateNode);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, columnMaterialized, setModifier);
                    // A null onToggle removes the whole reactions block, including its label, grid
                    // and trailing applyFlag call. Each optional block in this case uses key n
                    // when absent and n+1 when present.
                    if (onToggle == null) {
                        composer.startReplaceGroup(1103390935);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1103390936);
                        long labelColor = b2.w_2.c(0.55F, b2.w_2.f);
                        long labelSize = oc.a_2.H(12);
                        // The React label is drawn at 0.55 opacity of white, at size 12, with
                        // padding from c0.c_2.E.
                        t8_2.b("React", c0.c_2.E(baseModifier, 0.0F, 0.0F, 0.0F, 2, 7), labelColor, labelSize, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3510, 0, 131056);
                        // Column holding the emoji rows, with the same spacing of 4 as the outer
                        // column.
                        androidx.compose.ui.layout.MeasurePolicy reactionsPolicy = c0.y_2.a(c0.i_2.h(spacing), horizontalAlignment, composer, 6);
                        int reactionsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap reactionsLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier reactionsMaterialized = u1.a_2.c(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, reactionsPolicy, setMeasurePolicy);
                        g1.t_2.H(composer, reactionsLocals, setLocalMap);
                        v1.n_2.o(reactionsKeyHash, composer, setKeyHash, composer, updateNode);
                        g1.t_2.H(composer, reactionsMaterialized, setModifier);
                        composer.startReplaceGroup(-559811580);
                        // Reaction emojis are laid out in rows of four.
                        Iterator rowIterator = zj.n_2.E(ChatModelsKt.getCHAT_REACTION_EMOJIS(), 4).iterator();
                        while (rowIterator.hasNext()) {
                            Iterable emojiRow = (List) rowIterator.next();
                            androidx.compose.ui.Modifier rowModifier = j2_2.g(baseModifier, 1.0F);
                            // One row node per chunk returned by zj.n_2.E. Its replace group and
                            // node are closed after the inner loop.
                            androidx.compose.ui.layout.MeasurePolicy rowPolicy = d2_2.a(c0.i_2.f, u1.c_2.A, composer, 6);
                            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier rowMaterialized = u1.a_2.c(composer, rowModifier);
                            kotlin.jvm.functions.Function0 rowNodeFactory = u2.g_2.b;
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(rowNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            g1.t_2.H(composer, rowPolicy, u2.g_2.f_2);
                            g1.t_2.H(composer, rowLocals, u2.g_2.e);
                            g1.t_2.y(composer, rowKeyHash, u2.g_2.g);
                            g1.t_2.D(composer, u2.g_2.h);
                            g1.t_2.H(composer, rowMaterialized, u2.g_2.d);
                            composer.startReplaceGroup(-1254093812);
                            for (String emoji : (Iterable<String>) emojiRow) {
                                long emojiSize = oc.a_2.H(24);
                                float emojiPadding = 8;
                                androidx.compose.ui.Modifier clipped = y1.g_2.c(baseModifier, k0.e_2.a(emojiPadding));
                                // The reaction lambda is rebuilt when onToggle or the emoji at
                                // this position changes. Both changed calls always run because of
                                // the bitwise |.
                                boolean reactChanged = composer.changed(onToggle) | composer.changed(emoji);
                                Object onReact = composer.rememberedValue();
                                if (reactChanged || onReact == empty) {
                                    // ClearInputAction gets the reaction callback, this emoji and
                                    // menuState, with the integer 0.
                                    onReact = new ClearInputAction(onToggle, emoji, menuState, 0);
                                    composer.updateRememberedValue(onReact);
                                }
                                // Each emoji is text of size 24 inside a clipped, clickable
                                // modifier built by w.l_2.l with the remembered lambda, followed
                                // by padding of 8.
                                t8_2.b(emoji, c0.c_2.A(w.l_2.l(clipped, false, null, (kotlin.jvm.functions.Function0) onReact, 15), emojiPadding),
                                        0L, emojiSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                        3072, 0, 131060);
                            }
                            composer.endReplaceGroup();
                            composer.endNode();
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        // Called only when the reactions block was shown, after its column has
                        // closed.
                        MiscUtilsKt.applyFlag(baseModifier, 8, composer, false);
                    }
                    kotlin.jvm.functions.Function0 onReply = this.onAction;
                    // Reply appears only when this.onAction is not null. Its remembered
                    // ToggleResetAction is rebuilt when onReply changes.
                    if (onReply == null) {
                        composer.startReplaceGroup(1104987435);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1104987436);
                        boolean replyChanged = composer.changed(onReply);
                        Object replyClick = composer.rememberedValue();
                        if (replyChanged || replyClick == empty) {
                            // ToggleResetAction is given the reply callback and menuState, with 2.
                            // Edit and delete use the same class with 3 and 4.
                            replyClick = new ToggleResetAction(onReply, menuState, 2);
                            composer.updateRememberedValue(replyClick);
                        }
                        s5_2.j((kotlin.jvm.functions.Function0) replyClick, j2_2.g(baseModifier, 1.0F), false, null, null, null,
                                MessageIcons.replyLabel, composer, 805306416, 508);
                        composer.endReplaceGroup();
                    }
                    // Copy is the one action shown in every case. Its DispatchTask gets 0, the
                    // message and menuState, and is rebuilt when the message changes.
                    boolean messageChanged = composer.changed(message);
                    Object copyClick = composer.rememberedValue();
                    if (messageChanged || copyClick == empty) {
                        copyClick = new DispatchTask(0, message, menuState);
                        composer.updateRememberedValue(copyClick);
                    }
                    s5_2.j((kotlin.jvm.functions.Function0) copyClick, j2_2.g(baseModifier, 1.0F), false, null, null, null,
                            MessageIcons.copyLabel, composer, 805306416, 508);
                    // Edit appears only when the captured edit callback is not null. It follows
                    // the same group key pattern as reply.
                    if (onEdit == null) {
                        composer.startReplaceGroup(1105827876);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1105827877);
                        boolean editChanged = composer.changed(onEdit);
                        Object editClick = composer.rememberedValue();
                        if (editChanged || editClick == empty) {
                            editClick = new ToggleResetAction(onEdit, menuState, 3);
                            composer.updateRememberedValue(editClick);
                        }
                        s5_2.j((kotlin.jvm.functions.Function0) editClick, j2_2.g(baseModifier, 1.0F), false, null, null, null,
                                MessageIcons.editLabel, composer, 805306416, 508);
                        composer.endReplaceGroup();
                    }
                    // Delete appears only when the captured delete callback is not null, with its
                    // own pair of group keys.
                    if (onDelete == null) {
                        composer.startReplaceGroup(1106305865);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1106305866);
                        boolean deleteChanged = composer.changed(onDelete);
                        Object deleteClick = composer.rememberedValue();
                        if (deleteChanged || deleteClick == empty) {
                            deleteClick = new ToggleResetAction(onDelete, menuState, 4);
                            composer.updateRememberedValue(deleteClick);
                        }
                        s5_2.j((kotlin.jvm.functions.Function0) deleteClick, j2_2.g(baseModifier, 1.0F), false, null, null, null,
                                MessageIcons.deleteLabel, composer, 805306416, 508);
                        composer.endReplaceGroup();
                    }
                    // Closes the outer menu column. It is the last node still open in this case.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // Branch 3 is handled in renderContent, which does its own shouldExecute check and
                // returns the same unit.
                return renderContent($composer, $changed);
            }
            default: {
                // Captures for the default branch come from the last constructor: three view
                // models and a five-argument navigation callback.
                HomeViewModel homeViewModel = (HomeViewModel) captured0;
                SearchViewModel searchViewModel = (SearchViewModel) captured1;
                WatchlistViewModel watchlistViewModel = (WatchlistViewModel) captured2;
                kotlin.jvm.functions.Function5 onNavigate = (kotlin.jvm.functions.Function5) captured3;
                Composer composer = (Composer) $composer;
                // The incoming $changed is not read here. The value passed on is computed from the
                // constant 1.
                int updatedChanged = g1.t_2.L(1);
                // Hands the view models and both instance callbacks to MainScreen. Any skip
                // decision is made inside MainScreen.
                MainScreenKt.MainScreen(homeViewModel, searchViewModel, watchlistViewModel, this.onToggle, onNavigate,
                        this.onAction, composer, updatedChanged);
                return unit;
            }
        }
    }

    /**
     * The branch 0 constructor. Parameter order differs from field numbering: onAction comes
     * third, between captured1 and captured2, and onToggle comes last.
     */
    public HomeScreenLambda(HomeUiState captured0, MutableState captured1, kotlin.jvm.functions.Function0 onAction, MutableState captured2,
            kotlinx.coroutines.CoroutineScope captured3, kotlin.jvm.functions.Function1 onToggle) {
        branch = 0;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.onAction = onAction;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.onToggle = onToggle;
    }

    /**
     * Used for branches 1 and 3, which differ only in the branch argument. For 1, captured1 must
     * also be a Function0 and captured2 a Function2; for 3, both must be Function1.
     */
    public HomeScreenLambda(Object captured0, kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function0 onAction, kotlin.Function captured1, kotlin.Function captured2,
            Object captured3, int branch) {
        // In this constructor, onToggle and onAction come second and third, before captured1 and
        // captured2. The branch value is stored exactly as passed.
        this.branch = branch;
        this.captured0 = captured0;
        this.onToggle = onToggle;
        this.onAction = onAction;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    /**
     * The branch 2 constructor takes the callbacks first and the menu state last, even though the
     * menu state is stored in captured1.
     */
    public HomeScreenLambda(kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function0 onAction, ChatMessage captured0, kotlin.jvm.functions.Function0 captured2,
            kotlin.jvm.functions.Function0 captured3, MutableState captured1) {
        this.branch = 2;
        this.onToggle = onToggle;
        this.onAction = onAction;
        this.captured0 = captured0;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured1 = captured1;
    }

    /**
     * The default-branch constructor always sets branch to 4, so every instance it builds reaches
     * the MainScreen case in invoke.
     */
    public HomeScreenLambda(HomeViewModel captured0, SearchViewModel captured1, WatchlistViewModel captured2,
            kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function5 captured3, kotlin.jvm.functions.Function0 onAction, int branch) {
        this.branch = 4;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.onToggle = onToggle;
        this.captured3 = captured3;
        this.onAction = onAction;
    }
}
