/*
 * Both a t_2 and an m_2, with c() returning k and an added v taking a receiver and a value.
 */
package uk;

public interface l_2 extends t_2, m_2 {
    k c();

    void v(Object receiver, Object value);
}
