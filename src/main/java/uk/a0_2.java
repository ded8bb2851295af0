package uk;

/**
 * The visibility of a callable (c_2.getVisibility).
 */
public enum a0_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
