/*
 * Holds one theme's ten colour roles as packed long colours plus a dark flag, as an immutable
 * value. Equality checks the flag with == and each colour with Color2.areEqual. Hashing folds the
 * same fields in declaration order, and toString renders each colour through Color2.asString.
 * PalettePresets builds the fixed instances, and the role names match the observable states in
 * ColorTokens.
 */
package app.theme;

import app.graphics.Color2;

public final class AppPalette {
    /**
     * PalettePresets.lightPalette is the only preset that passes false here; equals compares this
     * flag before any colour.
     */
    public final boolean isDark;

    public final long background;
    public final long surface;
    public final long surfaceVariant;

    public final long border;

    public final long text;
    public final long textMuted;
    public final long textDim;

    public final long accent;
    public final long onAccent;

    public final long error;

    /**
     * Arguments go in field order, so any preset listing its values positionally must keep that
     * order; swapping two colours still compiles because every colour is a long.
     */
    public AppPalette(boolean isDark, long background, long surface, long surfaceVariant, long border, long text, long textMuted, long textDim, long accent, long onAccent, long error) {
        this.isDark = isDark;
        this.background = background;
        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.border = border;
        this.text = text;
        this.textMuted = textMuted;
        this.textDim = textDim;
        this.accent = accent;
        this.onAccent = onAccent;
        this.error = error;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppPalette)) return false;
        AppPalette other = (AppPalette) o;
        return this.isDark == other.isDark && Color2.areEqual(this.background, other.background) && Color2.areEqual(this.surface, other.surface) && Color2.areEqual(this.surfaceVariant, other.surfaceVariant) && Color2.areEqual(this.border, other.border) && Color2.areEqual(this.text, other.text) && Color2.areEqual(this.textMuted, other.textMuted) && Color2.areEqual(this.textDim, other.textDim) && Color2.areEqual(this.accent, other.accent) && Color2.areEqual(this.onAccent, other.onAccent) && Color2.areEqual(this.error, other.error);
    }

    public int hashCode() {
        // The hash starts at 1231 for a dark palette or 1237 for a light one. Each later step
        // multiplies by 31 and adds Long.hashCode of the next colour, which XORs that value's high
        // and low 32 bits.
        int result = Boolean.hashCode(this.isDark);
        result = result * 31 + Long.hashCode(this.background);
        result = result * 31 + Long.hashCode(this.surface);
        result = result * 31 + Long.hashCode(this.surfaceVariant);
        result = result * 31 + Long.hashCode(this.border);
        result = result * 31 + Long.hashCode(this.text);
        result = result * 31 + Long.hashCode(this.textMuted);
        result = result * 31 + Long.hashCode(this.textDim);
        result = result * 31 + Long.hashCode(this.accent);
        result = result * 31 + Long.hashCode(this.onAccent);
        result = result * 31 + Long.hashCode(this.error);
        return result;
    }

    public String toString() {
        // Each colour is formatted through Color2 rather than printed as a raw long.
        String backgroundText = Color2.asString(this.background);
        String surfaceText = Color2.asString(this.surface);
        String surfaceVariantText = Color2.asString(this.surfaceVariant);
        String borderText = Color2.asString(this.border);
        String textText = Color2.asString(this.text);
        String textMutedText = Color2.asString(this.textMuted);
        String textDimText = Color2.asString(this.textDim);
        String accentText = Color2.asString(this.accent);
        String onAccentText = Color2.asString(this.onAccent);
        String errorText = Color2.asString(this.error);
        return "AppPalette(isDark=" + this.isDark + ", background=" + backgroundText + ", surface=" + surfaceText + ", surfaceVariant=" + surfaceVariantText + ", border=" + borderText + ", text=" + textText + ", textMuted=" + textMutedText + ", textDim=" + textDimText + ", accent=" + accentText + ", onAccent=" + onAccentText + ", error=" + errorText + ")";
    }
}
