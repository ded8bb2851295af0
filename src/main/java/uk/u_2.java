/*
 * A c_2 that adds b(), which returns a p_2.
 */
package uk;

public interface u_2 extends c_2 {
    p_2 b();
}
