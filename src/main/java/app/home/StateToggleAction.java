/*
 * Writes a pair of MutableStates according to the kind chosen at construction. Most kinds set
 * fixed values, and kind 3 depends on the first state. Kind 0 records which tab was showing before
 * switching to Downloads. It reads stateA's current tab, stores that tab's index in
 * NavTab.getEntries() into stateB, and only then overwrites stateA, so the index saved is the tab
 * being left.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import functions.Callback;
import misc.Unit2;

public final class StateToggleAction implements Callback {
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;

    public StateToggleAction(MutableState stateA, MutableState stateB, int kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {  // remember the current tab index, then switch to Downloads
                // indexOf returns -1 if the current value is not among the entries, and that -1 is
                // stored as is.
                Integer index = NavTab.getEntries().indexOf((NavTab)this.stateA.getValue());
                this.stateB.setValue(index);
                this.stateA.setValue(NavTab.Downloads);
                break;
            }
            case 1: {
                this.stateA.setValue(Boolean.TRUE);
                this.stateB.setValue(Boolean.FALSE);
                break;
            }
            case 2: {
                this.stateA.setValue(Boolean.FALSE);
                this.stateB.setValue(Boolean.FALSE);
                break;
            }
            case 3: {
                // Clears stateB only while stateA is false; stateA must hold a non-null Boolean or
                // the unboxing throws.
                if(!((Boolean)this.stateA.getValue()).booleanValue()) {
                    this.stateB.setValue(Boolean.FALSE);
                }
                return Unit2.INSTANCE;
            }
            default: {
                // Default, for any kind above 3 or negative, sets stateA false and stateB to null.
                this.stateA.setValue(Boolean.FALSE);
                this.stateB.setValue(null);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
