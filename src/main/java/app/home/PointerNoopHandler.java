/*
 * Supplies three shared pointer input handlers that ignore the scope and return Unit2.INSTANCE at
 * once, without suspending. Every branch of invoke, including the default, returns the same value,
 * so the three instances behave identically and differ only in handlerId.
 */
package app.home;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import misc.Unit2;
import androidx.compose.ui.input.pointer.PointerInputScope;

// No-op pointer input handler with three shared instances; every variant completes immediately.
public final class PointerNoopHandler implements PointerInputEventHandler {
    public static final PointerNoopHandler ZERO_HANDLER;
    public static final PointerNoopHandler TWO_HANDLER;
    public static final PointerNoopHandler ONE_HANDLER;

    static {
        // Instances are made once when the class is first loaded; callers use these fields instead
        // of the constructor.
        ZERO_HANDLER = new PointerNoopHandler(0);
        ONE_HANDLER = new PointerNoopHandler(1);
        TWO_HANDLER = new PointerNoopHandler(2);
    }

    public final int handlerId;  // 0=ZERO_HANDLER, 1=ONE_HANDLER, 2=TWO_HANDLER

    public PointerNoopHandler(int handlerId) {
        this.handlerId = handlerId;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // The scope and continuation are never read in any branch.
        switch(this.handlerId) {
            case 0: {
                return Unit2.INSTANCE;
            }
            case 1: {
                return Unit2.INSTANCE;
            }
            default: {
                return Unit2.INSTANCE;
            }
        }
    }
}
