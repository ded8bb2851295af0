package app.theme;

import androidx.compose.runtime.MutableState;
import app.graphics.Color2;
import app.graphics.ColorPalette;
import app.snapshot.ComposerOps;

/**
 * Global observable theme colors, each a MutableState holding a Color2. The initial values form a
 * dark scheme, matching darkTheme starting as true.
 */
public abstract class ColorTokens {

    public static final MutableState darkTheme = ComposerOps.stateOf(Boolean.TRUE);

    public static final MutableState background = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF000000L)));
    public static final MutableState surface = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF0A0A0AL)));
    public static final MutableState surfaceVariant = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF141414L)));
    /**
     * Alpha byte 0x14 is 20 of 255, so the border is white at about 8% opacity over whatever lies
     * beneath it.
     */
    public static final MutableState border = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgbInt(0x14FFFFFF)));

    public static final MutableState text = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFFFFFFFFL)));
    public static final MutableState textMuted = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF9E9E9EL)));
    public static final MutableState textDim = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF6E6E6EL)));

    public static final MutableState accent = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFFBF80FFL)));
    public static final MutableState onAccent = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF000000L)));
    public static final MutableState error = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFFFF6B6BL)));

    /**
     * Each getter casts the stored value to Color2 and unwraps its long. Storing any other type in
     * these states makes the getter throw ClassCastException.
     */
    public static long getBackground() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) background.getValue());
    }

    public static long getSurface() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) surface.getValue());
    }

    public static long getSurfaceVariant() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) surfaceVariant.getValue());
    }

    public static long getBorder() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) border.getValue());
    }

    public static long getText() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) text.getValue());
    }

    public static long getTextMuted() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) textMuted.getValue());
    }

    public static long getTextDim() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) textDim.getValue());
    }

    public static long getAccent() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) accent.getValue());
    }

    public static long getOnAccent() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) onAccent.getValue());
    }

    public static long getError() {
        return app.graphics.Color2.a((androidx.compose.ui.graphics.Color) error.getValue());
    }

    /** Titles drawn in the text colour. */
    public static long titleColor() {
        return getText();
    }

    /** A sheet's drag handle (drawn at 60% alpha): the muted text colour. */
    public static long handleColor() {
        return getTextMuted();
    }
}
