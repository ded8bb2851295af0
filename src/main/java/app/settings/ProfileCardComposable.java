/*
 * Composes a card in three nested nodes: an outer column holds a row and then a c1.s5_2.h call
 * that receives onClick. The row holds an element filled with color, a weighted column, and an
 * optional trailing element while loading is true. The weighted column shows the title, an
 * optional "Last updated" line and an optional subtitle. Each invoke reads the four MutableState
 * fields afresh. Every startReusableNode must pair with an endNode, and every startReplaceGroup
 * with an endReplaceGroup, in the nesting shown; otherwise the composer's groups go out of step.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import app.theme.ColorTokens;
import kotlin.jvm.functions.Function2;

public final class ProfileCardComposable implements Function2 {
    /**
     * onClick is used only once, by the final c1.s5_2.h call after the row closes; nothing inside
     * the row uses it.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final long color;
    /**
     * The four state holders are read with getValue while composing, so a change to any of them
     * lets the runtime recompose this lambda.
     */
    public final MutableState title;
    public final MutableState lastUpdated;
    public final MutableState subtitle;
    public final MutableState loading;

    public ProfileCardComposable(kotlin.jvm.functions.Function0 callback, long color, MutableState stateHolder, MutableState stateHolder2, MutableState stateHolder3, MutableState stateHolder4) {
        this.onClick = callback;
        this.color = color;
        this.title = stateHolder;
        this.lastUpdated = stateHolder2;
        this.subtitle = stateHolder3;
        this.loading = stateHolder4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The body runs only when shouldExecute returns true; otherwise skipToGroupEnd is called.
        // Example: changed = 2 gives changed & 1 = 0, and (changed & 3) != 2 is false.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = c0.i_2.h(12);
            androidx.compose.ui.layout.MeasurePolicy boxConstraints = c0.y_2.a(verticalArrangement, u1.c_2.D, composer, 6);
            // Long.hashCode folds the 64-bit composite key into an int as high XOR low, so
            // 0x100000002 gives 1 ^ 2 = 3. The key is read again before each node because it
            // depends on the current position.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier companion = u1.o_2.b;
            androidx.compose.ui.Modifier rowModifier = u1.a_2.c(composer, companion);
            // getClass() here only forces a NullPointerException if u2.h.o is null.
            u2.h.o.getClass();
            kotlin.jvm.functions.Function0 columnStyle = u2.g_2.b;
            // Each of the three groups opens with startReusableNode, then calls createNode when
            // getInserting() is true and useNode otherwise. It then applies its setters in a fixed
            // order: constraints, locals, key, flag, modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnStyle);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setBoxConstraints = u2.g_2.f_2;
            g1.t_2.H(composer, boxConstraints, setBoxConstraints);
            kotlin.jvm.functions.Function2 setCompositionLocals = u2.g_2.e;
            g1.t_2.H(composer, locals, setCompositionLocals);
            Integer keyBoxed = keyHash;
            kotlin.jvm.functions.Function2 setKey = u2.g_2.g;
            g1.t_2.y(composer, keyBoxed, setKey);
            kotlin.jvm.functions.Function1 setFlag = u2.g_2.h;
            g1.t_2.D(composer, setFlag);
            kotlin.jvm.functions.Function2 setRowModifier = u2.g_2.d;
            g1.t_2.H(composer, rowModifier, setRowModifier);
            androidx.compose.ui.Alignment.Vertical centerVertical = u1.c_2.B;
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement = c0.i_2.h((float) 10);
            androidx.compose.ui.layout.MeasurePolicy columnMeasure = c0.d2_2.a(horizontalArrangement, centerVertical, composer, 54);
            int keyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier1 = u1.a_2.c(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnStyle);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, columnMeasure, setBoxConstraints);
            g1.t_2.H(composer, locals1, setCompositionLocals);
            // v1.n_2.o receives the key hash with the same setKey and setFlag functions that the
            // first node applied in two separate calls.
            v1.n_2.o(keyHash1, composer, setKey, composer, setFlag);
            g1.t_2.H(composer, rowModifier1, setRowModifier);
            androidx.compose.ui.Modifier paddedModifier = y1.g_2.c(c0.j2_2.o(companion, (float) 10), k0.e_2.a);
            androidx.compose.ui.graphics.Shape shape = b2.d0_2.b;
            // The leading element is built with 10f and k0.e_2.a and filled with the card's color
            // in shape b2.d0_2.b. It sits in the row before the weighted column.
            c0.p_2.a(w.l_2.g(paddedModifier, this.color, shape), composer, 0);
            // The condition is constant: the weight 1.0F is positive, so the message branch never
            // runs. Any other weight must stay above zero or this check reports it.
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill true makes the text column take the row's width left over after
            // the leading element and the trailing loading element.
            androidx.compose.foundation.layout.LayoutWeightElement weightedModifier = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true);
            androidx.compose.ui.layout.MeasurePolicy boxConstraints1 = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier weightedModifier1 = u1.a_2.c(composer, weightedModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnStyle);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, boxConstraints1, setBoxConstraints);
            g1.t_2.H(composer, locals2, setCompositionLocals);
            v1.n_2.o(keyHash2, composer, setKey, composer, setFlag);
            g1.t_2.H(composer, weightedModifier1, setRowModifier);
            c1.t8_2.b((String) this.title.getValue(), null, ColorTokens.getText(), oc.a_2.H(15), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
            String lastUpdated = (String) this.lastUpdated.getValue();
            // When there is no last-updated value, nothing is drawn. Otherwise the text reads like
            // "Last updated 2 hours ago". Both branches end with endReplaceGroup.
            if (lastUpdated == null) {
                // The two branch keys differ by one, so the runtime keeps the empty group and the
                // text group apart when lastUpdated switches between null and a value.
                composer.startReplaceGroup(-195604716);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-195604715);
                c1.t8_2.b("Last updated " + lastUpdated, null, ColorTokens.getTextMuted(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                composer.endReplaceGroup();
            }
            String subtitle = (String) this.subtitle.getValue();
            // Unlike the branch above, each subtitle branch only calls startReplaceGroup. The single
            // endReplaceGroup after the if closes whichever branch ran.
            if (subtitle == null) {
                composer.startReplaceGroup(-195502664);
            } else {
                composer.startReplaceGroup(-195502663);
                c1.t8_2.b(subtitle, null, b2.d0_2.d(4294472049L), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
            }
            composer.endReplaceGroup();
            // The three endNode calls close, in order, the weighted text column, the row, and the
            // outer column. Any added group needs a matching close.
            composer.endNode();
            // The Boolean is unboxed, so a null loading value throws NullPointerException. When
            // loading is true, c1.q5_2.b is emitted with an 18f modifier after the text column,
            // still inside the row. The empty else group keeps both states at one group here.
            if (((Boolean) this.loading.getValue()).booleanValue()) {
                composer.startReplaceGroup(-471174398);
                c1.q5_2.b(2, 0, 390, 26, 0L, 0L, composer, c0.j2_2.o(companion, (float) 18));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-471053312);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // This runs after the row node closes, so c1.s5_2.h and AiChatService.BUTTON_COLORS
            // sit directly in the outer column.
            ComposableLambda buttonColors = AiChatService.BUTTON_COLORS;
            c1.s5_2.h(this.onClick, null, false, null, null, null, null, buttonColors, composer, 805306368, 510);
            composer.endNode();
        } else {
            // When shouldExecute declines, skipToGroupEnd keeps the group's previous content and
            // no state is read.
            composer.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }
}
