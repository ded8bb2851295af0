/*
 * Runs a callback with a fixed string and sets a boolean state to false. stateIndex decides only
 * the order of these two steps.
 */
package app.chat2;


import androidx.compose.runtime.MutableState;
public final class ClearInputAction implements ok.a_2 {
    public final int stateIndex;
    public final kotlin.jvm.functions.Function1 onInvoke;
    public final String value;
    public final MutableState inputState;

    public ClearInputAction(kotlin.jvm.functions.Function1 onInvoke, String value, MutableState inputState, int stateIndex) {
        this.stateIndex = stateIndex;
        this.onInvoke = onInvoke;
        this.value = value;
        this.inputState = inputState;
    }

    @Override
    public final Object a() {
        // Case 0 collapses the state through ChatComponents.setMenuExpanded before calling back,
        // so the callback runs after that write. Cases 1, 2 and default call back first and then
        // store Boolean.FALSE directly.
        switch (this.stateIndex) {
            case 0:
                ChatComponents.setMenuExpanded(this.inputState, false);
                this.onInvoke.invoke(this.value);
                break;
            case 1:
                this.onInvoke.invoke(this.value);
                this.inputState.setValue(Boolean.FALSE);
                break;
            case 2:
                this.onInvoke.invoke(this.value);
                this.inputState.setValue(Boolean.FALSE);
                break;
            default:
                this.onInvoke.invoke(this.value);
                this.inputState.setValue(Boolean.FALSE);
                break;
        }
        return yj.b0_2.a;
    }
}
