/*
 * Suspend lambda of arity 2 that saves a byte array as an animated frame. invoke builds a fresh
 * copy through create and runs its invokeSuspend, which makes sure the animated-frames folder
 * under the app files path exists, writes the bytes to the path FrameCache derives from cacheKey,
 * then writes metadata through BodyReader to the path that FrameCache.validateUuid returns for
 * uuid. It returns yj.b0_2.a when that path exists and null when it does not.
 */
package app.chat;

import app.cast.StorageHelper;
import app.download.MediaHelper;
import app.json.unsigned.BodyReader;
import kotlin.jvm.functions.Function2;

/** Suspend lambda that writes an animated frame into the app's files directory. */
public final class FrameCopyFunction extends fk.i_2 implements Function2<Object, Object, Object> {
    public final int hint;
    public final String cacheKey;
    public final byte[] bytes;
    public final String uuid;

    public FrameCopyFunction(String cacheKey, byte[] bytes, String uuid,
            kotlin.coroutines.Continuation completion, int hint) {
        super(2, completion);
        this.hint = hint;
        this.cacheKey = cacheKey;
        this.bytes = bytes;
        this.uuid = uuid;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object context, kotlin.coroutines.Continuation completion) {
        // Both branches copy the same three captured values; only the hint differs, with 0 kept as
        // 0 and any other value turned into 1, so hint 5 produces a copy with hint 1.
        switch (hint) {
            case 0:
                return new FrameCopyFunction(this.cacheKey, this.bytes, this.uuid, completion, 0);
            default:
                return new FrameCopyFunction(this.cacheKey, this.bytes, this.uuid, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // The work runs on the new instance from create, and the captured fields are final, so
        // invoking the same lambda twice repeats the identical write.
        return ((FrameCopyFunction) create(context, (kotlin.coroutines.Continuation) continuation))
                .invokeSuspend(yj.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
        oc.a_2.b0(result);
        FrameCache frameCache = FrameCache.INSTANCE;
        String dir = MediaHelper.INSTANCE.appFilesDirPath().concat("/animated-frames");
        // The folder is created only when the check finds it absent; on later runs with the folder
        // in place the code goes straight to the write.
        if (!StorageHelper.pathExists(dir)) {
            StorageHelper.INSTANCE.createDirectory(dir);
        }
        StorageHelper.writeBytes(this.bytes, FrameCache.animatedFramePath(this.cacheKey));
        String path = FrameCache.validateUuid(this.uuid);
        // A null path skips the metadata write and makes the lambda return null, even though the
        // frame bytes were already written above.
        if (path != null) {
            BodyReader.writeMetadata(this.bytes, path);
            return yj.b0_2.a;
        }
        return null;
    }
}
