/*
 * Composes a box layout node whose click handler clears focus and runs onClick. Inside that node
 * it hands visible, two transition sets and a SearchPanelContent to t.w_2.c; the
 * SearchPanelContent is built from the captured strings, focus requesters and callbacks. Work runs
 * only when the Composer says this pass must execute. The click handler is kept across passes in a
 * remembered slot and is rebuilt only when the focus manager instance or onClick changes.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import c0.j2_2;

import kotlin.jvm.functions.Function2;

public final class ListItemContentLambda implements Function2 {
    public final androidx.compose.ui.focus.FocusManager state;
    public final kotlin.jvm.functions.Function0 onClick;
    public final MutableState visible;
    public final String title;
    public final String label;
    public final String description;
    public final androidx.compose.ui.focus.FocusRequester textStyle;
    public final String name;
    public final androidx.compose.ui.focus.FocusRequester labelStyle;
    public final kotlin.jvm.functions.Function0 onRetry;

    public ListItemContentLambda(androidx.compose.ui.focus.FocusManager state, kotlin.jvm.functions.Function0 onClick, MutableState visible, String title, String label, String description, androidx.compose.ui.focus.FocusRequester textStyle, String name, androidx.compose.ui.focus.FocusRequester labelStyle, kotlin.jvm.functions.Function0 onRetry) {
        this.state = state;
        this.onClick = onClick;
        this.visible = visible;
        this.title = title;
        this.label = label;
        this.description = description;
        this.textStyle = textStyle;
        this.name = name;
        this.labelStyle = labelStyle;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed is the second invoke argument read as an int; only its low two bits are tested
        // below.
        int changed = ((Number) obj2).intValue();
        // shouldExecute decides from the low two bits of changed whether this pass emits anything.
        // When it returns false, skipToGroupEnd() replaces the whole body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.ui.Modifier modifier = w.l_2.g(j2_2.e(u1.o_2.b, 1.0F), b2.w_2.c(0.75F, b2.w_2.b), b2.d0_2.b);
            // The first remembered slot holds the interaction source; if it still holds the empty
            // marker g1.n_2.a, a new one is obtained from v1.n_2.b(composer).
            Object rememberedSource = composer.rememberedValue();
            Object empty = g1.n_2.a;
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) (rememberedSource == empty ? v1.n_2.b(composer) : rememberedSource);
            boolean stateChanged = composer.changedInstance(state);
            // A plain | rather than || makes composer.changed(onClick) run even when state has
            // changed; each such call reads and records its own slot, and skipping one would shift
            // the slots read after it.
            boolean invalid = stateChanged | composer.changed(onClick);
            Object rememberedValue = composer.rememberedValue();
            // When neither input has changed, the stored DisposableAction is reused, so the
            // handler passed below is the same instance as on the previous pass.
            if (invalid || rememberedValue == empty) {
                rememberedValue = new DisposableAction(state, onClick, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            androidx.compose.ui.Modifier clickableModifier = w.l_2.k(modifier, interactionSource, null, false, null, (kotlin.jvm.functions.Function0) rememberedValue, 28);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.p_2.d(u1.c_2.v, false);
            // These values are computed before startReusableNode and are written onto the node by
            // the g1.t_2 calls below.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = u1.a_2.c(composer, clickableModifier);
            kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
            // Emit the box layout node that hosts the animated content
            composer.startReusableNode();
            // While inserting, the node is created from nodeFactory. Otherwise useNode() is called on
            // the existing one.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These updates run between startReusableNode() and endNode(), so they apply to the node just created
            // or reused.
            g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
            g1.t_2.H(composer, localMap, u2.g_2.e);
            g1.t_2.y(composer, keyHash, u2.g_2.g);
            g1.t_2.D(composer, u2.g_2.h);
            g1.t_2.H(composer, materializedModifier, u2.g_2.d);
            // visible switches between the two transition sets. The content is rebuilt each pass
            // from the current captured strings and focus requesters.
            t.w_2.c((Boolean) visible.getValue(), null,
                    t.k0_2.c(u.c_2.r(70, 0, null, 6), 2).plus(t.k0_2.e(u.c_2.q(0.5F, 10000.0F, null, 4), 0.86F)),
                    t.k0_2.d(u.c_2.r(55, 0, null, 6), 2).plus(t.k0_2.f(u.c_2.r(85, 0, u.v_2.a, 2), 0.8F)), null,
                    o1.j_2.c(-1925670645, new SearchPanelContent(title, label, description, textStyle, state, onClick, name, labelStyle, onRetry), composer), composer, 196608, 18);
            // Closes the node opened by startReusableNode; the transition content is emitted
            // inside it, so the two calls must stay paired.
            composer.endNode();
        } else {
            // Skipping leaves the group and its remembered slots, including the interaction source
            // and click handler, unchanged for the next pass.
            composer.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }
}
