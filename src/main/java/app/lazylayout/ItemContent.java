package app.lazylayout;

public final class ItemContent implements ok.o_2 {
    public final int kind;
    public final ok.n_2 content;

    public ItemContent(ok.n_2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object m(Object p0, Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                ScrollAnimators animators = (ScrollAnimators) p0;
                ((Integer) p1).intValue();
                g1.s_2 composer = (g1.s_2) p2;
                int flags = (Integer) p3;
                // If neither bit of 6 is set, one is derived: 4 when g reports true, otherwise 2.
                if ((flags & 6) == 0) {
                    flags |= composer.g(animators) ? 4 : 2;
                }
                // Only bits 0xe are forwarded. For example, flags 0x87 forwards 6. X runs in place
                // of the content when U returns false.
                if (composer.U(flags & 1, (flags & 0x83) != 130)) {
                    this.content.invoke(animators, composer, flags & 0xe);
                } else {
                    composer.X();
                }
                break;
            default:
                // Same flag handling as kind 0, with an f0.k scope instead of ScrollAnimators.
                f0.k scope = (f0.k) p0;
                ((Integer) p1).intValue();
                g1.s_2 composer2 = (g1.s_2) p2;
                int flags2 = (Integer) p3;
                if ((flags2 & 6) == 0) {
                    flags2 |= composer2.g(scope) ? 4 : 2;
                }
                if (composer2.U(flags2 & 1, (flags2 & 0x83) != 130)) {
                    this.content.invoke(scope, composer2, flags2 & 0xe);
                } else {
                    composer2.X();
                }
                break;
        }
        return yj.b0_2.a;
    }
}
