/*
 * Compose content lambda that draws one toggle through ProfileScreenKt.showToggleButton. index
 * picks the setting and its label from keys: 0 is autoPlay, 1 is autoNext, 2 is skipIntro, and any
 * other value is skipOutro. Each branch first asks the composer whether to run, and it calls
 * skipToGroupEnd when it must not.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import anime.ui.LocalizedStrings;
import kotlin.jvm.functions.Function2;

public final class SettingToggleLambda implements Function2 {
    /**
     * Taken from the constructor's last int. Negative values and values above 2 both fall to the
     * skipOutro branch.
     */
    public final int index;
    /**
     * Its settings are read on each invoke, so the toggle shows what the object holds at that
     * moment, not at construction.
     */
    public final SettingsUiState settingsHolder;
    public final kotlin.jvm.functions.Function1 callback;
    public final LocalizedStrings keys;

    public SettingToggleLambda(SettingsUiState settingsUiState, kotlin.jvm.functions.Function1 callback, LocalizedStrings localizedStrings, int i) {
        this.index = i;
        this.settingsHolder = settingsUiState;
        this.callback = callback;
        this.keys = localizedStrings;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) arg1;
                // arg2 is unboxed to int, so a null arg2 throws NullPointerException.
                int n = (Integer) arg2;
                // Whether n's low two bits differ from 2 and bit 0 of n decide between drawing and
                // calling skipToGroupEnd. For example, n = 2 gives (false, 0) and n = 3 gives
                // (true, 1).
                if (composer.shouldExecute((n & 3) != 0x2, 0x1 & n)) {
                    boolean value = this.settingsHolder.settings.getAutoPlay();
                    kotlin.jvm.functions.Function1 onToggle = this.callback;
                    String str = keys.autoPlayLabel;
                    // false, 0 and 8 are fixed trailing arguments, identical in all four branches.
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer, 0, 8);
                    return yj.b0_2.a;
                }
                // On the false path this is the only call, and showToggleButton is not reached.
                composer.skipToGroupEnd();
                return yj.b0_2.a;
            case 1:
                Composer composer2 = (Composer) arg1;
                int n3 = (Integer) arg2;
                if (composer2.shouldExecute((n3 & 3) != 0x2, 0x1 & n3)) {
                    // Case 1 pairs getAutoNext with autoNextLabel.
                    boolean value = this.settingsHolder.settings.getAutoNext();
                    kotlin.jvm.functions.Function1 onToggle = this.callback;
                    String str = keys.autoNextLabel;
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer2, 0, 8);
                    return yj.b0_2.a;
                }
                composer2.skipToGroupEnd();
                return yj.b0_2.a;
            case 2:
                Composer composer3 = (Composer) arg1;
                int n5 = (Integer) arg2;
                if (composer3.shouldExecute((n5 & 3) != 0x2, 0x1 & n5)) {
                    // Case 2 pairs getSkipIntro with skipIntroLabel.
                    boolean value = this.settingsHolder.settings.getSkipIntro();
                    kotlin.jvm.functions.Function1 onToggle = this.callback;
                    String str = keys.skipIntroLabel;
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer3, 0, 8);
                    return yj.b0_2.a;
                }
                composer3.skipToGroupEnd();
                return yj.b0_2.a;
            default:
                Composer composer4 = (Composer) arg1;
                int n7 = (Integer) arg2;
                if (composer4.shouldExecute((n7 & 3) != 0x2, 0x1 & n7)) {
                    // The default case pairs getSkipOutro with skipOutroLabel.
                    boolean value = this.settingsHolder.settings.getSkipOutro();
                    kotlin.jvm.functions.Function1 onToggle = this.callback;
                    String str = keys.skipOutroLabel;
                    ProfileScreenKt.showToggleButton(value, onToggle, str, false, composer4, 0, 8);
                    return yj.b0_2.a;
                }
                composer4.skipToGroupEnd();
                return yj.b0_2.a;
        }
    }
}
