package app.settings;

import anime.ui.LocalizedStrings;
import kotlin.jvm.functions.Function2;

/**
 * Draws one of four playback toggles from the same settings, chosen by index: 0 auto-play, 1
 * auto-next, 2 skip-intro, and any other value skip-outro.
 */
public final class SettingToggleLambda implements Function2 {
    public final int index;
    public final SettingsUiState settingsHolder;
    public final ok.k callback;
    public final LocalizedStrings keys;

    public SettingToggleLambda(SettingsUiState settingsUiState, ok.k callback, LocalizedStrings localizedStrings, int i) {
        this.index = i;
        this.settingsHolder = settingsUiState;
        this.callback = callback;
        this.keys = localizedStrings;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        // An index outside 0..2, including a negative one, falls to the skip-outro toggle rather
        // than failing.
        switch (this.index) {
            case 0:
                g1.s_2 composer = (g1.s_2) arg1;
                int n = (Integer) arg2;
                // Bit 0 of n and whether n's low two bits differ from 2 decide between drawing and
                // calling X. For example, n = 2 gives (0, false) and n = 3 gives (1, true).
                if (composer.U(0x1 & n, (n & 3) != 0x2)) {
                    // The value is read from settingsHolder on every call, not when the lambda is
                    // built.
                    boolean value = this.settingsHolder.settings.getAutoPlay();
                    ok.k onToggle = this.callback;
                    String str = keys.autoPlayLabel;
                    // The trailing false, 0 and 8 are the same in all four branches, so change
                    // them together.
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer, 0, 8);
                    return yj.b0_2.a;
                }
                composer.X();
                return yj.b0_2.a;
            case 1:
                g1.s_2 composer2 = (g1.s_2) arg1;
                int n3 = (Integer) arg2;
                if (composer2.U(0x1 & n3, (n3 & 3) != 0x2)) {
                    boolean value = this.settingsHolder.settings.getAutoNext();
                    ok.k onToggle = this.callback;
                    String str = keys.autoNextLabel;
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer2, 0, 8);
                    return yj.b0_2.a;
                }
                composer2.X();
                return yj.b0_2.a;
            case 2:
                g1.s_2 composer3 = (g1.s_2) arg1;
                int n5 = (Integer) arg2;
                if (composer3.U(0x1 & n5, (n5 & 3) != 0x2)) {
                    boolean value = this.settingsHolder.settings.getSkipIntro();
                    ok.k onToggle = this.callback;
                    String str = keys.skipIntroLabel;
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer3, 0, 8);
                    return yj.b0_2.a;
                }
                composer3.X();
                return yj.b0_2.a;
            default:
                g1.s_2 composer4 = (g1.s_2) arg1;
                int n7 = (Integer) arg2;
                if (composer4.U(0x1 & n7, (n7 & 3) != 0x2)) {
                    boolean value = this.settingsHolder.settings.getSkipOutro();
                    ok.k onToggle = this.callback;
                    String str = keys.skipOutroLabel;
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer4, 0, 8);
                    return yj.b0_2.a;
                }
                composer4.X();
                return yj.b0_2.a;
        }
    }
}
