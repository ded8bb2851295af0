/*
 * Runs one deferred action chosen by the kind code, using target and arg as that action needs.
 * Kind 0 passes arg to a message bus's dispatcher, kind 2 passes arg to a lifecycle, and kind 1
 * reads an observer out of a holder. Every other kind treats target as a list of init callbacks
 * and reports success or failure to each one.
 */
package app.dispatch3;

import chat.ChatSessionFactory;
import init.Callback;
import lifecycle.Lifecycle;
import app.player.Observer;
import app.util.TaggedHolder;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * The parameter order is arg, kind, target. Target must have the type that the chosen case
     * casts it to, or run throws ClassCastException.
     */
    public DispatchTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Only kinds 0 to 2 have their own case, so kind 3, set by the list constructor, falls to
        // default.
        switch (kind) {
            case 0: {
                MessageBus bus = (MessageBus) target;
                bus.dispatcher.dispatch(arg);
                break;
            }
            case 1: {
                TaggedHolder holder = (TaggedHolder) target;
                Observer observer = (Observer) holder.value;
                if (observer != null) {
                    observer.getClass();
                }
                break;
            }
            case 2: {
                Lifecycle lifecycle = (Lifecycle) target;
                lifecycle.deliver(arg);
                break;
            }
            default: {
                // arg 1 reports success to every callback, anything else reports failure
                ArrayList callbacks = (ArrayList) target;
                int count = callbacks.size();
                if (arg != 1) {
                    for (int i = 0; i < count; i++) {
                        Callback cb = (Callback) callbacks.get(i);
                        cb.onInitFailed();
                    }
                } else {
                    for (int i = 0; i < count; i++) {
                        Callback cb = (Callback) callbacks.get(i);
                        cb.onInitialized();
                    }
                }
                break;
            }
        }
    }

    /* Notifies a copy of the given init callbacks; the throwable is not used. */
    public DispatchTask(List initCallbacks, int arg, Throwable err) {
        this.kind = 3;
        ChatSessionFactory.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        // The copy means callbacks later added to or removed from the caller's list do not change
        // which callbacks run notifies.
        this.target = new ArrayList(initCallbacks);
        this.arg = arg;
    }
}
