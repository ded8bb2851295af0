/*
 * Wraps one of three composable calls as a two-argument function that takes a Composer and an
 * Integer. Each constructor fixes $switch to 0, 1 or 2 and stores $content as the type that
 * switch's branch casts it back to. invoke then calls amountStepper, animatedVisibility or
 * showSupportSection with the stored ints.
 */
package app.games;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.home.HomeScreenKt;
import app.settings.ProfileScreenKt;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int $switch;
    public final int $value;
    public final int $flags;
    public final Object $content;

    /**
     * Sets $switch to 0. The third int parameter, n3, is not stored.
     */
    public ContentLambda(int n, int n2, int n3, kotlin.jvm.functions.Function1 onChange) {
        this.$switch = 0;
        this.$value = n;
        this.$flags = n2;
        this.$content = onChange;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$switch) {
            case 0: {
                kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.$content;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // This branch ignores the incoming Integer and passes the fixed L(385). $flags
                // goes to amountStepper as its second value instead.
                EpisodeNavigator.amountStepper(this.$value, this.$flags, onChange, composer, g1.t_2.L(385));
                break;
            }
            case 1: {
                ComposableLambda content = (ComposableLambda) this.$content;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // Here $flags is ORed with 1 before L, so flags 4 becomes 5.
                HomeScreenKt.animatedVisibility(this.$value, (Function2) content, composer, g1.t_2.L(this.$flags | 1));
                break;
            }
            default: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$content;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // In this branch the roles swap: $value is ORed with 1 for L, and $flags is passed
                // unchanged as the last argument.
                ProfileScreenKt.showSupportSection(modifier, composer, g1.t_2.L(this.$value | 1), this.$flags);
                break;
            }
        }
        return yj.b0_2.a;
    }

    public ContentLambda(int n, int n2, ComposableLambda content) {
        this.$switch = 1;
        this.$value = n;
        this.$content = content;
        this.$flags = n2;
    }

    public ContentLambda(androidx.compose.ui.Modifier modifier, int n, int n2) {
        this.$switch = 2;
        this.$content = modifier;
        this.$value = n;
        this.$flags = n2;
    }
}
