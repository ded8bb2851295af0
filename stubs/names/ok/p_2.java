// Java view of kotlin.jvm.functions.Function5 (invoke renamed t); Kotlin callers use the typealias in p_2.kt
package ok;

public interface p_2<P1, P2, P3, P4, P5, R> extends kotlin.jvm.functions.Function5<P1, P2, P3, P4, P5, R> {
    R t(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5) {
        return t(p1, p2, p3, p4, p5);
    }
}
