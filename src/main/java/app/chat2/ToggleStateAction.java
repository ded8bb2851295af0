/*
 * Writes a fixed boolean into a MutableState when run, with stateIndex choosing how.
 */
package app.chat2;


import androidx.compose.runtime.MutableState;
public final class ToggleStateAction implements ok.a_2 {
    public final int stateIndex;
    public final boolean value;
    public final MutableState state;

    public ToggleStateAction(boolean value, MutableState state, int stateIndex) {
        this.stateIndex = stateIndex;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object a() {
        int index = this.stateIndex;
        kotlin.Unit unit = yj.b0_2.a;
        MutableState mutableState = this.state;
        boolean flag = this.value;
        // Case 0 only ever opens, through ChatComponents.setMenuExpanded, and does nothing when
        // value is false. Every other index stores value as is, so false closes the state there.
        switch (index) {
            case 0:
                if (flag) {
                    ChatComponents.setMenuExpanded(mutableState, true);
                }
                return unit;
            default:
                mutableState.setValue(flag);
                return unit;
        }
    }
}
