/*
 * A Compose content lambda that renders one of three bodies from a label, an action and an enabled
 * flag. Each constructor fixes kind, and invoke dispatches on it. Kinds 0 and 2 hand the three
 * values to EpisodeNavigator.navigate or ActionConstants.show. Kind 1 builds a row inline: a
 * layout node holding a weighted label or spacer followed by the action button, with the K
 * modifier only when enabled. Every call returns Unit.
 */
package app.games;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.cast.AppContext;
import app.chat3.ActionConstants;

import c0.d2_2;
import androidx.compose.ui.layout.MeasurePolicy;
import c0.j2_2;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.ui.layout.t2_2;

import c1.t8_2;


import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    // Selects which of the three composable bodies this lambda runs.
    public final int kind;
    /**
     * Kind 1 uses this only to decide whether the K modifier is applied; kinds 0 and 2 pass it
     * unchanged to their delegate.
     */
    public final boolean enabled;
    public final String label;
    public final kotlin.jvm.functions.Function0 action;

    public ContentLambda2(String label, kotlin.jvm.functions.Function0 action, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.label = label;
        this.action = action;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        int kind = this.kind;
        String label = this.label;
        kotlin.Unit unit = yj.b0_2.a;
        kotlin.jvm.functions.Function0 action = this.action;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                Composer composer = (Composer) left;
                ((Integer) right).getClass();
                // Kind 0 only checks that the flags are an Integer and then drops them, so the
                // navigator receives no change flags from this lambda.
                EpisodeNavigator.navigate(g1.t_2.L(7), composer, label, action, enabled);
                return unit;
            case 1:
                Composer composer2 = (Composer) left;
                int flags = (Integer) right;
                // The low two bits of flags decide, through shouldExecute, whether this body runs at
                // all. When it returns false, skipToGroupEnd runs instead and nothing below is
                // emitted.
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    androidx.compose.ui.Modifier base = u1.o_2.b;
                    // sizeMod is built from the plain base before the enabled branch, so only the
                    // later d call picks up the K modifier.
                    androidx.compose.ui.Modifier sizeMod = j2_2.g(base, 1.0f);
                    // Only an enabled row gets the modifier from K, so a disabled row keeps the
                    // plain base. Each branch opens a group under its own key, and endReplaceGroup
                    // closes it.
                    if (enabled) {
                        composer2.startReplaceGroup(1324790782);
                        WeakHashMap clickCache = t2_2.w;
                        base = c0.c_2.K(base, c0.b_2.e(composer2).l);
                    } else {
                        composer2.startReplaceGroup(1324792377);
                    }
                    composer2.endReplaceGroup();

                    // Chaining sizeMod with base places the K modifier, when present, after the
                    // sizing step and before the B padding.
                    androidx.compose.ui.Modifier paddingMod = c0.c_2.B(sizeMod.d(base), 8, 12f);
                    androidx.compose.ui.Alignment.Vertical centerAlign = u1.c_2.B;
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = d2_2.a(c0.i_2.a, centerAlign, composer2, 48);
                    int hash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialModifier = u1.a_2.c(composer2, paddingMod);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 factory = u2.g_2.b;
                    // The node opened here stays open until endNode after the action button, so
                    // the label or spacer and the button become its children.
                    composer2.startReusableNode();
                    // On first composition a new node is built with factory; on recomposition the
                    // existing node is reused, and the property writes below apply in either case.
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }

                    // Measure policy, composition locals, key hash and modifier are all written
                    // onto the node just opened, before any child is emitted.
                    g1.t_2.H(composer2, boxMeasurePolicy, u2.g_2.f_2);
                    g1.t_2.H(composer2, localMap, u2.g_2.e);
                    g1.t_2.y(composer2, hash, u2.g_2.g);
                    g1.t_2.D(composer2, u2.g_2.h);
                    g1.t_2.H(composer2, materialModifier, u2.g_2.d);

                    String labelText = this.label;
                    // An empty label still reserves a slot of the same weight through a spacer, so
                    // the button comes after a slot of equal weight either way.
                    if (labelText.length() > 0) {
                        composer2.startReplaceGroup(1710779570);
                        long color = b2.w_2.f;
                        long spSize = oc.a_2.H(16);
                        androidx.compose.ui.text.font.FontWeight fontFam = j3.v_2.y;
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill lets the text take the width the button leaves, and
                        // the C call adds 12f padding around it.
                        androidx.compose.foundation.layout.LayoutWeightElement textMod = new androidx.compose.foundation.layout.LayoutWeightElement(1.0f, true);
                        androidx.compose.ui.Modifier textPadding = c0.c_2.C(textMod, 12f, 0.0f, 2);
                        t8_2.b(labelText, textPadding, color, spSize, fontFam, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer2, 200064, 3120, 120784);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1711317234);
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero");
                        }
                        androidx.compose.foundation.layout.LayoutWeightElement spacerMod = new androidx.compose.foundation.layout.LayoutWeightElement(1.0f, true);
                        c0.c_2.h(composer2, spacerMod);
                        composer2.endReplaceGroup();
                    }
                    AppContext.actionButton(action, null, composer2, 0, 2);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) left;
                ((Integer) right).getClass();
                // Kind 2 mirrors kind 0 but hands label, action and enabled to
                // ActionConstants.show.
                ActionConstants.show(g1.t_2.L(385), composer3, label, action, enabled);
                return unit;
        }
    }

    /**
     * Builds kind 0; the trailing int is not stored.
     */
    public ContentLambda2(String title, boolean enabled, kotlin.jvm.functions.Function0 action, int unused) {
        this.kind = 0;
        this.label = title;
        this.enabled = enabled;
        this.action = action;
    }

    /**
     * Builds kind 2, storing canSkip in enabled and buttonLabel in label; the trailing int is not
     * stored.
     */
    public ContentLambda2(boolean canSkip, String buttonLabel, kotlin.jvm.functions.Function0 onClick, int unused) {
        this.kind = 2;
        this.enabled = canSkip;
        this.label = buttonLabel;
        this.action = onClick;
    }
}
