/*
 * Runs one of three stored actions, each reading three MutableState holders and passing their
 * values to a three-argument handler. Modes 0 and 1 first set flagState to false, then pass the
 * name, the tag sub or dub, and the index as a boxed Integer. Any other mode reads the states as
 * an ExtensionEngine and two Booleans and changes no state. The expected state types therefore
 * depend on mode, and a mismatch raises ClassCastException when the action runs.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import core.Unit2;

import app.extensions.ExtensionEngine;

import functions.Callback;
import kotlin.jvm.functions.Function3;
public final class SelectionAction implements Callback {
    public final int mode;
    public final kotlin.jvm.functions.Function3 actionHandler;
    public final MutableState flagState;
    public final MutableState nameState;
    public final MutableState indexState;

    public SelectionAction(kotlin.jvm.functions.Function3 actionHandler, MutableState flagState, MutableState nameState, MutableState indexState, int mode) {
        this.mode = mode;
        this.actionHandler = actionHandler;
        this.flagState = flagState;
        this.nameState = nameState;
        this.indexState = indexState;
    }

    @Override
    public Object run() {
        switch (this.mode) {
            case 0: {
                this.flagState.setValue(false);
                String value0 = (String) this.nameState.getValue();
                // intValue truncates, so an index stored as the Double 2.9 is passed as 2.
                Number value1 = (Number) this.indexState.getValue();
                int intValue = value1.intValue();
                this.actionHandler.invoke(value0, "sub", Integer.valueOf(intValue));
                return Unit2.INSTANCE;
            }
            case 1: {
                this.flagState.setValue(false);
                String value0 = (String) this.nameState.getValue();
                Number value1 = (Number) this.indexState.getValue();
                int intValue = value1.intValue();
                this.actionHandler.invoke(value0, "dub", Integer.valueOf(intValue));
                return Unit2.INSTANCE;
            }
            default: {
                ExtensionEngine engine = (ExtensionEngine) this.flagState.getValue();
                Boolean booleanValue1 = (Boolean) this.nameState.getValue();
                Boolean booleanValue2 = (Boolean) this.indexState.getValue();
                boolean booleanValue = booleanValue2.booleanValue();
                this.actionHandler.invoke(engine, booleanValue1, Boolean.valueOf(booleanValue));
                return Unit2.INSTANCE;
            }
        }
    }
}
