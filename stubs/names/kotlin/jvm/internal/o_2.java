// Join: kotlin.jvm.internal.o_2 hands on to kotlin.jvm.internal.PropertyReference1Impl (owner, name, signature, flags). Java, as Kotlin sources may not declare in package kotlin.
package kotlin.jvm.internal;

public class o_2 extends PropertyReference1Impl {
    public o_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
