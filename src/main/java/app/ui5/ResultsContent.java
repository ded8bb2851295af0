/*
 * Renders one of four composable bodies for a PendingExtensionMatch, chosen by variant. Variants 0
 * and 2 draw a single button through c1.s5_2.j, whose click handler is a ClearCacheAction
 * remembered in the composition. Variant 1 and the default branch draw a vertically scrollable
 * column: a header naming the source and the anime title, then one clickable card per candidate.
 * Each card's handler is a remembered DispatchAction and its content is a ResultCardLambda. Each
 * pair of variants differs only in the action and card variant it passes and in its button content
 * or group key.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.comments.EpisodeListBar;
import app.extensions.ExtensionMedia;
import app.extensions.PendingExtensionMatch;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ResultsContent implements Function2 {
    // Selects which composable body this instance renders.
    public final int variant;
    /**
     * The single match read by every branch; its candidates, sourceName and animeTitle feed the
     * list variants.
     */
    public final PendingExtensionMatch match;

    public ResultsContent(PendingExtensionMatch match, int variant) {
        this.variant = variant;
        this.match = match;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changedArg must be an Integer; a null would fail on unboxing.
                int changed = (Integer) changedArg;
                // The first argument is false only when the low two bits of changed are exactly
                // 2. For example, 6 gives 2, so false, while 3 gives 3, so true. When shouldExecute
                // returns false the body is skipped and skipToGroupEnd() runs instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PendingExtensionMatch match = this.match;
                    // changedInstance must run before rememberedValue, and in the same order on
                    // every composition, so the slot read lines up with the slot written last
                    // time.
                    boolean matchChanged = composer.changedInstance(match);
                    Object onClick = composer.rememberedValue();
                    // The ClearCacheAction is rebuilt only when the match instance differs from
                    // the last composition or the slot holds g1.n_2.a. Otherwise the stored
                    // handler is reused, which keeps its identity stable across recompositions.
                    if (matchChanged || onClick == g1.n_2.a) {
                        onClick = new ClearCacheAction(match, 1);
                        composer.updateRememberedValue(onClick);
                    }
                    c1.s5_2.j((kotlin.jvm.functions.Function0) onClick, null, false, null, null, null, DownloadDialogKt.buttonContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.foundation.ScrollState scrollState = w.l_2.s(composer);
                    androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
                    // The scroll modifier wraps the base modifier u1.o_2.b with this ScrollState;
                    // the same base is reused below for each card.
                    androidx.compose.ui.Modifier scrollModifier = w.l_2.t(modifierCompanion, scrollState, true);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.y_2.a(c0.i_2.h(8), u1.c_2.D, composer, 6);
                    // The long composite key hash is folded to an int by Long.hashCode before it
                    // is stored on the node.
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = u1.a_2.c(composer, scrollModifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // Emit the column's layout node.
                    composer.startReusableNode();
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused through useNode.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // These node updates run after the node is created or reused and before any
                    // child is emitted, inside the startReusableNode/endNode bracket.
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, compositeKeyHash, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, materializedModifier, u2.g_2.d);
                    PendingExtensionMatch match = this.match;
                    // The header is built by concatenation: with sourceName "A" and animeTitle "B"
                    // it reads "A returned multiple matches for B.". Its colour is derived from
                    // the ColorScheme consumed from c1.p1_2.a.
                    c1.t8_2.b(match.sourceName + " returned multiple matches for " + match.animeTitle + ".", null, c1.N1_2Kt.getS((androidx.compose.material3.ColorScheme) composer.consume(c1.p1_2.a)), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    // The candidate rows sit in a replace group with a fixed key. That group must
                    // be closed by endReplaceGroup before endNode closes the column.
                    composer.startReplaceGroup(1710763642);
                    // Each candidate must hold an ExtensionMedia first and a Number second, or the
                    // casts below throw ClassCastException. An empty candidates list renders only
                    // the header.
                    for (kotlin.Pair candidate : (List<? extends kotlin.Pair>) match.candidates) {
                        ExtensionMedia media = (ExtensionMedia) candidate.getFirst();
                        // Any Number score is widened to double, so an Integer 1 becomes 1.0 and a
                        // Float keeps its value as a double.
                        double score = ((Number) candidate.getSecond()).doubleValue();
                        androidx.compose.ui.Modifier fillWidthModifier = c0.j2_2.g(modifierCompanion, 1.0F);
                        // Non-short-circuit | means both changedInstance(match) and changed(media) are always
                        // evaluated. The handler is rebuilt when either reports a change or the
                        // slot holds g1.n_2.a.
                        boolean argsChanged = composer.changedInstance(match) | composer.changed(media);
                        // Each row reads its own slot in turn. If candidates are reordered,
                        // changed(media) reports the new media and the handler is rebuilt for it.
                        Object onClick = composer.rememberedValue();
                        if (argsChanged || onClick == g1.n_2.a) {
                            // The handler captures both the match and this row's media, so each
                            // card's click is tied to its own candidate.
                            onClick = new DispatchAction(match, media, 0);
                            composer.updateRememberedValue(onClick);
                        }
                        // The card's content is a ResultCardLambda holding this row's media and
                        // score. It is wrapped under the fixed key 870701281, separate from the
                        // key used in the default branch.
                        c1.s5_2.c(w.l_2.l(fillWidthModifier, false, null, (kotlin.jvm.functions.Function0) onClick, 15), null, null, null, o1.j_2.c(870701281, new ResultCardLambda(media, score, 0), composer), composer, 196608, 30);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    // When skipping, none of the column's node or group calls run, and the
                    // previous output is kept as it is.
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PendingExtensionMatch match = this.match;
                    boolean matchChanged = composer.changedInstance(match);
                    Object onClick = composer.rememberedValue();
                    if (matchChanged || onClick == g1.n_2.a) {
                        // Same as variant 0, except the ClearCacheAction gets variant 3 instead of
                        // 1.
                        onClick = new ClearCacheAction(match, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    // The button content comes from EpisodeListBar.buttonContent rather than
                    // DownloadDialogKt.buttonContent.
                    c1.s5_2.j((kotlin.jvm.functions.Function0) onClick, null, false, null, null, null, EpisodeListBar.buttonContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Repeats variant 1, but passes variant 1 instead of 0 to DispatchAction and
                // ResultCardLambda.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.foundation.ScrollState scrollState = w.l_2.s(composer);
                    androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
                    androidx.compose.ui.Modifier scrollModifier = w.l_2.t(modifierCompanion, scrollState, true);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.y_2.a(c0.i_2.h(8), u1.c_2.D, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = u1.a_2.c(composer, scrollModifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // Emit the column's layout node.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, compositeKeyHash, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, materializedModifier, u2.g_2.d);
                    PendingExtensionMatch match = this.match;
                    c1.t8_2.b(match.sourceName + " returned multiple matches for " + match.animeTitle + ".", null, c1.N1_2Kt.getS((androidx.compose.material3.ColorScheme) composer.consume(c1.p1_2.a)), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    // This fixed group key differs from the one in variant 1, so the two lists'
                    // slot groups are keyed apart.
                    composer.startReplaceGroup(-73933941);
                    for (kotlin.Pair candidate : (List<? extends kotlin.Pair>) match.candidates) {
                        ExtensionMedia media = (ExtensionMedia) candidate.getFirst();
                        double score = ((Number) candidate.getSecond()).doubleValue();
                        androidx.compose.ui.Modifier fillWidthModifier = c0.j2_2.g(modifierCompanion, 1.0F);
                        boolean argsChanged = composer.changedInstance(match) | composer.changed(media);
                        Object onClick = composer.rememberedValue();
                        if (argsChanged || onClick == g1.n_2.a) {
                            onClick = new DispatchAction(match, media, 1);
                            composer.updateRememberedValue(onClick);
                        }
                        c1.s5_2.c(w.l_2.l(fillWidthModifier, false, null, (kotlin.jvm.functions.Function0) onClick, 15), null, null, null, o1.j_2.c(-1236566076, new ResultCardLambda(media, score, 1), composer), composer, 196608, 30);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
        }
    }
}
