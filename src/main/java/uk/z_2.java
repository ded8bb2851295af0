package uk;

/**
 * The variance of a type parameter or projection.
 */
public enum z_2 {
    INVARIANT,
    IN,
    OUT
}
