/*
 * Keeps shared static state: a Boolean flow that starts false and is wrapped once in an
 * AppStateHolder at class load, a volatile active flag, and a counter that decrementCounter
 * lowers.
 */
package app.cast;

import flow.AppStateHolder;
import flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.text.SpecialEffectsHelper;
import time.InstantHolder;

public abstract class ActiveCounter {
    public static final AppStateHolder stateWrapper;
    public static volatile boolean active = false;
    public static volatile int counter = 0;
    public static final MutableStateFlow stateFlow = FlowKt.stateFlowOf(Boolean.FALSE);

    static {
        AppStateHolder appStateHolder = new AppStateHolder(stateFlow);
        stateWrapper = appStateHolder;
    }

    public static void decrementCounter() {
        int i = counter - 1;
        if (i < 0) {
            i = 0;
        }
        counter = i;
        // Because of the clamp, a call made at zero also lands here and sends another
        // InstantHolder stamped with the current UTC instant.
        if (i == 0) {
            InstantHolder.Companion.getClass();
            InstantHolder instantHolder = new InstantHolder(SpecialEffectsHelper.currentUtcInstant("instant(...)"));
            instantHolder.send();
        }
    }
}
