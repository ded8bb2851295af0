/*
 * Adapts a Runnable to Callback: call runs the task once on the calling thread and returns Unit.
 * Both kind branches do the same thing, and kind is only stored.
 */
package app.player2;

import callbacks.Callback;
import core.Unit2;

public final class RunnableTask implements Callback {
    public final int kind;
    public final Runnable task;

    public RunnableTask(Runnable runnable, int taskKind) {
        this.kind = taskKind;
        this.task = runnable;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.task.run();
                break;
            default:
                this.task.run();
                break;
        }
        return Unit2.INSTANCE;
    }
}
