/*
 * Bundles a FocusManager and a Function0 into a no-argument a() callback that first clears focus
 * through AnimeComposablesKt.clearFocusSafely and then runs the action. ListItemContentLambda
 * builds one with kind 2 and remembers it as a click handler, rebuilding it whenever the focus
 * manager or onClick changes.
 */
package app.ui3;

public final class DisposableAction implements ok.a_2 {
    /**
     * Every branch of a() makes the same two calls, so kind does not change what a() does; this
     * includes values above 9, which reach the default branch.
     */
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager state;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Stores its arguments as given; kind comes last in the parameter list even though it drives
     * the switch.
     */
    public DisposableAction(androidx.compose.ui.focus.FocusManager state, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                // The order is identical in every branch: clearFocusSafely on state (the focus manager) first, then
                // action.
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 1:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 2:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 3:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 4:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 5:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 6:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 7:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 8:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 9:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            default:
                AnimeComposablesKt.clearFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
        }
    }
}
