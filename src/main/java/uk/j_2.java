/*
 * Both an m_2 and an r_2, with c() narrowed to return i_2.
 */
package uk;

public interface j_2 extends r_2, m_2 {
    i_2 c();
}
