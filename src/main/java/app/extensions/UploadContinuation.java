/*
 * invokeSuspend is the resume path for ExtensionManager.resolveAsx: it puts the delivered value in
 * result, ORs the sign bit into label without changing the step number in its low bits, and
 * re-enters resolveAsx with this frame.
 */
package app.extensions;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the list, extension, two Integers, AsxPack, two Strings, flag and three ints of
 * resolveAsx across suspensions.
 */
public final class UploadContinuation extends ContinuationImpl {
    public List L$0;
    public ExtensionSource L$1;
    /**
     * Boxed Integer slots can also hold null, unlike the int slots.
     */
    public Integer L$2;
    public Integer L$3;
    public AsxPack L$4;
    public String L$5;
    public String L$6;

    public boolean Z$0;

    public int I$0;
    public int I$1;
    public int I$2;

    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public UploadContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveAsx(null, 0, null, false, null, null, this);
    }
}
