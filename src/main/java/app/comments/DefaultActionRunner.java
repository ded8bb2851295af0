/*
 * Runs a no-argument callback unless skip is set. When no fallback was given, a PlayerAction bound
 * to the owning view model is built instead, with the code 8, 13 or 9 for kind 0, 1 or any other
 * value.
 */
package app.comments;

import core.Unit2;
import functions.Callback;

public final class DefaultActionRunner implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                // With skip true nothing runs, and Unit is still returned.
                if (!this.skip) {
                    kotlin.jvm.functions.Function0 callback = this.fallback;
                    if (callback == null) {
                        // A fresh PlayerAction is created on each run that has no fallback; none
                        // is cached between runs.
                        callback = new PlayerAction(this.owner, 8);
                    }
                    callback.invoke();
                }
                return Unit2.INSTANCE;
            case 1:
                if (!this.skip) {
                    kotlin.jvm.functions.Function0 callback2 = this.fallback;
                    if (callback2 == null) {
                        callback2 = new PlayerAction(this.owner, 13);
                    }
                    callback2.invoke();
                }
                return Unit2.INSTANCE;
            default:
                if (!this.skip) {
                    kotlin.jvm.functions.Function0 callback3 = this.fallback;
                    if (callback3 == null) {
                        callback3 = new PlayerAction(this.owner, 9);
                    }
                    callback3.invoke();
                }
                return Unit2.INSTANCE;
        }
    }
    public final int kind;
    public final boolean skip;
    /**
     * May be null; a non-null fallback replaces the PlayerAction in every kind.
     */
    public final kotlin.jvm.functions.Function0 fallback;
    public final WatchViewModel owner;
    public DefaultActionRunner(boolean skip, kotlin.jvm.functions.Function0 fallback, WatchViewModel owner, int kind) {
        this.kind = kind;
        this.skip = skip;
        this.fallback = fallback;
        this.owner = owner;
    }
}
