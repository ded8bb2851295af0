/*
 * Lays out a title and a subtitle as a composable function of a Composer and an Integer, with the
 * layout picked by $switch. Cases 0 and 1 each emit one layout node by hand and place two t8_2.b
 * texts inside it. In those cases startReusableNode, the createNode or useNode choice, the five
 * g1.t_2 calls and endNode must keep that order. Case 2, and any other value, hands the strings
 * and the color to coloredLabel instead.
 */
package app.games;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.settings.ProfileScreenKt;
import c1.t8_2;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final int $switch;
    /**
     * Despite its name, this color is the title's color in case 1 and the subtitle's color in case
     * 0. Case 2 passes it to coloredLabel.
     */
    public final long $subTitleColor;
    public final String $title;
    public final String $subtitle;

    /**
     * Selects case 2. The int n is not stored.
     */
    public ScaffoldLambda(String string, long l, int n, String string2) {
        this.$switch = 2;
        this.$subTitleColor = l;
        this.$title = string;
        this.$subtitle = string2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$switch) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                // The body runs only if composer.shouldExecute returns true, and otherwise
                // skipToGroupEnd() is called. When (changed & 3) is 2 the first argument is false.
                // For example, changed 2 passes (false, 0) and changed 3 passes (true, 1).
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Case 0 passes 10 here where case 1 passes 14. The result is used only to
                    // build the materialized value passed below.
                    androidx.compose.ui.Modifier modifier = c0.c_2.A(u1.o_2.b, 10);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.y_2.a(c0.i_2.e, u1.c_2.D, composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, modifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 factory = u2.g_2.b;
                    composer.startReusableNode();
                    // getInserting() decides between createNode(factory) and useNode(). Exactly one
                    // of them runs before the setter calls below.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // These five calls hand the measure policy, the local map, the key hash and
                    // the materialized modifier to g1.t_2, each paired with a u2.g_2 value. All of
                    // them must run after the node is created or reused and before endNode.
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, hashCode, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, materialized, u2.g_2.d);
                    // The title color comes from constants alone (b2.w_2.c with 0.55F), so the
                    // title in case 0 ignores $subTitleColor. The title size comes from
                    // oc.a_2.H(11).
                    long titleColor = b2.w_2.c(0.55F, b2.w_2.f);
                    long titleSize = oc.a_2.H(11);
                    t8_2.b(this.$title, null, titleColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0,
                            131058);
                    long subtitleSize = oc.a_2.H(17);
                    androidx.compose.ui.text.font.FontWeight fontWeight = j3.v_2.A;
                    // The subtitle uses the stored color, oc.a_2.H(17) and the weight j3.v_2.A. It
                    // passes 1 in the thirteenth argument, where the title passes 0.
                    t8_2.b(this.$subtitle, null, this.$subTitleColor, subtitleSize, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072,
                            122834);
                    // Called only on the branch that called startReusableNode() above.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            case 1: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.ui.Modifier modifier = c0.c_2.A(u1.o_2.b, 14);
                    androidx.compose.ui.Alignment.Horizontal alignment = u1.c_2.E;
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.y_2.a(c0.i_2.c, alignment, composer, 48);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, modifier);
                    u2.h.o.getClass();
                    kotlin.jvm.functions.Function0 factory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, localMap, u2.g_2.e);
                    g1.t_2.y(composer, hashCode, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, materialized, u2.g_2.d);
                    // Here the title takes $subTitleColor, size oc.a_2.H(22) and weight j3.v_2.C.
                    // This reverses case 0, where the stored color goes to the subtitle.
                    long titleSize = oc.a_2.H(22);
                    androidx.compose.ui.text.font.FontWeight fontWeight = j3.v_2.C;
                    // Both texts in this case use q3.KKt.box(3).
                    androidx.compose.ui.text.style.TextAlign titleAlign = q3.KKt.box(3);
                    t8_2.b(this.$title, null, this.$subTitleColor, titleSize, fontWeight, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, composer, 199680, 0, 130514);
                    // The subtitle color is fixed from b2.w_2.c with 0.78F, and its size is
                    // oc.a_2.H(13).
                    long subtitleColor = b2.w_2.c(0.78F, b2.w_2.f);
                    long subtitleSize = oc.a_2.H(13);
                    androidx.compose.ui.text.style.TextAlign subtitleAlign = q3.KKt.box(3);
                    t8_2.b(this.$subtitle, null, subtitleColor, subtitleSize, null, null, 0L, null, subtitleAlign, 0L, 0, false, 0, 0, null, composer, 3456, 0, 130546);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // The argument order differs from the field order: the fixed L(55) comes first,
                // then the color, then the composer, and the two strings last. The incoming
                // Integer is unused.
                ProfileScreenKt.coloredLabel(g1.t_2.L(55), this.$subTitleColor, composer, this.$title, this.$subtitle);
                return yj.b0_2.a;
            }
        }
    }

    /**
     * Selects case 1, taking the title, then the color, then the subtitle.
     */
    public ScaffoldLambda(String string, long l, String string2) {
        this.$switch = 1;
        this.$title = string;
        this.$subTitleColor = l;
        this.$subtitle = string2;
    }

    /**
     * Selects case 0, with both strings before the color. The overloads differ only in parameter
     * order, so the argument types of a call decide the layout.
     */
    public ScaffoldLambda(String string, String string2, long l) {
        this.$switch = 0;
        this.$title = string;
        this.$subtitle = string2;
        this.$subTitleColor = l;
    }
}
