package app.chat3;

/* Continuation for HomeViewModel.updateReadyState */
public final class ReadyStateContinuation extends fk.c_2 {
    /**
     * Keeps label, result and the isReady and isPaused flags for updateReadyState.
     */
    public boolean isReady;
    public boolean isPaused;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public ReadyStateContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // updateReadyState takes the continuation first, then null and false.
        return this.owner.updateReadyState(this, null, false);
    }
}
