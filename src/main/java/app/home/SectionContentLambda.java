/*
 * Stores BlurNavHost's arguments and replays them with the composer it receives. Bit 0 of the
 * stored changedBits is forced on before updateChangedFlags; for example, 4 becomes 5.
 */
package app.home;

import androidx.compose.runtime.Composer;
import dev.chrisbanes.haze.HazeState;
import misc.Unit2;
import androidx.compose.ui.*;
import app.snapshot.ComposerOps;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function2;

// Composable lambda that invokes HomeScreenKt.BlurNavHost.
public final class SectionContentLambda implements Function2 {
    public final Modifier modifier;
    public final int mode;
    public final int level;
    public final HazeState provider;
    /**
     * Passed to BlurNavHost as its fifth argument, after the modifier.
     */
    public final Function4 style;
    public final int changedBits;

    public SectionContentLambda(int mode, int level, HazeState provider, Modifier modifier, Function4 style, int changedBits) {
        this.mode = mode;
        this.level = level;
        this.provider = provider;
        this.modifier = modifier;
        this.style = style;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The changed value handed in through invoke is unboxed but does not feed into these
        // flags.
        int changed = ComposerOps.updateChangedFlags(changedBits | 1);
        HomeScreenKt.BlurNavHost(this.mode, this.level, this.provider, this.modifier, this.style, composer, changed);
        return Unit2.INSTANCE;
    }
}
