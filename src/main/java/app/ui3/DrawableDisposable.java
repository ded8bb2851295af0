package app.ui3;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * kind decides what state holds. Kind 0 stops an AnimatedImageDrawable, and any other kind clears
 * an ImageView's drawable.
 */
public final class DrawableDisposable implements g1.i0_2 {
    public final int kind;
    public final g1.z0_2 state;

    public DrawableDisposable(g1.z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) this.state.getValue();
                // Null or non-animated drawables fail the instanceof check and are left alone.
                AnimatedImageDrawable animatedImageDrawable = drawable instanceof AnimatedImageDrawable ? (AnimatedImageDrawable) drawable : null;
                if (animatedImageDrawable != null) {
                    animatedImageDrawable.stop();
                }
                return;
            }
            default: {
                ImageView imageView = (ImageView) this.state.getValue();
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
                return;
            }
        }
    }
}
