/*
 * An e_2 with a name, a list of upper bounds, and a z_2 returned by s().
 */
package uk;

import java.util.List;

public interface w_2 extends e_2 {
    String getName();

    List getUpperBounds();

    z_2 s();
}
