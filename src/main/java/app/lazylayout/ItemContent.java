package app.lazylayout;


import androidx.compose.runtime.Composer;
public final class ItemContent implements ok.o_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function3 content;

    public ItemContent(kotlin.jvm.functions.Function3 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object m(Object p0, Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope animators = (androidx.compose.foundation.lazy.LazyItemScope) p0;
                ((Integer) p1).intValue();
                Composer composer = (Composer) p2;
                int flags = (Integer) p3;
                // If neither bit of 6 is set, one is derived: 4 when changed reports true, otherwise 2.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(animators) ? 4 : 2;
                }
                // Only bits 0xe are forwarded. For example, flags 0x87 forwards 6. skipToGroupEnd runs in place
                // of the content when shouldExecute returns false.
                if (composer.shouldExecute((flags & 0x83) != 130, flags & 1)) {
                    this.content.invoke(animators, composer, flags & 0xe);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                // Same flag handling as kind 0, with a LazyGridItemScope instead of a LazyItemScope.
                androidx.compose.foundation.lazy.grid.LazyGridItemScope scope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) p0;
                ((Integer) p1).intValue();
                Composer composer2 = (Composer) p2;
                int flags2 = (Integer) p3;
                if ((flags2 & 6) == 0) {
                    flags2 |= composer2.changed(scope) ? 4 : 2;
                }
                if (composer2.shouldExecute((flags2 & 0x83) != 130, flags2 & 1)) {
                    this.content.invoke(scope, composer2, flags2 & 0xe);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return yj.b0_2.a;
    }
}
