package uk;

/**
 * A container of declarations, such as a class (d_2).
 */
public interface f {}
