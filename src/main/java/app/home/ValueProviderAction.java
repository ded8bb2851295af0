package app.home;

import functions.Callback;
import state.UiStateHolder;

// Provider that returns either the source's uiState value or its currentState().
public final class ValueProviderAction implements Callback {
    public final UiStateHolder source;
    public final int kind;  // 0, 2 = uiState value; 1, other = currentState()

    public ValueProviderAction(UiStateHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The value is read fresh on every call and never cached. Kinds 0 and 2 behave the same,
        // and 1 behaves like any other value.
        switch(this.kind) {
            case 0: return source.uiState.getValue();
            case 1: return source.currentState();
            case 2: return source.uiState.getValue();
            default: return source.currentState();
        }
    }
}
