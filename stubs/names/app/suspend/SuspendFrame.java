// Hands on to kotlin.coroutines.jvm.internal.ContinuationImpl (through fk.c_2): the frame a suspend function keeps its locals in
package app.suspend;

public abstract class SuspendFrame extends fk.c_2 {
    public SuspendFrame(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
