/*
 * Adapts one of four composable button bodies to a two-argument call taking a Composer and an int
 * of change flags, and kind picks the body. Kinds 0, 2 and any other value draw a button through
 * s5_2.j with onClick and a fixed content lambda. Kind 1 forwards flag and onClick to
 * HomeScreenKt.HomeActionButton. The fields are set once in a constructor and read on every
 * invoke, so the composer can invoke one instance again and again.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import c1.s5_2;

import kotlin.jvm.functions.Function2;

public final class ActionsLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 each have their own branch, and every other value
     * falls to the default branch.
     */
    public final int kind;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Always yields kind 2, the branch that draws the button only while flag is false.
     */
    public ActionsLambda(kotlin.jvm.functions.Function0 onClick, boolean flag) {
        this.kind = 2;
        this.flag = flag;
        this.onClick = onClick;
    }

    /**
     * Takes kind directly; this is the only constructor that can produce kind 0 or a value that
     * reaches the default branch.
     */
    public ActionsLambda(kotlin.jvm.functions.Function0 onClick, boolean flag, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.flag = flag;
    }

    /**
     * Stores 1 as kind whatever value is passed, so invoke always takes the branch that forwards
     * to HomeActionButton.
     */
    public ActionsLambda(boolean flag, kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = 1;
        this.flag = flag;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Runs unless the low two flag bits equal 2 and the composer allows skipping. In
                // that case only skipToGroupEnd is called.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // flag is inverted here, so a true flag gives a disabled button instead of
                    // hiding it as kind 2 does.
                    boolean enabled = !this.flag;
                    ComposableLambda content = AnimeComposablesKt.actionButtonContent;
                    s5_2.j(this.onClick, null, enabled, null, null, null, content, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // The incoming flags in obj2 are not read; a value derived from the constant 1 is
                // passed instead, so HomeActionButton gets the same flags on every call.
                int updatedFlags = g1.t_2.L(1);
                app.home.HomeScreenKt.HomeActionButton(this.flag, this.onClick, composer, updatedFlags);
                return yj.b0_2.a;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // A true flag emits an empty replace group under its own key instead of the
                    // button, so the composer sees a different group when flag flips and does not
                    // reuse the button's slots.
                    if (!this.flag) {
                        composer.startReplaceGroup(-1517856219);
                        ComposableLambda content = app.settings.StoreComponents.buttonContent;
                        // The third argument is false here, where kind 0 and the default branch
                        // pass !flag.
                        s5_2.j(this.onClick, null, false, null, null, null, content, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1517742821);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            // Same as kind 0 except for the content lambda, which comes from
            // ActionConstants.primaryButtonContent.
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean enabled = !this.flag;
                    ComposableLambda content = app.chat3.ActionConstants.primaryButtonContent;
                    s5_2.j(this.onClick, null, enabled, null, null, null, content, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
        }
    }
}
