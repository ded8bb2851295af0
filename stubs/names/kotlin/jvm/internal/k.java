// Join: kotlin.jvm.internal.k hands on to kotlin.jvm.internal.FunctionReferenceImpl (an owner class literal only). Java, as Kotlin sources may not declare in package kotlin.
package kotlin.jvm.internal;

public class k extends FunctionReferenceImpl {
    public k(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
