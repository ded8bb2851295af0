/*
 * Both a u_2 and an ok.k, with get taking a receiver and b() returning s_2.
 */
package uk;

public interface t_2 extends u_2, ok.k {
    s_2 b();

    Object get(Object receiver);
}
