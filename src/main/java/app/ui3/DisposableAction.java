package app.ui3;

/**
 * Every kind runs the same two steps, so the value of kind has no effect on behaviour.
 */
public final class DisposableAction implements ok.a_2 {
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager state;
    public final kotlin.jvm.functions.Function0 action;

    public DisposableAction(androidx.compose.ui.focus.FocusManager state, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                // The order is identical in every branch: requestFocusSafely on state first, then
                // action.
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 1:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 2:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 3:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 4:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 5:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 6:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 7:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 8:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            case 9:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
            default:
                AnimeComposablesKt.requestFocusSafely(state);
                action.invoke();
                return yj.b0_2.a;
        }
    }
}
