package uk;

/**
 * A classifier: a class (d_2) or a type parameter (w_2).
 */
public interface e_2 {}
