/*
 * Writes a fixed Boolean into one MutableState when invoked, with the value picked by the kind
 * given at construction.
 */
package app.comments;


import androidx.compose.runtime.MutableState;
public final class SetFlagAction implements ok.a_2 {
    public final int kind;
    public final MutableState state;

    @Override
    public final Object a() {
        int i = this.kind;
        MutableState mutableState2 = this.state;
        // Kinds 0, 1, 5, 6 and 7 write FALSE. Kinds 2, 3, 4, 8, 9, 10 and any kind outside 0 to 10
        // write TRUE. For example, kind 12 or kind -1 falls into default and sets TRUE. Each call
        // writes even if the state already holds that value.
        switch (i) {
            case 0:
                mutableState2.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState2.setValue(Boolean.FALSE);
                break;
            case 2:
                mutableState2.setValue(Boolean.TRUE);
                break;
            case 3:
                mutableState2.setValue(Boolean.TRUE);
                break;
            case 4:
                mutableState2.setValue(Boolean.TRUE);
                break;
            case 5:
                mutableState2.setValue(Boolean.FALSE);
                break;
            case 6:
                mutableState2.setValue(Boolean.FALSE);
                break;
            case 7:
                mutableState2.setValue(Boolean.FALSE);
                break;
            case 8:
                mutableState2.setValue(Boolean.TRUE);
                break;
            case 9:
                mutableState2.setValue(Boolean.TRUE);
                break;
            case 10:
                mutableState2.setValue(Boolean.TRUE);
                break;
            default:
                mutableState2.setValue(Boolean.TRUE);
                break;
        }
        return yj.b0_2.a;
    }

    /**
     * The state comes first and the kind second.
     */
    public SetFlagAction(MutableState state2, int i) {
        this.kind = i;
        this.state = state2;
    }
}
