/*
 * Composable lambda that renders one of three screens, chosen by variant. Each screen gets the
 * stored callback and state function, plus the Composer and a flag value from g1.t_2.L.
 */
package app.extensions;

import androidx.compose.runtime.Composer;
import app.cast.AppContext;
import app.settings.ProfileScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function2 {
    /**
     * 0 draws BypassDialog, 1 draws CastDialog, and any other value, including negatives, draws
     * SearchResults.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 uiState;

    /**
     * The third int is not stored, so instances differ only by callback, state function and
     * variant.
     */
    public ScreenActionLambda(kotlin.jvm.functions.Function0 cb, kotlin.jvm.functions.Function1 ui, int ignored, int variant) {
        this.variant = variant;
        onAction = cb;
        uiState = ui;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        switch (variant) {
            case 0: {
                // Variant 0 and the default branch pass 7 to g1.t_2.L, while variant 1 passes 1.
                int flag = g1.t_2.L(7);
                ExtensionHelpers.BypassDialog(onAction, uiState, c, flag);
                break;
            }
            case 1: {
                int flag = g1.t_2.L(1);
                AppContext.CastDialog(onAction, uiState, c, flag);
                break;
            }
            default: {
                int flag = g1.t_2.L(7);
                ProfileScreenKt.SearchResults(onAction, uiState, c, flag);
                break;
            }
        }
        // Each branch falls through to return the Unit value, whatever it drew.
        return yj.b0_2.a;
    }
}
