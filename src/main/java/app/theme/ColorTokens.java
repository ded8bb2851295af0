/*
 * Exposes the app's current colours as global MutableState objects, plus plain getters that read
 * them. Each get* method casts its state's value and unwraps the packed long with Color2.a. Every
 * role-named method below forwards to one of those ten getters, so writing a new colour into one
 * state changes the result of every alias mapped to it. Nothing is cached, so every call reads the
 * state afresh. The seeds equal PalettePresets.darkPalette in every role except surfaceVariant.
 */
package app.theme;

import androidx.compose.runtime.MutableState;
import app.graphics.Color2;
import app.graphics.ColorPalette;
import app.snapshot.ComposerOps;

/**
 * Global observable theme colors, each a MutableState holding a boxed Color. The initial values form a
 * dark scheme, matching darkTheme starting as true.
 */
public abstract class ColorTokens {

    /**
     * Holds a boxed Boolean rather than a primitive, so readers must cast getValue() to Boolean.
     */
    public static final MutableState darkTheme = ComposerOps.stateOf(Boolean.TRUE);

    /**
     * Each seed packs its literal with ColorPalette and wraps the long through Color2.invoke; the
     * getters reverse the wrapping step with Color2.a.
     */
    public static final MutableState background = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF000000L)));
    public static final MutableState surface = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF0A0A0AL)));
    /**
     * The seed here is 0xFF141414 against 0xFF161616 in PalettePresets.darkPalette, the one role
     * whose starting value differs from that preset.
     */
    public static final MutableState surfaceVariant = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF141414L)));
    /**
     * This is the only seed built from an int through fromArgbInt; its top byte is 0x14, while
     * every long literal passed to fromArgb starts with 0xFF.
     */
    public static final MutableState border = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgbInt(0x14FFFFFF)));

    public static final MutableState text = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFFFFFFFFL)));
    public static final MutableState textMuted = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF9E9E9EL)));
    public static final MutableState textDim = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF6E6E6EL)));

    public static final MutableState accent = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFFBF80FFL)));
    public static final MutableState onAccent = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFF000000L)));
    public static final MutableState error = ComposerOps.stateOf(Color2.invoke(ColorPalette.fromArgb(0xFFFF6B6BL)));

    /**
     * Each getter casts the stored value to Color and unwraps its long. Storing any other type in
     * these states makes the getter throw ClassCastException.
     */
    public static long getBackground() {
        // Reads the state's current value on every call, with no cached copy, so a later write to
        // background is seen by the next call.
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

    /** The text colour, under the names the screens call it by. */
    public static long text() {
        return getText();
    }

    /**
     * All six text aliases return exactly getText(), so none of them can be recoloured apart from
     * the others.
     */
    public static long textPrimary() {
        return getText();
    }

    public static long textColor() {
        return getText();
    }

    public static long titleText() {
        return getText();
    }

    public static long onSurface() {
        return getText();
    }

    public static long menuItemTextColor() {
        return getText();
    }

    /** The muted text colour: secondary text, hints, icon tints (Theme maps Material's secondary to it too). */
    public static long textMuted() {
        return getTextMuted();
    }

    /**
     * These nine muted aliases, together with handleColor(), all return getTextMuted(), so
     * secondary text, subtitles and icon tints can never differ from one another.
     */
    public static long textSecondary() {
        return getTextMuted();
    }

    public static long secondaryText() {
        return getTextMuted();
    }

    public static long secondary() {
        return getTextMuted();
    }

    public static long subtitleText() {
        return getTextMuted();
    }

    public static long muted() {
        return getTextMuted();
    }

    public static long getMuted() {
        return getTextMuted();
    }

    public static long iconTint() {
        return getTextMuted();
    }

    public static long loadingTextColor() {
        return getTextMuted();
    }

    /** The dim text colour: placeholders. */
    public static long textDim() {
        return getTextDim();
    }

    /**
     * Returns the same value as textDim(), so placeholders follow the dim state.
     */
    public static long placeholder() {
        return getTextDim();
    }

    /** The accent colour: primary actions, links, highlights, the selected item's border. */
    public static long accent() {
        return getAccent();
    }

    /**
     * primary(), linkText(), highlight(), accentBorder(), actionTextColor() and buttonBackground()
     * all resolve to the accent state, so buttons and links share one colour.
     */
    public static long primary() {
        return getAccent();
    }

    public static long linkText() {
        return getAccent();
    }

    public static long highlight() {
        return getAccent();
    }

    public static long accentBorder() {
        return getAccent();
    }

    public static long actionTextColor() {
        return getAccent();
    }

    public static long buttonBackground() {
        return getAccent();
    }

    /** Content drawn on the accent colour. */
    public static long onAccent() {
        return getOnAccent();
    }

    /**
     * Reads the onAccent state, which is separate from accent; writing one does not update the
     * other.
     */
    public static long onPrimary() {
        return getOnAccent();
    }

    /** The screen background. */
    public static long background() {
        return getBackground();
    }

    /**
     * The hero area and the screen background share the background state.
     */
    public static long heroBackground() {
        return getBackground();
    }

    /** Cards, panels, sheets and bars. */
    public static long surface() {
        return getSurface();
    }

    public static long surfaceColor() {
        return getSurface();
    }

    /**
     * Cards, sheets and both bars all return getSurface(), so none of them can be tinted apart
     * from the others without changing this mapping.
     */
    public static long card() {
        return getSurface();
    }

    public static long cardBackground() {
        return getSurface();
    }

    public static long sheetBackground() {
        return getSurface();
    }

    public static long navBarBackground() {
        return getSurface();
    }

    public static long topBarBackground() {
        return getSurface();
    }

    /** The raised surface: chips, tracks, pressed and selected cards. */
    public static long surfaceVariant() {
        return getSurfaceVariant();
    }

    /**
     * Elevated surfaces, chips, tracks and selected cards all read surfaceVariant;
     * UiDefaults.elevatedCards plays no part in what is returned here.
     */
    public static long getSurfaceElevated() {
        return getSurfaceVariant();
    }

    public static long getChipBackground() {
        return getSurfaceVariant();
    }

    public static long track() {
        return getSurfaceVariant();
    }

    public static long getTrack() {
        return getSurfaceVariant();
    }

    public static long selectedSurface() {
        return getSurfaceVariant();
    }

    public static long selectedCardBackground() {
        return getSurfaceVariant();
    }

    /** Borders and dividers. */
    public static long border() {
        return getBorder();
    }

    /**
     * Six names, from border() through getChipBorder(), map to the border state, whose seed is the
     * int-built value above.
     */
    public static long outline() {
        return getBorder();
    }

    public static long getOutline() {
        return getBorder();
    }

    public static long borderColor() {
        return getBorder();
    }

    public static long dividerColor() {
        return getBorder();
    }

    public static long getChipBorder() {
        return getBorder();
    }

    /** Errors and destructive actions. */
    public static long errorText() {
        return getError();
    }

    /**
     * Destructive actions share the error state with error text.
     */
    public static long getDanger() {
        return getError();
    }
}
