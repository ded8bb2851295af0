/*
 * Draws a level badge: a rounded box holding a text label such as "Level 7 · East Blue Rookie",
 * styled by a tier. RankBadge picks a RankStyle from the tier's ordinal, builds either an animated
 * sweeping gradient brush or a flat one, adds an optional glow, and emits a box node with the
 * label inside. rankTitle turns a level into a title by scanning RANK_TITLES. RankBadge follows
 * the composer's restart-group protocol: it records which arguments changed, may skip its body,
 * and registers a RankBadgeLambda so the same arguments can be replayed on a restart.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import c1.t8_2;


import java.util.Iterator;
import java.util.List;

public abstract class RankBadgeKt {

    // Ordered from the highest minimum level down to the lowest.
    public static final List RANK_TITLES = z0.n_2.k(new RankTitle[]{new RankTitle(50, "Pirate King"), new RankTitle(45, "Legend of the Era"), new RankTitle(40, "Emperor of the Sea"), new RankTitle(35, "Yonko Commander"), new RankTitle(30, "Warlord of the Sea"), new RankTitle(20, "Supernova"), new RankTitle(10, "Grand Line Voyager"), new RankTitle(5, "East Blue Rookie"), new RankTitle(3, "Cabin Boy"), new RankTitle(1, "Sea Adventurer")});

    /**
     * The defaults bits 2, 4 and 0x40 mark modifier, title and fontSize as not supplied; the
     * lowest bit of changed is tested before defaults are computed.
     */
    public static final void RankBadge(int level, androidx.compose.ui.Modifier modifier, String title, PlaybackProgress tier, boolean showTitle, boolean compact, long fontSize, Composer composer, int changed, int defaults) {
        Float endStop = 1.0F;
        Float startStop = 0.0F;
        composer.startRestartGroup(-775343770);
        // Each parameter owns a bit slot in the dirty word; level is compared with its remembered
        // value and gets 4 if it differs, otherwise 2.
        int dirty = changed | (composer.changed(level) ? 4 : 2);
        int dirtyWithModifier = dirty | 0x30;
        int titleDefault = defaults & 4;
        int dirtyWithTitle;
        String resolvedTitle;
        if (titleDefault != 0) {
            // A defaulted title is not compared; 0x1b0 is 0x30 | 0x180, so it marks the modifier
            // slot and the title slot at once, and starting from dirty instead of
            // dirtyWithModifier loses nothing.
            dirtyWithTitle = dirty | 0x1b0;
            resolvedTitle = title;
        } else {
            resolvedTitle = title;
            dirtyWithTitle = dirtyWithModifier | (composer.changed(title) ? 256 : 128);
        }
        // The tier is compared by ordinal, so only a change of constant counts as a change.
        int dirtyAll = dirtyWithTitle | (composer.changed(tier.ordinal()) ? 2048 : 1024);
        // fontSize is examined only when the caller left both of its bits (0x100000 and 0x80000,
        // together 0x180000) clear; a defaulted fontSize gets the lower bit without any
        // comparison.
        if ((changed & 0x180000) == 0) {
            int fontSizeFlag;
            if ((defaults & 0x40) == 0 && composer.changed(fontSize)) {
                fontSizeFlag = 1048576;
            } else {
                fontSizeFlag = 524288;
            }
            dirtyAll |= fontSizeFlag;
        }
        androidx.compose.ui.Modifier resultModifier;
        // The body is skipped only when the masked flags equal 599186 (0x92492) and the composer
        // allows it. The else branch then only calls skipToGroupEnd and keeps the caller's modifier.
        if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
            // Default values are resolved inside this startDefaults and endDefaults pair.
            composer.startDefaults();
            androidx.compose.ui.Modifier baseModifier = u1.o_2.b;
            // With bit 1 of changed set and getDefaultsInvalid() false, defaults are not recomputed and the passed
            // modifier is reused.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resultModifier = modifier;
            } else {
                if (titleDefault != 0) {
                    // Only a defaulted title becomes null here, which makes rankTitle derive the
                    // title from level.
                    resolvedTitle = null;
                }
                if ((defaults & 0x40) != 0) {
                    // The default font size depends on compact: oc.a_2.H receives 9 for a compact
                    // badge and 12 otherwise.
                    fontSize = oc.a_2.H(compact ? 9 : 12);
                }
                // A defaulted modifier takes the same base value that the glow is later added to;
                // otherwise the caller's modifier is used.
                resultModifier = (defaults & 2) != 0 ? baseModifier : modifier;
            }
            composer.endDefaults();
            // Ordinals 0 to 4 each map to one RankStyle and any other ordinal throws a3.e_2, so a
            // further tier needs its own branch here.
            int ordinal = tier.ordinal();
            RankStyle style;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new a3.e_2(false);
                            }
                            style = new RankStyle(b2.w_2.f, b2.d0_2.d(4278239231L), b2.d0_2.d(4278216345L), b2.w_2.invoke(b2.d0_2.d(4278239231L)), 16);
                        } else {
                            style = new RankStyle(b2.d0_2.d(4292933631L), b2.d0_2.d(4278463554L), b2.d0_2.d(4278239231L), b2.w_2.invoke(b2.d0_2.d(4278239231L)), 48);
                        }
                    } else {
                        style = new RankStyle(b2.d0_2.d(4294965473L), b2.d0_2.d(4282200584L), b2.d0_2.d(4294956367L), null, 40);
                    }
                } else {
                    style = new RankStyle(b2.d0_2.d(4293454060L), b2.d0_2.d(4280953392L), b2.d0_2.d(4287269526L), null, 56);
                }
            } else {
                style = new RankStyle(b2.d0_2.d(4293444768L), b2.d0_2.d(4282198554L), b2.d0_2.d(4287322667L), null, 56);
            }
            String label;
            if (showTitle) {
                // For example, level 7 with no title gives the rank "East Blue Rookie", so the
                // label is "Level 7 · East Blue Rookie", or "Lvl.7 · East Blue Rookie" when
                // compact.
                String rank = rankTitle(level, resolvedTitle);
                label = compact ? "Lvl." + level + " \u00b7 " + rank : "Level " + level + " \u00b7 " + rank;
            } else {
                // Without a title only the prefix and the level are passed to hg.d0_2.f.
                label = compact ? hg.d0_2.f("Lvl.", level) : hg.d0_2.f("Level ", level);
            }
            androidx.compose.foundation.shape.RoundedCornerShape shape = k0.e_2.a(compact ? (float) 6 : 8);
            // The gold sweep is checked first, so a style reporting both sweeps gets the gold one;
            // the same value later picks the fixed text color.
            boolean goldSweep = style.getUseGoldSweep();
            androidx.compose.ui.graphics.LinearGradient brush;
            if (goldSweep) {
                // Each brush branch runs in its own replace group with a distinct key, so the
                // composer keeps the animation slots of the two sweeps apart; the flat branch
                // opens an empty group to match.
                composer.startReplaceGroup(68544875);
                kotlin.Pair[] stops = new kotlin.Pair[5];
                // Animated highlight position sweeping across the badge
                float shift = ((Number) u.c_2.g(u.c_2.p("goldSweep", composer, 0), 0.0F, 1.0F, u.c_2.o(u.c_2.r(2200, 0, u.v_2.d, 2), androidx.compose.animation.core.RepeatMode.Restart, 4), "goldSweepShift", composer, 29112, 0).getValue()).floatValue() * 1.4F - 0.2F;
                stops[0] = new kotlin.Pair(startStop, b2.w_2.invoke(b2.d0_2.d(4294951175L)));
                // The animated value is multiplied by 1.4 and then reduced by 0.2, so 0 gives -0.2
                // and 1 gives 1.2; the three moving stops at shift, shift + 0.12 and shift + 0.24
                // each pass through yb.d_2.g with bounds 0 and 1, so shift 0.5 gives stops 0.5,
                // 0.62 and 0.74, while the outer stops stay at 0 and 1.
                Float firstStop = yb.d_2.g(shift, 0.0F, 1.0F);
                stops[1] = new kotlin.Pair(firstStop, b2.w_2.invoke(b2.d0_2.d(4294951175L)));
                Float secondStop = yb.d_2.g(shift + 0.12F, 0.0F, 1.0F);
                stops[2] = new kotlin.Pair(secondStop, b2.w_2.invoke(b2.d0_2.d(4294967295L)));
                Float thirdStop = yb.d_2.g(shift + 0.24F, 0.0F, 1.0F);
                stops[3] = new kotlin.Pair(thirdStop, b2.w_2.invoke(b2.d0_2.d(4294956367L)));
                stops[4] = new kotlin.Pair(endStop, b2.w_2.invoke(b2.d0_2.d(4294951175L)));
                // The last argument packs two floats into one long, with the bits of 220 in the
                // high 32 bits and the bits of 0 in the low 32; & binds tighter than |, so the
                // 0xffffffffL mask applies only to the low value and stops its sign from spreading
                // into the high half.
                brush = ec.g_2.L(stops, 0L, (long) Float.floatToRawIntBits(220.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
                composer.endReplaceGroup();
            } else if (style.getUseDarkSweep()) {
                composer.startReplaceGroup(69480331);
                kotlin.Pair[] stops = new kotlin.Pair[5];
                // Built the same way as the gold sweep, with the same arguments to u.c_2.r and
                // u.c_2.o and the same stop spacing, but with its own labels and colors.
                float shift = ((Number) u.c_2.g(u.c_2.p("darkSweep", composer, 0), 0.0F, 1.0F, u.c_2.o(u.c_2.r(2200, 0, u.v_2.d, 2), androidx.compose.animation.core.RepeatMode.Restart, 4), "darkSweepShift", composer, 29112, 0).getValue()).floatValue() * 1.4F - 0.2F;
                stops[0] = new kotlin.Pair(startStop, b2.w_2.invoke(b2.d0_2.d(4278239231L)));
                Float firstStop = yb.d_2.g(shift, 0.0F, 1.0F);
                stops[1] = new kotlin.Pair(firstStop, b2.w_2.invoke(b2.d0_2.d(4278239231L)));
                Float secondStop = yb.d_2.g(shift + 0.12F, 0.0F, 1.0F);
                stops[2] = new kotlin.Pair(secondStop, b2.w_2.invoke(b2.d0_2.d(4278197053L)));
                Float thirdStop = yb.d_2.g(shift + 0.24F, 0.0F, 1.0F);
                stops[3] = new kotlin.Pair(thirdStop, b2.w_2.invoke(b2.d0_2.d(4278229452L)));
                stops[4] = new kotlin.Pair(endStop, b2.w_2.invoke(b2.d0_2.d(4278239231L)));
                brush = ec.g_2.L(stops, 0L, (long) Float.floatToRawIntBits(220.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(70366156);
                composer.endReplaceGroup();
                long background = style.background();
                // Both list entries hold the same background color.
                List colors = z0.n_2.k(new androidx.compose.ui.graphics.Color[]{b2.w_2.invoke(background), b2.w_2.invoke(background)});
                brush = b2.H0_2Kt.h0_2(colors, null, 0L, 9187343241974906880L, 0);
            }
            // Gold badges replace the style's text color with a fixed one; every other style uses
            // style.text().
            long textColor = goldSweep ? b2.d0_2.d(4280949248L) : style.text();
            androidx.compose.ui.text.font.FontWeight fontWeight = j3.v_2.A;
            androidx.compose.ui.graphics.Color glow = style.glow();
            androidx.compose.ui.graphics.Shadow shadow;
            // When a glow color is present, it feeds both this text shadow, whose packed offset is
            // 0 in both halves and whose last argument is 10, and the y1.g_2.k modifier below; a
            // style with a null glow gets neither.
            if (glow != null) {
                long glowValue = b2.w_2.a(glow);
                shadow = b2.S0_2Kt.s0_2(b2.w_2.c(0.85F, glowValue), (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL, 10.0F);
            } else {
                shadow = null;
            }
            androidx.compose.ui.text.TextStyle textStyle = f3.O0_2Kt.o0_2(textColor, fontSize, fontWeight, null, null, 0L, shadow, 0, 0L, 16769016);
            if (glow != null) {
                long glowValue = b2.w_2.a(glow);
                // baseModifier is reassigned only here, and resultModifier was fixed earlier, so a
                // defaulted modifier does not pick up the glow twice.
                baseModifier = y1.g_2.k(baseModifier, 8, shape, b2.w_2.c(0.55F, glowValue), b2.w_2.c(0.75F, glowValue), 4);
            }
            // From the inside out: caller or default modifier, then the glowing base, then
            // y1.g_2.c with the shape, w.l_2.f with the brush, w.l_2.i with 1 and the border
            // color, and last c0.c_2.B with 5 and 2 when compact or 10 and 4 otherwise.
            androidx.compose.ui.Modifier badgeModifier = c0.c_2.B(w.l_2.i(w.l_2.f(y1.g_2.c(resultModifier.then(baseModifier), shape), brush, shape, 4), 1, b2.w_2.c(0.75F, style.border()), shape), compact ? 5 : 10, compact ? 2 : 4);
            // Box layout node holding the label
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.p_2.d(u1.c_2.r, false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = u1.a_2.c(composer, badgeModifier);
            kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
            // A new node is created only while the composer is inserting; otherwise the existing
            // node is reused through useNode, and in both cases its properties are set afterwards.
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
            // The label is emitted between the node's start and endNode, so it is placed inside
            // the box and drawn with the computed text style.
            t8_2.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, textStyle, composer, 0, 3072, 57342);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            // On a skip the caller's modifier and the incoming title and fontSize are kept, so the
            // restart lambda below replays the same arguments.
            resultModifier = modifier;
        }
        // endRestartGroup returns null when the body needs no restart; otherwise the lambda is
        // stored so the composer can call RankBadge again with these values.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new RankBadgeLambda(level, resultModifier, resolvedTitle, tier, showTitle, compact, fontSize, changed, defaults));
        }
    }

    /**
     * Returns title unchanged unless it is null or ln.q_2.R0 reports it; otherwise it takes the
     * first entry of RANK_TITLES whose minLevel is at most level, which relies on the list being
     * ordered from high to low.
     */
    public static final String rankTitle(int level, String title) {
        Object next;
        if (title != null && !ln.q_2.R0(title)) {
            return title;
        }
        if (level < 1) {
            // Levels below 1, including 0 and negative values, are treated as 1 and so map to "Sea
            // Adventurer".
            level = 1;
        }
        Iterator it = RANK_TITLES.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // For example, level 37 passes 50, 45 and 40 and stops at 35, "Yonko Commander"; level
            // 200 stops at the first entry, 50.
            if (level >= ((RankTitle) next).minLevel) {
                break;
            }
        }
        RankTitle rankTitle = (RankTitle) next;
        if (rankTitle != null) {
            return rankTitle.title;
        }
        // Reached only if no entry has a minLevel at or below the clamped level, so the method
        // still returns a title and not null.
        return "Sea Adventurer";
    }
}
