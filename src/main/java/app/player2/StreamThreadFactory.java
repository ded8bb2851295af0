/*
 * Thread factory with two kinds. Kind 0 names threads for stream ranges and any other kind for
 * stream release, and each runnable is wrapped in a RunnableTask of the matching kind.
 */
package app.player2;

import java.util.concurrent.ThreadFactory;

import concurrent.IconFactory;

public final class StreamThreadFactory implements ThreadFactory {
    public final int kind;

    public StreamThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return IconFactory.newNamedThread("anisurge-stream-range", new RunnableTask(runnable, 0), 20);
            default:
                return IconFactory.newNamedThread("anisurge-stream-release", new RunnableTask(runnable, 1), 20);
        }
    }
}
