/*
 * Attaches a FadeSpec to a modifier built from three tweens with parameters 0 and 400, for
 * fade-in, placement and fade-out; only the placement tween carries an offset.
 */
package compose.lazy.layout;

import animation.AnimationSpecs;
import animation.IoContext;
import lazybase.FadeSpec;
import streaming.ViewModifier;
import units.PackedOffset;

public final class TransitionDefaults {
    public static final TransitionDefaults DEFAULT = new TransitionDefaults();

    public static ViewModifier fadeInTransition(TransitionDefaults defaults, ViewModifier modifier) {
        IoContext fadeInSpec = AnimationSpecs.tween(0.0F, 400.0F, null, 5);
        long n = 1;
        // Packs 1 into both 32-bit halves: (1 << 32) | 1.
        IoContext placementSpec = AnimationSpecs.tween(0.0F, 400.0F, new PackedOffset(n & 0xffffffffL | n << 32), 1);
        IoContext fadeOutSpec = AnimationSpecs.tween(0.0F, 400.0F, null, 5);
        return modifier.then(new FadeSpec(fadeInSpec, placementSpec, fadeOutSpec));
    }
}
