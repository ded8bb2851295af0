/*
 * Packages one of three deferred actions behind a no-argument a() call, with kind fixed by
 * whichever constructor ran. Kind 0 forwards to launchConfirmOnce. Kind 1 hands an ImageSaveTask,
 * built from the two strings and two states, to on.h.c on the given scope. Kind 2 moves a
 * PlayerState back ten units, then pushes the new position to the callback, to rateState and to
 * ActionConstants.update.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;
import app.chat3.ActionConstants;
import app.cast.HomeUiState;
import app.player2.PlayerState;

public final class ActionTask implements ok.a_2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; a() sends any value other than 0 and 1 to the
     * seek branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * Holds a Function1 for kinds 0 and 2 and a String for kind 1; the kind 2 branch checks it for
     * null before invoking it.
     */
    public final Object callback;
    public final MutableState rateState;
    public final MutableState loadingState;
    public final Object extra;

    public ActionTask(PlayerState owner, kotlin.jvm.functions.Function1 callback, MutableState rateState, MutableState loadingState, MutableState extra) {
        kind = 2;
        this.owner = owner;
        this.callback = callback;
        this.rateState = rateState;
        this.loadingState = loadingState;
        this.extra = extra;
    }

    public ActionTask(kotlinx.coroutines.CoroutineScope owner, MutableState rateState, MutableState loadingState, HomeUiState extra, kotlin.jvm.functions.Function1 callback) {
        kind = 0;
        this.owner = owner;
        this.rateState = rateState;
        this.loadingState = loadingState;
        this.extra = extra;
        this.callback = callback;
    }

    public ActionTask(kotlinx.coroutines.CoroutineScope owner, String extra, String callback, MutableState rateState, MutableState loadingState) {
        kind = 1;
        this.owner = owner;
        this.extra = extra;
        this.callback = callback;
        this.rateState = rateState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                AnimeComposablesKt.launchConfirmOnce((kotlinx.coroutines.CoroutineScope) owner, rateState, loadingState, (HomeUiState) extra, (kotlin.jvm.functions.Function1) callback);
                return yj.b0_2.a;
            case 1:
                on.h.c((kotlinx.coroutines.CoroutineScope) owner, null, new ImageSaveTask((String) extra, (String) callback, rateState, loadingState, null, 1), 3);
                return yj.b0_2.a;
            default:
                // Seek back ten units, never below zero
                PlayerState player = (PlayerState) owner;
                // For a position of 25 the target is 15; for a position of 4 it is -6, which is
                // clamped to 0.0 below.
                double value = player.getPosition() - 10;
                if (value < 0.0) {
                    value = 0.0;
                }
                player.setSeekTarget(value);
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) callback;
                if (function != null) {
                    function.invoke(value);
                }
                // The same clamped value goes to the seek target, the callback and rateState, so
                // all three agree.
                rateState.setValue(value);
                ActionConstants.update(loadingState, (MutableState) extra, false);
                return yj.b0_2.a;
        }
    }
}
