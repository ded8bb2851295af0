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

    public static final MutableState background = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFF000000L)));
    public static final MutableState surface = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFF0A0A0AL)));
    public static final MutableState surfaceVariant = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFF141414L)));
    /**
     * Alpha byte 0x14 is 20 of 255, so the border is white at about 8% opacity over whatever lies
     * beneath it.
     */
    public static final MutableState border = ComposerOps.stateOf(new Color2(ColorPalette.fromArgbInt(0x14FFFFFF)));

    public static final MutableState text = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFFFFFFFFL)));
    public static final MutableState textMuted = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFF9E9E9EL)));
    public static final MutableState textDim = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFF6E6E6EL)));

    public static final MutableState accent = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFFBF80FFL)));
    public static final MutableState onAccent = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFF000000L)));
    public static final MutableState error = ComposerOps.stateOf(new Color2(ColorPalette.fromArgb(0xFFFF6B6BL)));

    /**
     * Each getter casts the stored value to Color2 and unwraps its long. Storing any other type in
     * these states makes the getter throw ClassCastException.
     */
    public static long getBackground() {
        return ((Color2) background.getValue()).value;
    }

    public static long getSurface() {
        return ((Color2) surface.getValue()).value;
    }

    public static long getSurfaceVariant() {
        return ((Color2) surfaceVariant.getValue()).value;
    }

    public static long getBorder() {
        return ((Color2) border.getValue()).value;
    }

    public static long getText() {
        return ((Color2) text.getValue()).value;
    }

    public static long getTextMuted() {
        return ((Color2) textMuted.getValue()).value;
    }

    public static long getTextDim() {
        return ((Color2) textDim.getValue()).value;
    }

    public static long getAccent() {
        return ((Color2) accent.getValue()).value;
    }

    public static long getOnAccent() {
        return ((Color2) onAccent.getValue()).value;
    }

    public static long getError() {
        return ((Color2) error.getValue()).value;
    }
}
