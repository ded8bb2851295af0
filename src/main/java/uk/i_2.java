/*
 * An h that is also an ok.k, with no members added.
 */
package uk;

public interface i_2 extends h, ok.k {}
