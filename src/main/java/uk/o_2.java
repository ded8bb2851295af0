/*
 * A single-method interface whose d() returns a u_2.
 */
package uk;

public interface o_2 {
    u_2 d();
}
