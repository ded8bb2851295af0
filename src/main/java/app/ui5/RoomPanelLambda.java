/*
 * Renders one lazy-list item per call of m, choosing a layout by kind: a selectable episode row
 * (0), a server chip (1), a message card with optional host badge and sticker (2), and a
 * related-season card for any other kind. Every branch casts the same four arguments, folds scope
 * and index change bits into the flags, and then either emits nodes for items at that index or
 * calls skipToGroupEnd. Click callbacks are stored through rememberedValue and rebuilt only when
 * an input reports a change or the slot is still empty.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.actions.IndexedCallback;

import app.chat3.W2gChatMessage;
import app.chat3.W2gUiState;

import app.player2.MiscUtilsKt;

import app.theme.ColorTokens;

import app.ui3.AnimeComposablesKt;
import app.ui3.MultiCaseFunction;

import c0.d2_2;
import androidx.compose.ui.layout.MeasurePolicy;
import c0.j2_2;

import c1.e3_2;
import c1.s5_2;
import c1.t8_2;

import com.gallavex.belvirel.data.models.EpisodeItem;
import com.gallavex.belvirel.data.models.ServerInfo;
import com.gallavex.belvirel.data.models.StickerMessage;
import com.gallavex.belvirel.data.models.W2gRoomDetail;


import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RoomPanelLambda implements ok.o_2 {
    /**
     * Chooses the branch in m. Values 0, 1 and 2 have their own layouts; every other value falls
     * to the default branch, which expects RelatedSeasonItem elements.
     */
    public final int kind;
    /**
     * Indexed by the second argument of m, so the index must be below items.size() or list.get
     * throws IndexOutOfBoundsException. Elements are cast by kind to EpisodeItem, ServerInfo,
     * W2gChatMessage or RelatedSeasonItem, and the default branch also casts the list itself to
     * ArrayList.
     */
    public final List items;
    /**
     * For kind 0 this is a state holding a Set of episode numbers. For kind 1 it is a state
     * holding the selected server id, for kind 2 a state holding W2gUiState, and otherwise a Function1
     * select callback.
     */
    public final Object captured;

    public RoomPanelLambda(List list, Object obj, int i) {
        this.kind = i;
        this.items = list;
        this.captured = obj;
    }

    /**
     * Arguments arrive as LazyItemScope, index, Composer and an int of change flags, in that
     * order, and all four branches cast them identically. Each path returns Unit whether it draws
     * or skips.
     */
    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        androidx.compose.ui.graphics.Shape rectangleShape = b2.d0_2.b;
        androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
        // Compared by identity with rememberedValue below. When the slot returns this object,
        // nothing has been stored yet, and the callback is created even if no input reported a
        // change.
        Object composeEmptyMarker = g1.n_2.a;
        kotlin.Unit unit2 = yj.b0_2.a;
        List list = this.items;
        Object captured = this.captured;
        switch (kind) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Holds the Set of selected episode numbers. It is read for membership here and
                // also passed into both callbacks, which receive the state itself rather than the
                // Set.
                MutableState mutableState2 = (MutableState) captured;
                int i4 = intValue2;
                // When the caller left the scope bits (mask 6) empty, they are filled from changed: 4
                // means changed and 2 means unchanged. The index uses mask 48 the same way, with
                // 32 and 16.
                if ((intValue2 & 6) == 0) {
                    i4 = intValue2 | (composer.changed(lazyItemScope) ? 4 : 2);
                }
                if ((intValue2 & 48) == 0) {
                    // Worked example: a caller passing 128 with both scope and index unchanged
                    // ends with 128 | 2 | 16 = 146, so the condition below is false. Passing 0
                    // with a changed scope gives 4 | 16 = 20, and 20 & 147 = 16, so the condition
                    // is true.
                    i4 |= composer.changed(intValue) ? 32 : 16;
                }
                // Mask 147 keeps bit 0 and the unchanged bits. A result of 146 (2 | 16 | 128)
                // means all are set with bit 0 clear. shouldExecute decides whether the body runs or
                // skipToGroupEnd is called instead.
                if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
                    // The item is fetched only inside the executing path, so a skipped item never
                    // reads the list.
                    EpisodeItem episodeItem = (EpisodeItem) list.get(intValue);
                    // This constant key identifies the episode row's replace group. Kinds 1, 2 and
                    // the default each open their own group with a different key.
                    composer.startReplaceGroup(-1599716495);
                    Set set = (Set) mutableState2.getValue();
                    String number = episodeItem.getNumber();
                    // Membership is tested by the episode's number string, so two episodes sharing
                    // a number are shown as selected together.
                    boolean z = set.contains(number);
                    androidx.compose.ui.Modifier fillWidth = j2_2.g(modifierCompanion, 1.0f);
                    float large = 10;
                    androidx.compose.ui.Modifier background = w.l_2.g(y1.g_2.c(fillWidth, k0.e_2.a(large)),
                            z ? ColorTokens.selectedSurface() : ColorTokens.surface(), rectangleShape);
                    // Single | rather than || makes every changed call run on each pass. The
                    // composer therefore checks all three inputs every time and never skips one
                    // because an earlier one already reported a change.
                    boolean changed = composer.changed(mutableState2) | composer.changed(z) | composer.changedInstance(episodeItem);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == composeEmptyMarker) {
                        // A new EpisodeSetUpdate is built when the state, the selected flag or the
                        // episode instance changed, or on first composition. Otherwise the stored
                        // instance is reused and reaches the clickable unchanged.
                        remembered = new EpisodeSetUpdate(z, episodeItem, mutableState2);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered object is cast to Function0, so EpisodeSetUpdate must
                    // implement it. It becomes the click handler for the whole row.
                    androidx.compose.ui.Modifier clickable = w.l_2.l(background, false, null, (kotlin.jvm.functions.Function0) remembered, 15);
                    float small = 8;
                    androidx.compose.ui.Modifier padded = c0.c_2.B(clickable, large, small);
                    androidx.compose.ui.Alignment.Vertical centerVertically = u1.c_2.B;
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = d2_2.a(c0.i_2.h(small), centerVertically, composer, 54);
                    // The composite key hash is a long; Long.hashCode folds it to the int that is
                    // stored on the node below.
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, padded);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // The node is emitted in this order. startReusableNode starts it, and getInserting
                    // chooses between createNode with nodeFactory and useNode on the existing one. Then the
                    // measure policy, local map, hash and modifier are set, before any child is
                    // emitted.
                    composer.startReusableNode();
                    // getInserting is true the first time this row is composed, so a new node
                    // comes from nodeFactory. On recomposition the existing node is reused through
                    // useNode.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                    g1.t_2.H(composer, localMap, setLocalMap);
                    Integer hashKey = hash;
                    kotlin.jvm.functions.Function2 setHash = u2.g_2.g;
                    g1.t_2.y(composer, hashKey, setHash);
                    kotlin.jvm.functions.Function1 applyHash = u2.g_2.h;
                    g1.t_2.D(composer, applyHash);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, materialized, setModifier);
                    // This second callback depends only on the state and the episode instance, not
                    // on the selected flag. Toggling selection alone therefore keeps the same
                    // MultiCaseFunction.
                    boolean changed2 = composer.changed(mutableState2) | composer.changedInstance(episodeItem);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == composeEmptyMarker) {
                        // MultiCaseFunction kind 20 captures the episode and the selection state.
                        // It is cast to Function1 below because the receiving call passes it one
                        // argument.
                        remembered2 = new MultiCaseFunction(20, episodeItem, mutableState2);
                        composer.updateRememberedValue(remembered2);
                    }
                    // Receives the selected flag first and the Function1 second, plus colors built
                    // from accent, textSecondary and onAccent.
                    c1.y0.a(z, (kotlin.jvm.functions.Function1) remembered2, null, false,
                            s5_2.m(ColorTokens.accent(), ColorTokens.textSecondary(), ColorTokens.onAccent(), composer),
                            composer, 0);
                    // The weight is the constant 1.0, so this guard passes, and the
                    // LayoutWeightElement below is created with weight 1.0 and true.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    androidx.compose.foundation.layout.LayoutWeightElement weight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0f, true);
                    // This column is a child of the row above. Its node is opened before the title
                    // texts and closed after them.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0);
                    int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized2 = u1.a_2.c(composer, weight);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, localMap2, setLocalMap);
                    v1.n_2.o(hash2, composer, setHash, composer, applyHash);
                    g1.t_2.H(composer, materialized2, setModifier);
                    // The heading reads "Episode " joined with the episode number, built by
                    // MiscUtilsKt.concat, in textPrimary color.
                    t8_2.b(MiscUtilsKt.concat("Episode ", episodeItem.getNumber()), null, ColorTokens.textPrimary(),
                            oc.a_2.H(13), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0,
                            131026);
                    String title = episodeItem.getTitle();
                    // A subtitle is drawn only for a non-null title that also fails the ln.q_2.R0
                    // test. Both outcomes open a replace group, with keys differing by one, so
                    // switching between them replaces the group rather than shifting what follows.
                    if (title != null && !ln.q_2.R0(title)) {
                        composer.startReplaceGroup(-199422846);
                        t8_2.b(title, null, ColorTokens.textSecondary(), oc.a_2.H(11), null, null, 0L, null, null, 0L,
                                2, false, 1, 0, null, composer, 3072, 3120, 120818);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-199422847);
                        composer.endReplaceGroup();
                    }
                    v1.n_2.t(composer, true, true, false);
                } else {
                    // When the flags allow skipping, the previously emitted row stays as it was
                    // and none of the item's code runs.
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // The state is cast to MutableState but only read here. It also goes into the
                // click callback, which receives the state itself.
                State selectedServer = (MutableState) captured;
                int $dirty = intValue2;
                if ((intValue2 & 6) == 0) {
                    $dirty = intValue2 | (composer.changed(lazyItemScope) ? 4 : 2);
                }
                if ((intValue2 & 48) == 0) {
                    $dirty |= composer.changed(intValue) ? 32 : 16;
                }
                if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
                    ServerInfo serverInfo = (ServerInfo) list.get(intValue);
                    composer.startReplaceGroup(1833390262);
                    // isSelected is the result of ln.x_2.p0 applied to the server id, the selected
                    // id from the state, and true. It picks accent or surface for the background,
                    // and onAccent or textPrimary for the label.
                    boolean isSelected = ln.x_2.p0(serverInfo.getId(), (String) selectedServer.getValue(), true);
                    androidx.compose.ui.Modifier bg = w.l_2.g(y1.g_2.c(modifierCompanion, k0.e_2.a(8)),
                            isSelected ? ColorTokens.accent() : ColorTokens.surface(), rectangleShape);
                    // changed compares with equals, so a new but equal ServerInfo keeps the stored
                    // callback. Kind 0 instead uses changedInstance for its episode.
                    boolean changed = composer.changed(selectedServer) | composer.changed(serverInfo);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == composeEmptyMarker) {
                        // IndexedCallback kind 11 pairs the server with the selection state and
                        // becomes the chip's click handler.
                        remembered = new IndexedCallback(11, serverInfo, selectedServer);
                        composer.updateRememberedValue(remembered);
                    }
                    androidx.compose.ui.Modifier padded = c0.c_2.B(w.l_2.l(bg, false, null, (kotlin.jvm.functions.Function0) remembered, 15), 16, 10);
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = c0.p_2.d(u1.c_2.v, false);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, padded);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Same setter order as in kind 0, but the setter functions are passed directly
                    // from u2.g_2 instead of through locals.
                    g1.t_2.H(composer, boxPolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, hash, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, materialized, u2.g_2.d);
                    t8_2.b(serverInfo.getDisplayName(), null,
                            isSelected ? ColorTokens.onAccent() : ColorTokens.textPrimary(), oc.a_2.H(13), j3.v_2.z,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
                    // endNode closes the box node, and endReplaceGroup closes the group opened by
                    // startReplaceGroup. Every startReplaceGroup in this class is matched by an
                    // endReplaceGroup.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    // Skipping keeps the chip as last drawn, and the selection state is not read
                    // on this path.
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 2: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                int $dirty = intValue2;
                // Same flag folding as kind 0. Using |= on the copy of the incoming flags gives
                // the same result as OR-ing into intValue2.
                if ((intValue2 & 6) == 0) {
                    $dirty |= composer.changed(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    $dirty |= composer.changed(intValue) ? 32 : 16;
                }
                if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
                    // One W2gChatMessage per index supplies the username, user id, body and
                    // optional sticker for the card.
                    W2gChatMessage message = (W2gChatMessage) list.get(intValue);
                    composer.startReplaceGroup(-2143257262);
                    androidx.compose.ui.Modifier fillWidth = j2_2.g(modifierCompanion, 1.0f);
                    float corner = 8;
                    androidx.compose.ui.Modifier clipped = y1.g_2.c(fillWidth, k0.e_2.a(corner));
                    long white = b2.w_2.f;
                    // The color value named white is used twice: through b2.w_2.c with 0.03f for
                    // the card background, and directly as the body text color below.
                    androidx.compose.ui.Modifier outer = c0.c_2.A(w.l_2.g(clipped, b2.w_2.c(0.03f, white), rectangleShape), corner);
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, outer);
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
                    g1.t_2.H(composer, localMap, setLocalMap);
                    Integer hashKey = hash;
                    kotlin.jvm.functions.Function2 setHash = u2.g_2.g;
                    g1.t_2.y(composer, hashKey, setHash);
                    kotlin.jvm.functions.Function1 applyHash = u2.g_2.h;
                    g1.t_2.D(composer, applyHash);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, materialized, setModifier);
                    androidx.compose.ui.Alignment.Vertical centerVertically = u1.c_2.B;
                    // A row nested in the card column holds the username and, for the host, the
                    // badge. It is closed by the endNode after the badge groups.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = d2_2.a(c0.i_2.a, centerVertically, composer, 48);
                    int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized2 = u1.a_2.c(composer, modifierCompanion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, localMap2, setLocalMap);
                    v1.n_2.o(hash2, composer, setHash, composer, applyHash);
                    g1.t_2.H(composer, materialized2, setModifier);
                    String username = message.getUsername();
                    if (username == null) {
                        // A null username is shown as "User", so the label text is never null.
                        username = "User";
                    }
                    t8_2.b(username, null, ColorTokens.accent(), oc.a_2.H(12), j3.v_2.z, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 199680, 0, 131026);
                    String userId = message.getUserId();
                    W2gRoomDetail roomDetail = ((W2gUiState) ((MutableState) captured).getValue()).roomDetail;
                    // The badge appears only when the message's user id equals the room's host
                    // user id. With no room detail in the W2gUiState, the comparison is against
                    // null and fails. getUserId must not return null here, because equals is
                    // called on it.
                    if (userId.equals(roomDetail != null ? roomDetail.getHostUserId() : null)) {
                        composer.startReplaceGroup(1680215128);
                        c0.c_2.h(composer, j2_2.s(modifierCompanion, 4));
                        androidx.compose.ui.graphics.vector.ImageVector verified = a.a_2.s;
                        // The ImageVector is built once, on the first badge drawn, and kept in the
                        // static field a.a_2.s read and written here. Every later badge finds it
                        // non-null and skips the path construction below.
                        if (verified == null) {
                            h2.e_2 builder = new h2.e_2("Outlined.Verified", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                    96);
                            int defaultFillType = h2.h0_2.a;
                            long black;
                            androidx.compose.ui.graphics.SolidColor brushWrapper = b2.W0_2Kt.w0_2(black = b2.w_2.b);
                            // Two paths go into the same builder: the first from this path
                            // builder, the second from the pathData list. Both are drawn with a
                            // brush made by b2.W0_2Kt.w0_2 from the same color value.
                            bo.c_2 pathBuilder = new bo.c_2(2, false);
                            pathBuilder.w(23.0f, 11.99f);
                            pathBuilder.v(-2.44f, -2.79f);
                            pathBuilder.v(0.34f, -3.69f);
                            pathBuilder.v(-3.61f, -0.82f);
                            pathBuilder.u(15.4f, 1.5f);
                            pathBuilder.u(12.0f, 2.96f);
                            pathBuilder.u(8.6f, 1.5f);
                            pathBuilder.u(6.71f, 4.69f);
                            pathBuilder.u(3.1f, 5.5f);
                            pathBuilder.u(3.44f, 9.2f);
                            pathBuilder.u(1.0f, 11.99f);
                            pathBuilder.v(2.44f, 2.79f);
                            pathBuilder.v(-0.34f, 3.7f);
                            pathBuilder.v(3.61f, 0.82f);
                            pathBuilder.u(8.6f, 22.5f);
                            pathBuilder.v(3.4f, -1.47f);
                            pathBuilder.v(3.4f, 1.46f);
                            pathBuilder.v(1.89f, -3.19f);
                            pathBuilder.v(3.61f, -0.82f);
                            v1.n_2.z(pathBuilder, -0.34f, -3.69f, 23.0f, 11.99f);
                            pathBuilder.w(19.05f, 13.47f);
                            pathBuilder.v(-0.56f, 0.65f);
                            pathBuilder.v(0.08f, 0.85f);
                            pathBuilder.v(0.18f, 1.95f);
                            pathBuilder.v(-1.9f, 0.43f);
                            pathBuilder.v(-0.84f, 0.19f);
                            pathBuilder.v(-0.44f, 0.74f);
                            pathBuilder.v(-0.99f, 1.68f);
                            pathBuilder.v(-1.78f, -0.77f);
                            pathBuilder.u(12.0f, 18.85f);
                            pathBuilder.v(-0.79f, 0.34f);
                            pathBuilder.v(-1.78f, 0.77f);
                            pathBuilder.v(-0.99f, -1.67f);
                            pathBuilder.v(-0.44f, -0.74f);
                            pathBuilder.v(-0.84f, -0.19f);
                            pathBuilder.v(-1.9f, -0.43f);
                            pathBuilder.v(0.18f, -1.96f);
                            pathBuilder.v(0.08f, -0.85f);
                            pathBuilder.v(-0.56f, -0.65f);
                            pathBuilder.v(-1.29f, -1.47f);
                            pathBuilder.v(1.29f, -1.48f);
                            pathBuilder.v(0.56f, -0.65f);
                            pathBuilder.u(5.43f, 9.01f);
                            pathBuilder.u(5.25f, 7.07f);
                            pathBuilder.v(1.9f, -0.43f);
                            pathBuilder.v(0.84f, -0.19f);
                            pathBuilder.v(0.44f, -0.74f);
                            pathBuilder.v(0.99f, -1.68f);
                            pathBuilder.v(1.78f, 0.77f);
                            pathBuilder.u(12.0f, 5.14f);
                            pathBuilder.v(0.79f, -0.34f);
                            pathBuilder.v(1.78f, -0.77f);
                            pathBuilder.v(0.99f, 1.68f);
                            pathBuilder.v(0.44f, 0.74f);
                            pathBuilder.v(0.84f, 0.19f);
                            pathBuilder.v(1.9f, 0.43f);
                            pathBuilder.v(-0.18f, 1.95f);
                            pathBuilder.v(-0.08f, 0.85f);
                            pathBuilder.v(0.56f, 0.65f);
                            v1.n_2.z(pathBuilder, 1.29f, 1.47f, 19.05f, 13.47f);
                            h2.e_2.d(builder, pathBuilder.a, 0, brushWrapper, null, 1.0f, 0, 2, 1.0f, 14336);
                            androidx.compose.ui.graphics.SolidColor brushWrapper2 = b2.W0_2Kt.w0_2(black);
                            // The list gets capacity 32, and only seven nodes are added, so it
                            // never grows.
                            ArrayList pathData = new ArrayList<>(32);
                            pathData.add(new h2.n_2(10.09f, 13.75f));
                            pathData.add(new h2.u_2(-2.32f, -2.33f));
                            pathData.add(new h2.u_2(-1.48f, 1.49f));
                            pathData.add(new h2.u_2(3.8f, 3.81f));
                            pathData.add(new h2.u_2(7.34f, -7.36f));
                            pathData.add(new h2.u_2(-1.48f, -1.49f));
                            pathData.add(h2.j_2.c);
                            h2.e_2.d(builder, pathData, 0, brushWrapper2, null, 1.0f, 0, 2, 1.0f, 14336);
                            verified = builder.e();
                            a.a_2.s = verified;
                        }
                        long tint2 = ColorTokens.accent();
                        // The badge is tinted with ColorTokens.accent, like the username label.
                        e3_2.b(verified, null, j2_2.o(modifierCompanion, 12), tint2, composer, 432, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1680719653);
                        composer.endReplaceGroup();
                    }
                    // Closes the username row, so the body text and sticker follow it in the card
                    // column rather than inside the row.
                    composer.endNode();
                    // The body text uses the same color value that tints the card background.
                    t8_2.b(message.getBody(), null, white, oc.a_2.H(14), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 3456, 0, 131058);
                    StickerMessage sticker = message.getSticker();
                    // Both outcomes open a replace group, with keys differing by one, so a message
                    // gaining or losing a sticker swaps the group instead of shifting later
                    // content.
                    if (sticker == null) {
                        composer.startReplaceGroup(-196389457);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-196389456);
                        c0.c_2.h(composer, j2_2.i(modifierCompanion, 6));
                        // The sticker is drawn below the body, after the c0.c_2.h call, only for
                        // messages that carry one.
                        AnimeComposablesKt.StickerContent(sticker, null, false, composer, 0, 6);
                        composer.endReplaceGroup();
                    }
                    // This closes the card column, then the item group opened by startReplaceGroup.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Select callback for related seasons. It is handed to each item's click callback
                // rather than called here.
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) captured;
                int $dirty = intValue2;
                if ((intValue2 & 6) == 0) {
                    $dirty |= composer.changed(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    $dirty |= composer.changed(intValue) ? 32 : 16;
                }
                if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
                    // The list is cast to ArrayList before get, so for this kind it must be an
                    // ArrayList or a ClassCastException is thrown.
                    RelatedSeasonItem relatedSeasonItem = (RelatedSeasonItem) ((ArrayList) list).get(intValue);
                    composer.startReplaceGroup(456824431);
                    // Uses changed, which compares by equality, for both the item and the
                    // callback, so a new but equal RelatedSeasonItem keeps the stored callback.
                    boolean changed = composer.changed(relatedSeasonItem) | composer.changed(onSelect);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == composeEmptyMarker) {
                        // IndexedCallback kind 10 pairs the item with onSelect and becomes the
                        // Function0 that drawStatsCard receives.
                        remembered = new IndexedCallback(10, relatedSeasonItem, onSelect);
                        composer.updateRememberedValue(remembered);
                    }
                    // drawStatsCard draws the card itself. This branch only supplies the item, the
                    // callback, and the composer with flags 0.
                    DetailsScreenKt.drawStatsCard(relatedSeasonItem, (kotlin.jvm.functions.Function0) remembered, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // A skipped card keeps its last drawn form, and no callback is rebuilt.
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
        }
    }
}
