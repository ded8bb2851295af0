/*
 * Maps a theme value's ordinal to one of ten palette presets, copies that palette's colours into
 * ColorTokens, and wraps the given composable in a MaterialTheme built from the same palette. The
 * colour scheme is dark or light according to the palette's isDark flag, and the typography draws
 * on a four-weight font family from FontSet. The ColorTokens writes run on every composition of
 * applyTheme, before the content lambda is composed inside MaterialTheme.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.room.FontSet
import androidx.compose.ui.text.font.Font

object Theme {
    val defaultFlags: Int = 0

    init { Color(0xFFBF80FF) }

    /**
     * The fontSize lambda is passed as MaterialTheme's content, so whatever it composes sits
     * inside this colour scheme and typography.
     */
    @Composable
    fun applyTheme(theme: ServerPriorityEvent, fontSize: @Composable () -> Unit) {
        // Derived only from the theme.
        val p = remember(theme) {
            // Ordinals 0 to 9 each select one preset, so ordinal 4 picks emberPalette, and any
            // other ordinal throws NoWhenBranchMatchedException. The chosen preset is remembered
            // while theme is unchanged, but the .let(::PaletteColors) wrapping sits outside
            // remember and runs on each recomposition.
            when (theme.ordinal) {
                0 -> PalettePresets.lightPalette
                1 -> PalettePresets.darkPalette
                2 -> PalettePresets.deepPalette
                3 -> PalettePresets.slatePalette
                4 -> PalettePresets.emberPalette
                5 -> PalettePresets.mossPalette
                6 -> PalettePresets.duskPalette
                7 -> PalettePresets.inkPalette
                8 -> PalettePresets.dawnPalette
                9 -> PalettePresets.nightPalette
                else -> throw NoWhenBranchMatchedException()
            }
        }.let(::PaletteColors)
        // These assignments are not inside remember, so every recomposition overwrites each
        // ColorTokens value with the current palette's colour, even when theme has not changed.
        ColorTokens.darkTheme.value = p.isDark
        ColorTokens.background.value = p.background
        ColorTokens.surface.value = p.surface
        ColorTokens.surfaceVariant.value = p.surfaceVariant
        ColorTokens.border.value = p.border
        ColorTokens.text.value = p.text
        ColorTokens.textMuted.value = p.textMuted
        ColorTokens.textDim.value = p.textDim
        ColorTokens.accent.value = p.accent
        ColorTokens.onAccent.value = p.onAccent
        ColorTokens.error.value = p.error

        // Material color scheme built from the palette.
        val state = remember(theme) {
            if (p.isDark) darkColorScheme(
                primary = p.accent, onPrimary = p.onAccent, secondary = p.textMuted, onSecondary = p.onAccent,
                tertiary = p.surfaceVariant, background = p.background,
                onBackground = p.text, surface = p.surface, onSurface = p.text,
                surfaceVariant = p.surfaceVariant, onSurfaceVariant = p.textMuted, error = p.error, outline = p.border
            ) else lightColorScheme(
                primary = p.accent, onPrimary = p.onAccent, secondary = p.textMuted, onSecondary = Color.White,
                tertiary = p.surfaceVariant, background = p.background,
                onBackground = p.text, surface = p.surface, onSurface = p.text,
                surfaceVariant = p.surfaceVariant, onSurfaceVariant = p.textMuted, error = p.error, outline = p.border
            )
        }

        // player and common hold SemiBold and Bold for the text styles below, which pick between
        // them per style.
        val player   = FontWeight.SemiBold
        val common = FontWeight.Bold
        // Each Font is registered with its weight, so a style's fontWeight selects the matching
        // file: a SemiBold style such as headlineMedium renders with FontSet.semiBold, and a Bold
        // one such as titleLarge with FontSet.bold.
        val fontFamily = FontFamily(
            Font(FontSet.regular, FontWeight.Normal),
            Font(FontSet.medium, FontWeight.Medium),
            Font(FontSet.semiBold, FontWeight.SemiBold),
            Font(FontSet.bold, FontWeight.Bold)
        )

        // Body line heights are 1.5 times the size for bodyLarge (16 sp gives 24 sp) and 1.6 times
        // for bodyMedium (14 sp gives 22.4 sp), while letter spacing tightens to -1.5 sp at
        // headlineLarge and -0.5 sp at headlineMedium and widens to 0.5 sp at labelLarge.
        MaterialTheme(
            colorScheme = state,
            typography = Typography(
                // Display, headline and title
                displayLarge = TextStyle(fontSize = 57.sp, fontWeight = common,   fontFamily = fontFamily),
                displayMedium = TextStyle(fontSize = 45.sp, fontWeight = common,   fontFamily = fontFamily),
                headlineLarge = TextStyle(fontSize = 42.sp, fontWeight = common, letterSpacing = (-1.5).sp, fontFamily = fontFamily),
                headlineMedium = TextStyle(fontSize = 28.sp, fontWeight = player, letterSpacing = (-0.5).sp,  fontFamily = fontFamily),
                headlineSmall = TextStyle(fontSize = 22.sp, fontWeight = player,                            fontFamily = fontFamily),
                titleLarge = TextStyle(fontSize = 22.sp, fontWeight = common,                            fontFamily = fontFamily),
                titleMedium = TextStyle(fontSize = 16.sp, fontWeight = player,                            fontFamily = fontFamily),
                titleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium,                            fontFamily = fontFamily),

                // Body
                bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp, fontFamily = fontFamily),
                bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 22.4.sp, fontFamily = fontFamily),
                bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal,                                    fontFamily = fontFamily),

                // Labels
                labelLarge = TextStyle(fontSize = 15.sp, fontWeight = common, letterSpacing = 0.5.sp, fontFamily = fontFamily),
                labelMedium = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium,                      fontFamily = fontFamily),
                labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium,                      fontFamily = fontFamily),
            ),
            content = fontSize,
        )
    }
}
