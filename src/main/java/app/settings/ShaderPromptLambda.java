/*
 * Draws a prompt text built from the name in the captured ShaderInfo, after the usual skip check
 * on the Integer flags. Both branches render the same text, so $id does not change the output.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.compose.Text;
import app.player2.ShaderInfo;
import app.text.SpecialEffectsHelper;
import lang.Unit2;

import kotlin.jvm.functions.Function2;

public final class ShaderPromptLambda implements Function2 {
    /**
     * 0 takes the first branch and any other value takes the default one. Both produce identical
     * output.
     */
    public final int $id;
    public final ShaderInfo $shaderState;

    public ShaderPromptLambda(ShaderInfo shaderInfo, int i) {
        this.$id = i;
        this.$shaderState = shaderInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Passes the three parts to SpecialEffectsHelper.concatThreeStrings. The name
                    // is read again on each invoke, so a null info throws NullPointerException.
                    Text.Text(SpecialEffectsHelper.concatThreeStrings("Use ", this.$shaderState.info.name, " shader?"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = (Integer) obj2;
                if (composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    Text.Text(SpecialEffectsHelper.concatThreeStrings("Use ", this.$shaderState.info.name, " shader?"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
        }
    }
}
