package app.schedule;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import app.list.ListHelper;
import app.json.unsigned.BodyReader;
import app.settings.TwoFactorSettingsUi;
import app.snapshot.ComposerOps;


import kotlin.jvm.functions.Function2;

import app.core.Unit2;

/**
 * Three composable calls share this class. The constructor used fixes $r8$classId. callback holds
 * a Function0 for variant 2 and a Function1 otherwise, matching the casts in invoke.
 */
public final class BiometricLockToggle implements Function2 {
    public final int $r8$classId;
    public final boolean enabled;
    public final boolean lockOnOpen;
    public final kotlin.Function callback;

    public BiometricLockToggle(kotlin.jvm.functions.Function0 changed, boolean z, boolean z2, int i) {
        this.$r8$classId = 2;
        this.callback = changed;
        this.enabled = z;
        this.lockOnOpen = z2;
    }

    public BiometricLockToggle(boolean z, boolean z2, kotlin.jvm.functions.Function1 lockOnOpen) {
        this.$r8$classId = 1;
        this.enabled = z;
        this.lockOnOpen = z2;
        this.callback = lockOnOpen;
    }

    public BiometricLockToggle(int i, kotlin.jvm.functions.Function1 z, boolean z2, boolean z3) {
        this.$r8$classId = 0;
        this.enabled = z2;
        this.lockOnOpen = z3;
        this.callback = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 1:
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.callback;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs only when shouldExecute returns true. Its first argument is false
                // exactly when the low two bits of the incoming int equal 2. Otherwise
                // skipToGroupEnd is called instead.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean enabled = this.enabled;
                    if (!enabled) {
                        // Each branch is bracketed by startReplaceGroup with its own key and a
                        // closing endReplaceGroup.
                        // Keep the pair together so both paths stay balanced.
                        composer.startReplaceGroup(1139235994);
                        // When enabled is false, lockOnOpen and the callback are not used.
                        TwoFactorSettingsUi.biometricsUnavailable(BodyReader.biometricState(), composer, 432);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1139513475);
                        androidx.compose.ui.graphics.vector.ImageVector biometricHelper = ListHelper.biometricHelper();
                        boolean lockOnOpen = this.lockOnOpen;
                        // lockOnOpen chooses the subtitle text and is also passed on as the switch
                        // state.
                        TwoFactorSettingsUi.appLockRow(
                                biometricHelper,
                                lockOnOpen
                                        ? "On — unlock once when you open the app (not when switching apps)"
                                        : "Off — no fingerprint or face check on open",
                                lockOnOpen, function12, composer, 48);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.VALUE;
            case 2:
                // Variant 2 builds the flags from a fixed 7, while the default variant uses 1.
                TwoFactorSettingsUi.dangerButton(
                        (kotlin.jvm.functions.Function0) this.callback, this.enabled, this.lockOnOpen,
                        (Composer) obj, ComposerOps.updateChangedFlags(7));
                return Unit2.VALUE;
            default:
                AppScreens.stateRow(
                        this.enabled, this.lockOnOpen, (kotlin.jvm.functions.Function1) this.callback,
                        (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.VALUE;
        }
    }
}
