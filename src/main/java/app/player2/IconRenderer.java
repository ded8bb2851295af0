/*
 * Composable icon content chosen by variant: each branch reads one PlayerState flag during
 * composition and draws an icon through e3_2.b based on it. Variants 0 and 5 or more pick their
 * tint from isMuted, 1 and 3 from isPlaying, and 2 and 4 pick the image itself from isLoaded with
 * a fixed tint. The flags are MutableState reads inside composition, so Compose can redraw the
 * icon when one of them changes.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import c1.e3_2;

import kotlin.jvm.functions.Function2;

public final class IconRenderer implements Function2 {
    public final int variant;
    public final PlayerState state;

    public IconRenderer(PlayerState playerState, int i) {
        this.variant = i;
        this.state = playerState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Variant 0 and the default branch draw the same thing, as do 1 and 3, and 2 and 4, so any
        // variant from 5 upward behaves like 0.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    // When shouldExecute returns false the body is skipped with skipToGroupEnd and
                    // the icon drawn earlier stays; every branch opens with this same test.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        androidx.compose.ui.graphics.vector.ImageVector image = z0.e_2.c();
                        // The tint is b2.w_2.f when muted and b2.w_2.d otherwise, while the image
                        // stays fixed for this variant.
                        long tint = this.state.isMuted() ? b2.w_2.f : b2.w_2.d;
                        e3_2.b(image, null, c0.j2_2.o(u1.o_2.b, 26), tint, composer, 432, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            case 1:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        androidx.compose.ui.graphics.vector.ImageVector image2 = z0.d_2.c();
                        // Same layout as variant 0, but with the z0.d_2 image and a tint that
                        // follows isPlaying.
                        long tint2 = this.state.isPlaying() ? b2.w_2.f : b2.w_2.d;
                        e3_2.b(image2, null, c0.j2_2.o(u1.o_2.b, 26), tint2, composer, 432, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            case 2:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Here the flag picks the image instead: t9.g1_2.j0() when loaded and
                        // uk.g0_2.z() otherwise, always tinted b2.w_2.f. This branch passes 24 and
                        // 3504 where the other variants pass 26 and 432.
                        androidx.compose.ui.graphics.vector.ImageVector outlinedIcon = this.state.isLoaded() ? t9.g1_2.j0() : uk.g0_2.z();
                        long j = b2.w_2.f;
                        e3_2.b(outlinedIcon, null, c0.j2_2.o(u1.o_2.b, 24), j, composer, 3504, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            case 3:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        androidx.compose.ui.graphics.vector.ImageVector image3 = z0.d_2.c();
                        long tint3 = this.state.isPlaying() ? b2.w_2.f : b2.w_2.d;
                        e3_2.b(image3, null, c0.j2_2.o(u1.o_2.b, 26), tint3, composer, 432, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            case 4:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Same as variant 2.
                        androidx.compose.ui.graphics.vector.ImageVector outlinedIcon2 = this.state.isLoaded() ? t9.g1_2.j0() : uk.g0_2.z();
                        long j2 = b2.w_2.f;
                        e3_2.b(outlinedIcon2, null, c0.j2_2.o(u1.o_2.b, 24), j2, composer, 3504, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        androidx.compose.ui.graphics.vector.ImageVector image4 = z0.e_2.c();
                        long tint4 = this.state.isMuted() ? b2.w_2.f : b2.w_2.d;
                        e3_2.b(image4, null, c0.j2_2.o(u1.o_2.b, 26), tint4, composer, 432, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
        }
    }
}
