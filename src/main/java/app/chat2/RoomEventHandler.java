/*
 * Captures a text, two long values and a flags int so that MessageIcons.roomEvent can be invoked
 * later as a two-argument function with a Composer. The second argument is ignored.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import app.core.Unit2;
import app.snapshot.ComposerOps;
import kotlin.jvm.functions.Function2;

public final class RoomEventHandler implements Function2 {
    public final String text;
    public final int flags;
    public final long sinceMillis;
    public final long untilMillis;

    public RoomEventHandler(String str, long j, long j2, int i) {
        this.text = str;
        this.sinceMillis = j;
        this.untilMillis = j2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 of the stored flags before calling changedBits keeps that bit on, whatever
        // value was passed in.
        MessageIcons.roomEvent(this.text, this.sinceMillis, this.untilMillis, composer, ComposerOps.changedBits(this.flags | 1));
        return Unit2.INSTANCE;
    }
}
