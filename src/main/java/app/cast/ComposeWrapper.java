/*
 * Composable lambda holding a callback, a flag and two ints. The constructor fixes kind, and
 * invoke hands the fields plus the composer either to ExternalTrack.showBody or to
 * StoreComponents.ShopItemCountFooter.
 */
package app.cast;

import androidx.compose.runtime.Composer;
import actions.Callback;

import kotlin.jvm.functions.Function2;

import lang.Unit2;

import app.snapshot.ComposerOps;

import app.settings.StoreComponents;

public final class ComposeWrapper implements Function2 {
    public final Callback content;
    public final boolean flag;
    public final int kind;
    public final int argA;
    public final int argB;

    public ComposeWrapper(int argA, int argB, Callback callback, boolean flag) {
        kind = 0;
        this.flag = flag;
        content = callback;
        this.argA = argA;
        this.argB = argB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags;
        int i;
        boolean z;
        switch (kind) {
            case 0:
                // Kind 0 sets bit 0 of argA before deriving the flags it passes first, and
                // forwards argB as it is.
                changedFlags = ComposerOps.changedFlags(argA | 1);
                i = this.argB;
                z = this.flag;
                ExternalTrack.showBody(changedFlags, i, composer, content, z);
                break;
            default:
                // Kind 1 forwards argA unchanged as the footer's second argument and derives
                // separate flags from 1 for its last argument.
                changedFlags = this.argA;
                i = this.argB;
                z = this.flag;
                int changedFlags2 = ComposerOps.changedFlags(1);
                StoreComponents.ShopItemCountFooter(z, changedFlags, i, content, composer, changedFlags2);
                break;
        }
        return Unit2.INSTANCE;
    }

    /**
     * Unlike the kind 0 constructor, flag comes first here and the trailing int is not stored.
     */
    public ComposeWrapper(boolean flag, int argA, int argB, Callback callback, int i) {
        kind = 1;
        this.flag = flag;
        this.argA = argA;
        this.argB = argB;
        content = callback;
    }
}
