/*
 * Defines ten fixed AppPalette presets. Each passes the eleven constructor arguments positionally
 * in field order: dark flag, background, surface, surfaceVariant, border, text, textMuted,
 * textDim, accent, onAccent and error. All are static final and are built once when the class
 * initialises. Every fromArgb literal here begins with 0xFF. Only the light, dark, deep and night
 * borders, whose top byte differs, go through fromArgbInt.
 */
package app.theme;

import app.graphics.ColorPalette;

/**
 * The class is abstract and holds only static fields, so it serves as a holder rather than a type
 * to instantiate.
 */
public abstract class PalettePresets {

    /**
     * This is the only preset with isDark false; the other nine pass true.
     */
    public static final AppPalette lightPalette = new AppPalette(
            false,
            ColorPalette.fromArgb(0xFFF5F6F8L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFEAEBEFL),
            ColorPalette.fromArgbInt(0x14000000),
            ColorPalette.fromArgb(0xFF121316L),
            ColorPalette.fromArgb(0xFF5F636BL),
            ColorPalette.fromArgb(0xFF9AA0A8L),
            ColorPalette.fromArgb(0xFF7C3AEDL),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFD32F2FL)
    );

    /**
     * Matches the ColorTokens seeds in every role except surfaceVariant, which is 0xFF161616 here
     * against 0xFF141414 there.
     */
    public static final AppPalette darkPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFF0A0A0AL),
            ColorPalette.fromArgb(0xFF161616L),
            ColorPalette.fromArgbInt(0x14FFFFFF),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFF9E9E9EL),
            ColorPalette.fromArgb(0xFF6E6E6EL),
            ColorPalette.fromArgb(0xFFBF80FFL),
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFFFF6B6BL)
    );

    /**
     * Surface and background are both 0xFF000000, so cards and the screen background get the same
     * value. The border's top byte is 0x1F, against the dark preset's 0x14.
     */
    public static final AppPalette deepPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFF0B0B0BL),
            ColorPalette.fromArgbInt(0x1FFFFFFF),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFBDBDBDL),
            ColorPalette.fromArgb(0xFF7A7A7AL),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFFFF8A80L)
    );

    /**
     * The border is passed through fromArgb with a 0xFF top byte, unlike the four int-built
     * borders. Accent and onAccent repeat the dark preset's values.
     */
    public static final AppPalette slatePalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF08050CL),
            ColorPalette.fromArgb(0xFF0D0714L),
            ColorPalette.fromArgb(0xFF1A1025L),
            ColorPalette.fromArgb(0xFF352147L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFC7B7D9L),
            ColorPalette.fromArgb(0xFF8A7AA0L),
            ColorPalette.fromArgb(0xFFBF80FFL),
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFFFF8A80L)
    );

    /**
     * This is one of three presets, with light and night, whose onAccent is 0xFFFFFFFF.
     */
    public static final AppPalette emberPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF090000L),
            ColorPalette.fromArgb(0xFF110102L),
            ColorPalette.fromArgb(0xFF250507L),
            ColorPalette.fromArgb(0xFF451013L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFE0B3B3L),
            ColorPalette.fromArgb(0xFF9A6B6BL),
            ColorPalette.fromArgb(0xFFE50914L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFFFB4ABL)
    );

    /**
     * Shares error 0xFFFF8A80 with deep, slate, dusk, dawn and night; light, dark, ember and ink
     * each use their own error value.
     */
    public static final AppPalette mossPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF03080FL),
            ColorPalette.fromArgb(0xFF071521L),
            ColorPalette.fromArgb(0xFF0E2436L),
            ColorPalette.fromArgb(0xFF173447L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFA9C4D6L),
            ColorPalette.fromArgb(0xFF6E8C9EL),
            ColorPalette.fromArgb(0xFF38BDF8L),
            ColorPalette.fromArgb(0xFF00121EL),
            ColorPalette.fromArgb(0xFFFF8A80L)
    );

    /**
     * Text is 0xFFFFFFFF in every preset except light, and this one follows that rule.
     */
    public static final AppPalette duskPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF05060FL),
            ColorPalette.fromArgb(0xFF0B0E1FL),
            ColorPalette.fromArgb(0xFF161A33L),
            ColorPalette.fromArgb(0xFF272C4DL),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFB4B8D6L),
            ColorPalette.fromArgb(0xFF7A7FA3L),
            ColorPalette.fromArgb(0xFF818CF8L),
            ColorPalette.fromArgb(0xFF0A0B16L),
            ColorPalette.fromArgb(0xFFFF8A80L)
    );

    /**
     * onAccent 0xFF0E1117 repeats this preset's own background value.
     */
    public static final AppPalette dawnPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF0E1117L),
            ColorPalette.fromArgb(0xFF1A1F2BL),
            ColorPalette.fromArgb(0xFF252B3AL),
            ColorPalette.fromArgb(0xFF3A4558L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFB0BAC9L),
            ColorPalette.fromArgb(0xFF7A8699L),
            ColorPalette.fromArgb(0xFF91A6FFL),
            ColorPalette.fromArgb(0xFF0E1117L),
            ColorPalette.fromArgb(0xFFFF8A80L)
    );

    /**
     * The border's top byte is 0x33, the highest among the int-built borders (0x14, 0x14, 0x1F,
     * 0x33).
     */
    public static final AppPalette nightPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF05060AL),
            ColorPalette.fromArgb(0xFF141820L),
            ColorPalette.fromArgb(0xFF1E2430L),
            ColorPalette.fromArgbInt(0x33FFFFFF),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFB8C0CCL),
            ColorPalette.fromArgb(0xFF7E8796L),
            ColorPalette.fromArgb(0xFF0091FFL),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFFF8A80L)
    );

    /**
     * The border uses a long literal led by 0xFF, as slate, ember, moss, dusk and dawn do.
     */
    public static final AppPalette inkPalette = new AppPalette(
            true,
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFF050505L),
            ColorPalette.fromArgb(0xFF1E1E1EL),
            ColorPalette.fromArgb(0xFF777777L),
            ColorPalette.fromArgb(0xFFFFFFFFL),
            ColorPalette.fromArgb(0xFFE0E0E0L),
            ColorPalette.fromArgb(0xFFBDBDBDL),
            ColorPalette.fromArgb(0xFFFFFF00L),
            ColorPalette.fromArgb(0xFF000000L),
            ColorPalette.fromArgb(0xFFFF5252L)
    );
}
