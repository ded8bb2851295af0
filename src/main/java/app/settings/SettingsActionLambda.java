/*
 * Compose content lambda that draws one settings panel from the captured SettingsUiState when the
 * composer allows it. Mode 0 draws ProfileScreenKt.videoSettingsPanel with playerEnhancements. Any
 * other mode draws SubtitleSettings with playerUtilities. The same Function1 and Function0 go to
 * whichever panel is drawn.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SettingsActionLambda implements Function2 {
    /**
     * Only 0 is checked. 1, -1 and any other value take the default branch.
     */
    public final int mode;
    public final SettingsUiState settings;
    public final kotlin.jvm.functions.Function1 state;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * mode is the last parameter.
     */
    public SettingsActionLambda(SettingsUiState settings, kotlin.jvm.functions.Function1 state, kotlin.jvm.functions.Function0 action, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.state = state;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int mode = this.mode;
        Composer composer = (Composer) arg1;
        // The unboxing happens before the switch and the gate, so a null arg2 throws even on a
        // pass that would be skipped.
        int n = (Integer) arg2;
        switch (mode) {
            case 0:
                // Whether n's low two bits differ from 2 and bit 0 of n are passed to
                // shouldExecute. On false, skipToGroupEnd runs and nothing is drawn.
                if (composer.shouldExecute((n & 3) != 2, 1 & n)) {
                    SettingsUiState uiState = this.settings;
                    // Read from the captured state at invoke time, not at construction.
                    PlayerEnhancements enhancements = uiState.playerEnhancements;
                    kotlin.jvm.functions.Function1 onConfigChange = this.state;
                    kotlin.jvm.functions.Function0 onHighlightChange = this.action;
                    // The trailing 0 is a fixed argument.
                    ProfileScreenKt.videoSettingsPanel(enhancements, onConfigChange, onHighlightChange, composer, 0);
                    return yj.b0_2.a;
                }
                composer.skipToGroupEnd();
                return yj.b0_2.a;
            default:
                // Same gate as mode 0. Example: n = 7 gives (true, 1), so the panel is drawn.
                if (composer.shouldExecute((n & 3) != 2, 1 & n)) {
                    SettingsUiState uiState2 = this.settings;
                    // The default branch passes playerUtilities instead of playerEnhancements.
                    PlayerUtilities utilities = uiState2.playerUtilities;
                    kotlin.jvm.functions.Function1 onConfigChange2 = this.state;
                    kotlin.jvm.functions.Function0 onHighlightChange2 = this.action;
                    ProfileScreenKt.SubtitleSettings(utilities, onConfigChange2, onHighlightChange2, composer, 0);
                    return yj.b0_2.a;
                }
                composer.skipToGroupEnd();
                return yj.b0_2.a;
        }
    }
}
