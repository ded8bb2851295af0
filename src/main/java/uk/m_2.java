/*
 * A u_2 that adds c(), which returns an h.
 */
package uk;

public interface m_2 extends u_2 {
    h c();
}
