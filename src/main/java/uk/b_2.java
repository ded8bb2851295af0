package uk;

/**
 * An element that can carry annotations; the root of the reflection interfaces in this package.
 */
public interface b_2 {}
