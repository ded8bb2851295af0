/*
 * Replays one of two composables with captured arguments when invoked with a Composer. Kind 0
 * calls VideoPlayer with value and callback as strings. Any other kind calls ProfileContent with
 * value as a UserProfile and callback as a Function0.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import app.settings.ProfileScreenKt;
import com.gallavex.belvirel.data.models.UserProfile;
import kotlin.jvm.functions.Function2;

public final class ProfileRenderLambda implements Function2 {
    /**
     * Taken from the last constructor parameter and never checked, so callers must pair it with
     * matching value and callback types, or the casts in invoke fail.
     */
    public final int kind;
    public final Object value;
    public final androidx.compose.ui.Modifier modifier;
    public final Object callback;
    public final boolean enabled;
    public final int changed;
    public final int flags;

    public ProfileRenderLambda(Object value, androidx.compose.ui.Modifier modifier, Object callback, boolean enabled, int changed, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.modifier = modifier;
        this.callback = callback;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (kind) {
            case 0: {
                AnimeComposablesKt.VideoPlayer((String) value, modifier, (String) callback, enabled, (Composer) composer, g1.t_2.L(changed | 1), flags);
                return yj.b0_2.a;
            }
            default: {
                ProfileScreenKt.ProfileContent((UserProfile) value, modifier, (kotlin.jvm.functions.Function0) callback, enabled, (Composer) composer, g1.t_2.L(changed | 1), flags);
                return yj.b0_2.a;
            }
        }
    }
}
