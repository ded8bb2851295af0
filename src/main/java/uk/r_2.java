/*
 * Both a u_2 and an ok.a_2, with a no-argument get and b() narrowed to return q_2.
 */
package uk;

public interface r_2 extends u_2, ok.a_2 {
    q_2 b();

    Object get();
}
