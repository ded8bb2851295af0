/*
 * Declares a callable member. It can be called with positional arguments or with a map of
 * arguments. It also exposes its name, parameters, return type v_2, type parameters, visibility
 * and the abstract, final, open and suspend flags.
 */
package uk;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface c_2 extends b_2 {
    Object call(Object... args);

    Object callBy(Map args) throws dc.n_2, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    v_2 getReturnType();

    List getTypeParameters();

    a0_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
