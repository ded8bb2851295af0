/*
 * A p_2 that is also an ok.a_2, with nothing added.
 */
package uk;

public interface q_2 extends p_2, ok.a_2 {}
