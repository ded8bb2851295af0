/*
 * A b_2 declaring a boolean, a list and an e_2 accessor.
 */
package uk;

import java.util.List;

public interface v_2 extends b_2 {
    boolean j();

    List x();

    e_2 y();
}
