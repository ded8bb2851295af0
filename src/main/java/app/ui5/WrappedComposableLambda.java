/*
 * Composable Function2 that, for any kind, calls DetailsScreenKt.ExtensionStatus with the held
 * owner, text and onDone on the passed Composer, then returns Unit2. It forwards the stored flags
 * rather than the changed value it receives.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.callbacks.Callback;
import app.snapshot.ComposerOps;
import app.util.Unit2;

public final class WrappedComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ExtensionState owner;
    public final String text;
    public final kotlin.jvm.functions.Function0 onDone;
    public final int flags;

    public WrappedComposableLambda(ExtensionState owner, String text, kotlin.jvm.functions.Function0 onDone, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0:
                // Bit 0 is forced on before updateChangedFlags; for example, stored flags of 6
                // become 7.
                int changed = ComposerOps.updateChangedFlags(this.flags | 1);
                DetailsScreenKt.ExtensionStatus(owner, text, onDone, composer, changed);
                return Unit2.INSTANCE;
            case 1:
                int changed2 = ComposerOps.updateChangedFlags(this.flags | 1);
                DetailsScreenKt.ExtensionStatus(owner, text, onDone, composer, changed2);
                return Unit2.INSTANCE;
            default:
                int changed3 = ComposerOps.updateChangedFlags(this.flags | 1);
                DetailsScreenKt.ExtensionStatus(owner, text, onDone, composer, changed3);
                return Unit2.INSTANCE;
        }
    }
}
