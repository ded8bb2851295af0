/*
 * Writes the captured $text into $textState each time a() runs, then returns yj.b0_2.a. Both
 * switch branches do the same thing, so every $switch gives the same result.
 */
package app.games;



import androidx.compose.runtime.MutableState;
public final class SetValueAction implements ok.a_2 {
    public final int $switch;
    public final String $text;
    public final MutableState $textState;

    public SetValueAction(String string, MutableState textState, int n) {
        this.$switch = n;
        this.$text = string;
        this.$textState = textState;
    }

    @Override
    public final Object a() {
        String s;
        int $switch = this.$switch;
        switch ($switch) {
            case 0:
                s = this.$text;
                // Calling a() twice just writes the same string again.
                this.$textState.setValue(s);
                break;
            default:
                s = this.$text;
                this.$textState.setValue(s);
                break;
        }
        return yj.b0_2.a;
    }
}
