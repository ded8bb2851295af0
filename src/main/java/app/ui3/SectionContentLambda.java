/*
 * Shows one of two confirm dialogs for the captured home state, with the same onEvent and
 * onDismiss callbacks. Branch 0 calls ImageConfirmDialog; any other value calls
 * ConfirmDialogWithState.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import app.cast.HomeUiState;
import app.functions.Callback;
import app.functions.Function12;
import app.snapshot.ComposerOps;
import app.unit.Unit2;

import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final int branch;
    public final HomeUiState source;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * changedFlags is accepted but not stored. Both branches pass the literal 385 through
     * updateChangedFlags instead.
     */
    public SectionContentLambda(HomeUiState source, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function0 onDismiss, int changedFlags, int branch) {
        this.branch = branch;
        this.source = source;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (branch) {
            case 0: {
                int flags = ComposerOps.updateChangedFlags(385);
                AnimeComposablesKt.ImageConfirmDialog(source, onEvent, onDismiss, composer, flags);
                break;
            }
            default: {
                int flags = ComposerOps.updateChangedFlags(385);
                AnimeComposablesKt.ConfirmDialogWithState(source, onEvent, onDismiss, composer, flags);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
