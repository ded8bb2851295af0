/*
 * Combines f, b_2 and e_2 and adds getTypeParameters, a redeclared hashCode, and short-named
 * methods that return collections, lists, strings, an object and booleans.
 */
package uk;

import java.util.Collection;
import java.util.List;

public interface d_2 extends f, b_2, e_2 {
    boolean A(Object value);

    Collection B();

    List e();

    String f();

    Collection g();

    List getTypeParameters();

    @Override
    int hashCode();

    List k();

    String l();

    Object o();

    Collection p();

    boolean q();

    boolean r();

    boolean u();
}
