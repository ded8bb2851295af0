/*
 * Renders an animated image from raw bytes when Compose calls it as content. It forwards the
 * captured data, modifier and flag to AnimatedBytesImage together with the Composer it receives.
 * The branch field is stored, but each of its values leads to the same call.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;
import androidx.compose.ui.Modifier;
import app.unit.Unit2;

import kotlin.jvm.functions.Function2;

public final class ByteImageContentLambda implements Function2 {
    public final int branch;
    public final byte[] data;
    public final Modifier modifier;
    public final boolean flag;
    public final int flags;

    public ByteImageContentLambda(byte[] data, Modifier modifier, boolean flag, int flags, int branch) {
        this.branch = branch;
        this.data = data;
        this.modifier = modifier;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (branch) {
            case 0:
                ((Integer) obj2).getClass();
                // The captured flags, with bit 1 set, go through updateChangedFlags in place of
                // the incoming changed value.
                AnimeComposablesKt.AnimatedBytesImage(data, modifier, flag, (Composer) obj, ComposerOps.updateChangedFlags(flags | 1));
                return Unit2.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                AnimeComposablesKt.AnimatedBytesImage(data, modifier, flag, (Composer) obj, ComposerOps.updateChangedFlags(flags | 1));
                return Unit2.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                AnimeComposablesKt.AnimatedBytesImage(data, modifier, flag, (Composer) obj, ComposerOps.updateChangedFlags(flags | 1));
                return Unit2.INSTANCE;
        }
    }
}
