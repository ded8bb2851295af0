/*
 * Wraps a Function1 handler and a fixed ActionPayload, so run() forwards the payload to the
 * handler and returns Unit2.INSTANCE; both switch branches make the same call, whatever the
 * variant.
 */
package app.home;

import app.core.Unit2;

import app.ui.callbacks.Callback;
import app.ui.callbacks.Function12;

public final class ItemCallbackAction implements Callback {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final ActionPayload argument;

    /**
     * The payload is stored once and handed to every run call.
     */
    public ItemCallbackAction(kotlin.jvm.functions.Function1 onEvent, ActionPayload argument, int variant) {
        this.variant = variant;
        this.onEvent = onEvent;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        switch (this.variant) {
            case 0:
                {
                    this.onEvent.invoke(this.argument);
                    break;
                }
            default:
                {
                    this.onEvent.invoke(this.argument);
                    break;
                }
        }
        return Unit2.INSTANCE;
    }
}
