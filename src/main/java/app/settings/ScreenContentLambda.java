/*
 * Compose content lambda that asks the composer whether to run. If so, it draws a container
 * through c1.s5_2.c, using a fixed 20 passed to k0.e_2.a and the theme background. The body of
 * that container is a ChatScreenContent holding all thirteen captured values, wrapped by o1.j_2.c.
 * Otherwise only skipToGroupEnd runs.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import java.util.List;

import app.chat2.ChatScreenContent;
import app.extensions.ExtensionManager;
import app.extensions.ExtensionRuntimeState;
import app.theme.ColorTokens;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Goes to ChatScreenContent unchanged, as do all the other fields.
     */
    public final ExtensionRuntimeState navigator;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final List items;
    public final ExtensionManager scope;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final kotlin.jvm.functions.Function0 onSave;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    /**
     * A separate Function2 passed as the last ChatScreenContent value; it is not this lambda.
     */
    public final Function2 content;

    /**
     * Every parameter is stored; there is no trailing int to drop.
     */
    public ScreenContentLambda(ExtensionRuntimeState navigator, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onOpen, List items, ExtensionManager scope, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.jvm.functions.Function0 onSave, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE, Function2 content) {
        this.navigator = navigator;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.items = items;
        this.scope = scope;
        this.coroutineScope = coroutineScope;
        this.onSave = onSave;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer, or a ClassCastException is thrown here.
        Composer composer = (Composer) arg1;
        // arg2 must be a non-null Integer. Example: n = 6 gives shouldExecute(false, 0), so the
        // group is skipped, while n = 1 gives (true, 1), so the container is drawn.
        int n = ((Integer) arg2).intValue();
        // On false, skipToGroupEnd runs and no content is built.
        if (composer.shouldExecute((n & 3) != 2, 1 & n)) {
            // The background is read from ColorTokens.getBackground() on every pass. The thirteen
            // values follow ChatScreenContent's constructor order, and five MutableState states in a
            // row would swap silently.
            c1.s5_2.c(null, k0.e_2.a(20), c1.s5_2.l(ColorTokens.getBackground(), composer), null,
                    o1.j_2.c(1203410098, new ChatScreenContent(navigator, onBack, onOpen, items, scope, coroutineScope, onSave, stateA, stateB, stateC, stateD, stateE, this.content), composer),
                    composer, 196608, 25);
            // This return bypasses skipToGroupEnd, which runs only on the false path.
            return yj.b0_2.a;
        }
        composer.skipToGroupEnd();
        return yj.b0_2.a;
    }
}
