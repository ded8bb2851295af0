/*
 * Many small Compose UI pieces live in one Function2 class, and invoke picks one by the int
 * variant. Each branch wires the stored onAction callback into what it emits. Some branches
 * forward straight to a named screen composable. The others first check shouldExecute, then emit
 * buttons, top bars, or hand-built row and column layouts, and call skipToGroupEnd when nothing
 * has to be redrawn. Variants 10, 16 and 18 create a second instance (variant 11, 15 or 17) with
 * the same callback to use as a navigation icon. Every branch returns Unit.
 */
package app.extensions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import app.actions.ActionComponents;
import app.announcements.AnnouncementComponents;
import app.anime.AnimeListScreens;
import app.chat2.ChatComponents;
import app.chat2.MessageIcons;
import app.chat3.ActionConstants;
import app.games.ComposableLambdas;
import app.home.HomeScreenKt;
import app.navigation2.DeepLinks;
import app.resources.Drawables;
import app.schedule.AppScreens;
import app.settings.ProfileScreenKt;
import app.settings.StoreComponents;
import app.theme.ColorTokens;
import app.ui3.AnimeComposablesKt;
import app.ui5.DownloadDialogKt;

import c1.s5_2;
import c1.t8_2;
import androidx.compose.material3.*;
import c1.z8_2;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas sharing one class; {@link #variant} selects the content to render.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Fixed at construction. Values 0 to 25 each have their own branch; any other value, negatives
     * included, falls to the default branch, which draws the ActionComponents button.
     */
    public final int variant;
    /**
     * The same callback reaches whatever the branch draws: buttons get it as their first argument
     * and screen composables as their first parameter. All clicks from one instance therefore go
     * to this one function.
     */
    public final kotlin.jvm.functions.Function0 onAction;
    
    /**
     * One of two constructors. This one takes variant first, while the other, at the end of the
     * class, takes the callback first plus an int it does not store. Both set the same two fields.
     */
    public ScreenContentLambda(int variant, kotlin.jvm.functions.Function0 onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }
    
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int variant = this.variant;
        // Base modifier for the layout branches: branches 4 and 24 pass it unchanged, and branch 9
        // builds a bordered, shaped modifier on top of it.
        androidx.compose.ui.Modifier modifier = u1.o_2.b;
        kotlin.jvm.functions.Function0 onAction = this.onAction;
        // Shared return value, so that every branch returns Unit.
        kotlin.Unit unit = yj.b0_2.a;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // The first argument is true unless the two low flag bits equal 2. For example,
                // changed = 6 gives 6 & 3 = 2, so it is false, while changed = 1 gives true. When
                // shouldExecute returns false, skipToGroupEnd runs and nothing is emitted.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same call shape as branches 2, 3, 7, 14 and 23, which differ only in the
                    // content lambda passed in the seventh argument.
                    s5_2.j(this.onAction, null, false, null, null, null, ExtensionHelpers.bypassTitleContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Unlike the guarded branches, this one ignores the incoming flags and always calls
            // BypassScreen with the value from g1.t_2.L(1). Branches 8, 12, 13, 19, 20 and 21
            // follow the same pattern, and branch 25 passes 7 instead of 1.
            case 1: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                ExtensionHelpers.BypassScreen(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambda content = AnimeComposablesKt.iconButtonContent;
                    s5_2.j(this.onAction, null, false, null, null, null, content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    s5_2.j(this.onAction, null, false, null, null, null, AnnouncementComponents.iconButtonContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Builds a row by hand. The measure policy, key hash, composition locals and
                    // modifier are all read before startReusableNode, so that the setter calls
                    // that follow can push them into the node just opened.
                    androidx.compose.ui.Alignment.Vertical alignment = u1.c_2.B;
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.d2_2.a(c0.i_2.a, alignment, composer, 48);
                    // The composite key is a long folded to an int by Long.hashCode, which XORs
                    // its high and low 32 bits. For example, 0x100000002 gives 1 ^ 2 = 3.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = u1.a_2.c(composer, modifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    // start a layout node, creating it when inserting
                    composer.startReusableNode();
                    // useNode keeps the node already in the tree on recomposition, so the setters
                    // below update it instead of building a new one.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Applies the policy, locals, key hash and modifier to the node from the
                    // u2.g_2 setter functions. Branches 9 and 24 use the same order.
                    g1.t_2.H(composer, rowPolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, keyHash, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, rowModifier, u2.g_2.d);
                    // Read during composition, so the title follows the current color tokens
                    // whenever this group recomposes.
                    long titleColor = ColorTokens.textPrimary();
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // A weight of 1.0 with fill set makes the title take all the width the
                    // trailing header button leaves in the row.
                    t8_2.b("New announcement", new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true), titleColor, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131064);
                    // The header button follows the title in the same row and calls onAction.
                    // Branches 5, 6, 11, 15, 17, 22 and the default use this same button call with
                    // a different content lambda.
                    s5_2.f(this.onAction, null, false, null, AnnouncementComponents.headerButtonContent, composer, 196608, 30);
                    // Closes the row opened by startReusableNode above. Each startReusableNode needs exactly
                    // one endNode.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same button call as branch 4's header button, but on its own with no
                    // surrounding row.
                    s5_2.f(this.onAction, null, false, null, AnnouncementComponents.buttonContent, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Content comes from MessageIcons; branch 7 uses the icon-style call with a
                    // different MessageIcons lambda.
                    ComposableLambda content = MessageIcons.buttonContent;
                    s5_2.f(this.onAction, null, false, null, content, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Icon-style call, the same shape as branch 0, with the MessageIcons icon
                    // content.
                    ComposableLambda content = MessageIcons.iconButtonContent;
                    s5_2.j(this.onAction, null, false, null, null, null, content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Forwards to ChatScreen without checking the incoming flags, like branch 1.
                ChatComponents.ChatScreen(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 9: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The same long literal colors the button below, so the border and the button
                    // start from one color; changing one without the other makes them differ.
                    long borderColor = b2.w_2.c(0.35F, b2.d0_2.d(4294955366L));
                    // Corner radius 8 is used both for the border shape and for the button shape
                    // further down.
                    float cornerRadius = 8;
                    androidx.compose.ui.Modifier cardModifier = c0.c_2.A(w.l_2.i(modifier, 1, borderColor, k0.e_2.a(cornerRadius)), 14);
                    androidx.compose.ui.Alignment.Vertical alignment = u1.c_2.B;
                    // Row spacing is 12 between the text column and the button, with the same
                    // vertical alignment as branch 4.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.d2_2.a(c0.i_2.h(12), alignment, composer, 54);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = u1.a_2.c(composer, cardModifier);
                    u2.h.o.getClass();
                    // The node factory is reused for the inner column below, so both nodes come
                    // from the same factory.
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                    g1.t_2.H(composer, localMap, setLocalMap);
                    // Boxed once here because the setter takes an Object; the inner column passes
                    // its own hash through v1.n_2.o instead.
                    Integer boxedKeyHash = keyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                    g1.t_2.y(composer, boxedKeyHash, setKeyHash);
                    kotlin.jvm.functions.Function1 applyKeyHash = u2.g_2.h;
                    g1.t_2.D(composer, applyKeyHash);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, rowModifier, setModifier);
                    // The weight 1.0 passes the greater-than-zero check, so the column gets all
                    // the row width the button does not use.
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    androidx.compose.foundation.layout.LayoutWeightElement weight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true);
                    // The inner column has spacing 3 and holds the two text lines. It nests inside
                    // the row, whose setters have already been applied by the time this node
                    // starts.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.h(3), u1.c_2.D, composer, 6);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier columnModifier = u1.a_2.c(composer, weight);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, columnLocalMap, setLocalMap);
                    // Applies the column's key hash and its follow-up setter in one call, where
                    // the outer row used two separate calls.
                    v1.n_2.o(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    g1.t_2.H(composer, columnModifier, setModifier);
                    long textColor = b2.w_2.f;
                    androidx.compose.ui.text.font.FontWeight fontWeight = j3.v_2.A;
                    // The heading uses textColor at size 16; the subtitle below uses the same
                    // color passed with 0.62 through b2.w_2.c, at size 12.
                    t8_2.b("Need more Berries?", null, textColor, oc.a_2.H(16), fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 200070, 0, 131026);
                    t8_2.b("Open the official checkout tied to your Streamora account.", null, b2.w_2.c(0.62F, textColor),
                            oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
                    // Closing the inner column here makes the button that follows the row's second
                    // child, not a third line inside the column.
                    composer.endNode();
                    androidx.compose.foundation.shape.RoundedCornerShape buttonShape = k0.e_2.a(cornerRadius);
                    androidx.compose.foundation.layout.PaddingValues contentPadding = c1.g0_2.a;
                    // Button colors start from the same literal as the border; the three zero
                    // longs are left to the library's defaults.
                    c1.f0_2 buttonColors = c1.g0_2.a(b2.d0_2.d(4294955366L), 0L, 0L, 0L, composer, 14);
                    // The button uses the radius-8 shape from above and calls onAction when
                    // pressed.
                    s5_2.b(this.onAction, null, false, buttonShape, buttonColors, null, null, null, ComposableLambdas.checkoutButtonContent, composer, 805306368, 486);
                    // Closes the outer row; the two startReusableNode calls in this branch are
                    // matched by the two endNode calls.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambda title = HomeScreenKt.topBarTitle;
                    // Passes a new variant-11 instance with this same callback through o1.j_2.c
                    // under a fixed key. The top bar's navigation icon therefore calls onAction.
                    ComposableLambda navigationIcon = o1.j_2.c(-1221456980, new ScreenContentLambda(11, onAction), composer);
                    float defaultHeight = z8_2.a;
                    // Only the title, navigation icon and colors are supplied; the other slots
                    // stay null or 0.0. Branches 16 and 18 repeat this shape with their own title
                    // and a variant 15 or 17 icon.
                    c1.a0_2.b(title, null, navigationIcon, null, 0.0F, null, z8_2.a(ColorTokens.topBarBackground(), 0L, 0L, composer, 30), composer, 390, 186);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // This is the navigation icon that branch 10 builds, so this button's click is
                    // the top bar's back action.
                    ComposableLambda content = HomeScreenKt.navigationButtonContent;
                    s5_2.f(this.onAction, null, false, null, content, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Forwards to HomeScreen with the value from g1.t_2.L(1), ignoring the incoming
                // flags.
                HomeScreenKt.HomeScreen(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 13: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Same forwarding pattern, calling HomeContent.
                HomeScreenKt.HomeContent(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 14: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambda content = DownloadDialogKt.iconButtonContent;
                    // Icon-style call shared with branches 0, 2, 3, 7 and 23, here with the
                    // download dialog's content.
                    s5_2.j(this.onAction, null, false, null, null, null, content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Serves as the navigation icon that branch 16 builds.
                    s5_2.f(this.onAction, null, false, null, ActionConstants.navigationButtonContent, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Wraps a variant-15 instance with a different fixed key than branch 10, so
                    // that each top bar keeps its own lambda.
                    ComposableLambda navigationIcon = o1.j_2.c(-896498384, new ScreenContentLambda(15, onAction), composer);
                    float defaultHeight = z8_2.a;
                    androidx.compose.material3.TopAppBarColors barColors = z8_2.a(ColorTokens.topBarBackground(), 0L, 0L, composer, 30);
                    // Same top bar call as branch 10, with the ActionConstants title.
                    c1.a0_2.b(ActionConstants.topBarTitle, null, navigationIcon, null, 0.0F, null, barColors, composer, 390, 186);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Serves as the navigation icon that branch 18 builds.
                    s5_2.f(this.onAction, null, false, null, AnimeListScreens.navigationButtonContent, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Wraps a variant-17 instance with its own fixed key for the anime-list top
                    // bar.
                    ComposableLambda navigationIcon = o1.j_2.c(-1533769092, new ScreenContentLambda(17, onAction), composer);
                    float defaultHeight = z8_2.a;
                    androidx.compose.material3.TopAppBarColors barColors = z8_2.a(ColorTokens.topBarBackground(), 0L, 0L, composer, 30);
                    // Same top bar shape as branches 10 and 16, with the AnimeListScreens title.
                    c1.a0_2.b(AnimeListScreens.topBarTitle, null, navigationIcon, null, 0.0F, null, barColors, composer, 390, 186);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Forwards to ScheduleScreen; branch 20 calls ScheduleContent the same way.
                AppScreens.ScheduleScreen(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 20: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                AppScreens.ScheduleContent(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 21: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Forwards to ProfileScreen with the value from g1.t_2.L(1).
                ProfileScreenKt.ProfileScreen(onAction, composer, g1.t_2.L(1));
                return unit;
            }
            case 22: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambda content = StoreComponents.buttonContent;
                    // Text-style button with StoreComponents content; branch 23 uses the
                    // icon-style call with a different StoreComponents lambda.
                    s5_2.f(this.onAction, null, false, null, content, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambda content = StoreComponents.iconButtonContent;
                    // Icon-style call with the store icon content.
                    s5_2.j(this.onAction, null, false, null, null, null, content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Builds three nested nodes: an outer column with spacing 14, a row with
                    // spacing 12 inside it, and a text column with weight 1.0 inside the row. Each
                    // startReusableNode is matched by one endNode, closed innermost first.
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = c0.i_2.h(14);
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = u1.c_2.D;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(spacing, horizontalAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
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
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                    g1.t_2.H(composer, localMap, setLocalMap);
                    // Boxed for the setter; the two inner nodes pass their hashes through v1.n_2.o
                    // instead.
                    Integer boxedKeyHash = keyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                    g1.t_2.y(composer, boxedKeyHash, setKeyHash);
                    kotlin.jvm.functions.Function1 applyKeyHash = u2.g_2.h;
                    g1.t_2.D(composer, applyKeyHash);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, columnModifier, setModifier);
                    androidx.compose.ui.Alignment.Vertical verticalAlignment = u1.c_2.B;
                    // Vertical alignment in the row is the same as in branches 4 and 9, so the
                    // logo and the text column line up the same way.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.d2_2.a(c0.i_2.h(12), verticalAlignment, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    // The row starts again from the base modifier, not the outer column's
                    // modifier, so it carries no decoration of its own.
                    androidx.compose.ui.Modifier rowModifier = u1.a_2.c(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, rowLocalMap, setLocalMap);
                    v1.n_2.o(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    g1.t_2.H(composer, rowModifier, setModifier);
                    // The logo image is emitted first in the row, so it sits before the text
                    // column.
                    w.l_2.c(jp.j_2.b(Drawables.discordLogo(), composer), null, c0.j2_2.o(modifier, 42), null, null, 0.0F, composer, 440, 120);
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    androidx.compose.foundation.layout.LayoutWeightElement weight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true);
                    // The text column uses the c0.i_2.c arrangement with flag 0, unlike the spaced
                    // columns elsewhere in this class.
                    androidx.compose.ui.layout.MeasurePolicy textColumnPolicy = c0.y_2.a(c0.i_2.c, horizontalAlignment, composer, 0);
                    int textKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap textLocalMap = composer.getCurrentCompositionLocalMap();
                    // Weight 1.0 makes the text column take the row width the logo does not use.
                    androidx.compose.ui.Modifier textModifier = u1.a_2.c(composer, weight);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, textColumnPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, textLocalMap, setLocalMap);
                    v1.n_2.o(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    g1.t_2.H(composer, textModifier, setModifier);
                    // The heading uses textPrimary at size 16; the subtitle below uses
                    // textSecondary at size 12.
                    t8_2.b("Connected", null, ColorTokens.textPrimary(), oc.a_2.H(16), j3.v_2.z, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 199686, 0, 131026);
                    // The subtitle passes 17 through oc.a_2.H in the slot where the heading passes
                    // 0L, and passes 6 and 130034 as its trailing flags where the heading passes 0
                    // and 131026.
                    t8_2.b("Discord account linked", null, ColorTokens.textSecondary(), oc.a_2.H(12), null, null, 0L, null, null,
                            oc.a_2.H(17), 0, false, 0, 0, null, composer, 3078, 6, 130034);
                    // Closes the text column, then the row; the order matters because
                    // startReusableNode calls nest innermost first.
                    composer.endNode();
                    composer.endNode();
                    androidx.compose.foundation.layout.PaddingValues contentPadding = c1.g0_2.a;
                    // Button colors come from a second long literal together with b2.w_2.f, the
                    // color branch 9 uses for its text.
                    c1.f0_2 buttonColors = c1.g0_2.a(b2.d0_2.d(4293739077L), b2.w_2.f, 0L, 0L, composer, 12);
                    ComposableLambda buttonContent = StoreComponents.discordButtonContent;
                    // Emitted after both inner endNode calls, so the button becomes the outer
                    // column's second child, below the row.
                    s5_2.b(this.onAction, null, false, null, buttonColors, null, null, null, buttonContent, composer, 805306368, 494);
                    // Closes the outer column, the third endNode for the three startReusableNode
                    // calls in this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Forwards to DeepLinkPrompt with g1.t_2.L(7), where the other forwarding branches
                // here pass 1.
                DeepLinks.DeepLinkPrompt(onAction, composer, g1.t_2.L(7));
                return unit;
            }
            // Reached for variant 26 and above, or for any negative variant, and draws the
            // ActionComponents text-style button.
            default: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambda content = ActionComponents.buttonContent;
                    s5_2.f(this.onAction, null, false, null, content, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
    
    /**
     * Alternate constructor with the callback first. The middle int is not stored, so two
     * instances with equal variant and callback behave the same whichever constructor built them.
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function0 onAction, int ignored, int variant) {
        this.variant = variant;
        this.onAction = onAction;
    }
}
