// Java view of kotlin.jvm.functions.Function5, called as saveProgress: the callback the continue-watching actions hand their five values to
package functions;

public interface ItemAction<R> extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, R> {
    default R saveProgress(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return invoke(p1, p2, p3, p4, p5);
    }
}
