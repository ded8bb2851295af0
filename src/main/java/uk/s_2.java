/*
 * A p_2 that is also an ok.k, with nothing added.
 */
package uk;

public interface s_2 extends p_2, ok.k {}
