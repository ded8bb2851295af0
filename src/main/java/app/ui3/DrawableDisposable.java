/*
 * Cleans up an image when a disposable effect ends, reading its target from a MutableState at
 * dispose time instead of at construction. Kind 0 stops an animated drawable, and any other kind
 * detaches the drawable from an ImageView.
 */
package app.ui3;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableDisposable implements DisposableEffectResult {
    public final int kind;
    public final MutableState state;

    public DrawableDisposable(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) this.state.getValue();
                // Any other Drawable type, or null, is left alone; only an AnimatedImageDrawable
                // has playback to stop.
                AnimatedImageDrawable animatedImageDrawable = drawable instanceof AnimatedImageDrawable ? (AnimatedImageDrawable) drawable : null;
                if (animatedImageDrawable != null) {
                    animatedImageDrawable.stop();
                }
                return;
            }
            default: {
                ImageView imageView = (ImageView) this.state.getValue();
                // A null state value is skipped; otherwise the view drops its reference to the
                // current drawable.
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
                return;
            }
        }
    }
}
